/*
 * Click listener that forwards every click to ActivityViewGame.onNewAchClick.
 */
package galnovan.fairslots.game;

import android.view.View;

/**
 * Passes clicks on the new-achievement icon to the activity's onNewAchClick.
 */
final class GameViewClickListener implements View.OnClickListener {

    private final ActivityViewGame activity;

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameViewClickListener(activity);
    }

    private GameViewClickListener(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so the listener behaves the same on any view it is attached
        // to.
        activity.onNewAchClick();
    }
}
