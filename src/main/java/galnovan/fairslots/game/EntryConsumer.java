package galnovan.fairslots.game;

import java.util.Map;

/**
 * Passes each Map.Entry to ActivityViewGame.handleEntry with the activity.
 */
final class EntryConsumer implements b.a.d.d_2 {

    private final ActivityViewGame activity;

    public static b.a.d.d_2 create(ActivityViewGame activity) {
        return new EntryConsumer(activity);
    }

    private EntryConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object arg) {
        ActivityViewGame.handleEntry(activity, (Map.Entry) arg);
    }
}
