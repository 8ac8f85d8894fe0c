package galnovan.fairslots.game;

import galnovan.fairslots.model.ReelGroup;

/**
 * Passes each ReelGroup to ActivityViewGame.updateReelGroup with the activity.
 */
final class SlotUpdateConsumer implements b.a.d.d_2 {

    private final ActivityViewGame activity;

    public static b.a.d.d_2 create(ActivityViewGame activity) {
        return new SlotUpdateConsumer(activity);
    }

    private SlotUpdateConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object arg) {
        ActivityViewGame.updateReelGroup(activity, (ReelGroup) arg);
    }
}
