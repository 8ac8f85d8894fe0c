/*
 * RxJava consumer that casts each emitted item to a Map.Entry and passes it to
 * ActivityViewGame.createTapeSlots, one call per item.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Passes each reel entry to the activity's createTapeSlots.
 */
final class EntryConsumer implements Consumer {

    private final ActivityViewGame activity;

    public static Consumer create(ActivityViewGame activity) {
        return new EntryConsumer(activity);
    }

    private EntryConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object arg) {
        // An item that is not a Map.Entry throws ClassCastException here.
        activity.createTapeSlots((Map.Entry) arg);
    }
}
