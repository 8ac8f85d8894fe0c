package galnovan.fairslots.game;

import android.view.View;

/**
 * Passes clicks to ActivityViewGame.onGameViewClick, apart from the GameClickListener route.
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
        ActivityViewGame.onGameViewClick(activity, view);
    }
}
