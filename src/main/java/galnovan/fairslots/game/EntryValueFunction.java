package galnovan.fairslots.game;

import java.util.Map;

/**
 * Maps a Map.Entry through ActivityViewGame.mapEntry with the activity.
 */
final class EntryValueFunction implements b.a.d.e_2 {


    private final ActivityViewGame activity;

    public static b.a.d.e_2 create(ActivityViewGame activity) {
        return new EntryValueFunction(activity);
    }

    private EntryValueFunction(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public Object a(Object arg) {
        return ActivityViewGame.mapEntry(activity, (Map.Entry) arg);
    }
}
