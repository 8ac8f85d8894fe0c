/*
 * RxJava consumer that casts each item to a ReelGroup and passes it to
 * ActivityViewGame.rebuildTape.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Consumer;

import galnovan.fairslots.model.ReelGroup;

/**
 * Passes each ReelGroup to the activity's rebuildTape.
 */
final class SlotConsumer implements Consumer {

    private final ActivityViewGame activity;

    public static Consumer create(ActivityViewGame activity) {
        return new SlotConsumer(activity);
    }

    private SlotConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object arg) {
        // An item that is not a ReelGroup throws ClassCastException before rebuildTape is reached.
        activity.rebuildTape((ReelGroup) arg);
    }
}
