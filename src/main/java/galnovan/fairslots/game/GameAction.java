/*
 * RxJava action that calls ActivityViewGame.onIdle each time it runs, for example when a stream
 * completes.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Action;

/**
 * Calls the activity's onIdle when run.
 */
final class GameAction implements Action {

    private final ActivityViewGame activity;

    public static Action create(ActivityViewGame activity) {
        return new GameAction(activity);
    }

    private GameAction(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on whichever thread invokes the action.
        activity.onIdle();
    }
}
