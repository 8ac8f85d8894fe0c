package galnovan.fairslots.game;

import android.view.View;

/**
 * Click listener that forwards every click on its view to the activity's fourth click handler.
 */
final class GameClickListenerFour implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerFour(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerFour(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickFour(v);
    }
}
