/*
 * Click listener that forwards every click to ActivityViewGame.onLeverClick.
 */
package galnovan.fairslots.game;

import android.view.View;

/**
 * Passes lever clicks to the activity's onLeverClick.
 */
final class GameClickListener implements View.OnClickListener {

    private final ActivityViewGame activity;

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListener(activity);
    }

    private GameClickListener(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so the same listener gives the same call from any view it
        // is set on.
        activity.onLeverClick();
    }
}
