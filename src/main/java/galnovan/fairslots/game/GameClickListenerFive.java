package galnovan.fairslots.game;

import android.view.View;

/**
 * Click listener that forwards every click on its view to the activity's fifth click handler.
 */
final class GameClickListenerFive implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerFive(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerFive(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickFive(v);
    }
}
