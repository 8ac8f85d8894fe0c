package galnovan.fairslots.game;

import android.view.View;

/**
 * Click listener that forwards every click on its view to the activity's sixth click handler.
 */
final class GameClickListenerSix implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerSix(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerSix(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickSix(v);
    }
}
