/*
 * RxJava consumer that takes each ReelGroup and passes only its reelIndex to
 * ActivityViewGame.refreshTape.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Consumer;

import galnovan.fairslots.model.ReelGroup;

/**
 * Passes the index of each ReelGroup to the activity's refreshTape.
 */
final class SlotUpdateConsumer implements Consumer {

    private final ActivityViewGame activity;

    public static Consumer create(ActivityViewGame activity) {
        return new SlotUpdateConsumer(activity);
    }

    private SlotUpdateConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object arg) {
        // Only the index reaches refreshTape, so the activity must look up the reel itself; a
        // non-ReelGroup item throws ClassCastException.
        activity.refreshTape(((ReelGroup) arg).reelIndex);
    }
}
