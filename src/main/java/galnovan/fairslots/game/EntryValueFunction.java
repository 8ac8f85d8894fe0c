/*
 * RxJava function that casts each item to a Map.Entry and returns whatever
 * ActivityViewGame.buildTape makes from it.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Maps a reel entry through the activity's buildTape.
 */
final class EntryValueFunction implements Function {


    private final ActivityViewGame activity;

    public static Function create(ActivityViewGame activity) {
        return new EntryValueFunction(activity);
    }

    private EntryValueFunction(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object arg) {
        // The result passes downstream unchanged; a non-entry item throws ClassCastException.
        return activity.buildTape((Map.Entry) arg);
    }
}
