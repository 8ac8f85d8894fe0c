/*
 * RxJava function that casts each item to a ReelGroup and returns the result of
 * ActivityViewGame.prepareTape for it.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Function;

import galnovan.fairslots.model.ReelGroup;

/**
 * Maps a ReelGroup through the activity's prepareTape.
 */
final class SlotFunction implements Function {

    private final ActivityViewGame activity;

    public static Function create(ActivityViewGame activity) {
        return new SlotFunction(activity);
    }

    private SlotFunction(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object arg) {
        // A non-ReelGroup item throws ClassCastException; the returned object goes downstream as
        // is.
        return activity.prepareTape((ReelGroup) arg);
    }
}
