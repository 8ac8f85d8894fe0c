/*
 * Stateless RxJava function, shared as one instance, that turns a GameData into the entry set of
 * its getSlots() map.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Function;

import galnovan.fairslots.model.GameData;

/**
 * Maps a play to the entries of its reels.
 */
final class EntryKeyFunction implements Function {

    private static final EntryKeyFunction INSTANCE = new EntryKeyFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private EntryKeyFunction() {
    }

    @Override
    public Object apply(Object arg) {
        // The whole set is returned as one value.
        return ((GameData) arg).getSlots().entrySet();
    }
}
