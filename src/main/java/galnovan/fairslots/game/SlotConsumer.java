package galnovan.fairslots.game;

import galnovan.fairslots.model.ReelGroup;

/**
 * Passes each ReelGroup to ActivityViewGame.handleReelGroup with the activity.
 */
final class SlotConsumer implements b.a.d.d_2 {

    private final ActivityViewGame activity;

    public static b.a.d.d_2 create(ActivityViewGame activity) {
        return new SlotConsumer(activity);
    }

    private SlotConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object arg) {
        ActivityViewGame.handleReelGroup(activity, (ReelGroup) arg);
    }
}
