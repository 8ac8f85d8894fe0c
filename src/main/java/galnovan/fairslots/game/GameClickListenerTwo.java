package galnovan.fairslots.game;

import android.view.View;

/**
 * Click listener that forwards every click on its view to the activity's second click handler.
 */
final class GameClickListenerTwo implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerTwo(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerTwo(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickTwo(v);
    }
}
