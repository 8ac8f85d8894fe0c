package galnovan.fairslots.game;

import galnovan.fairslots.model.ReelGroup;

/**
 * Maps a ReelGroup through ActivityViewGame.mapReelGroup with the activity.
 */
final class SlotFunction implements b.a.d.e_2 {

    private final ActivityViewGame activity;

    public static b.a.d.e_2 create(ActivityViewGame activity) {
        return new SlotFunction(activity);
    }

    private SlotFunction(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public Object a(Object arg) {
        return ActivityViewGame.mapReelGroup(activity, (ReelGroup) arg);
    }
}
