/*
 * Captures the game activity and one SessionInfo when created, so that running it later, anywhere
 * a Runnable is accepted, hands exactly that item to the activity's onServerMessage.
 */
package galnovan.fairslots.game;

import galnovan.fairslots.model.SessionInfo;

final class GameTaskRunnable implements Runnable {

    private final ActivityViewGame activity;
    private final SessionInfo item;

    private GameTaskRunnable(ActivityViewGame activity, SessionInfo item) {
        this.activity = activity;
        this.item = item;
    }

    public static Runnable create(ActivityViewGame activity, SessionInfo item) {
        return new GameTaskRunnable(activity, item);
    }

    @Override
    public void run() {
        activity.onServerMessage(item);
    }
}
