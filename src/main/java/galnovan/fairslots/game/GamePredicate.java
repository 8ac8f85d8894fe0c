/*
 * RxJava predicate that lets a GameData pass only when ActivityViewGame.validatePlay returns true.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Predicate;

import galnovan.fairslots.model.GameData;

/**
 * Keeps only the plays accepted by the activity's validatePlay.
 */
final class GamePredicate implements Predicate {

    private final ActivityViewGame activity;

    public static Predicate create(ActivityViewGame activity) {
        return new GamePredicate(activity);
    }

    private GamePredicate(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(Object arg) {
        // Returning false drops the play from the stream; an item that is not a GameData throws
        // ClassCastException.
        return activity.validatePlay((GameData) arg);
    }
}
