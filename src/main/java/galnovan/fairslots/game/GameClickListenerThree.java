package galnovan.fairslots.game;

import android.view.View;

/**
 * Click listener that forwards every click on its view to the activity's third click handler.
 */
final class GameClickListenerThree implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerThree(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerThree(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickThree(v);
    }
}
