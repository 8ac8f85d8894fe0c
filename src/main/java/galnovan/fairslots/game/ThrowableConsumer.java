/*
 * RxJava consumer that casts each error to a Throwable and passes it to
 * ActivityViewGame.handleError.
 */
package galnovan.fairslots.game;

import io.reactivex.functions.Consumer;

/**
 * Passes errors to the activity's handleError.
 */
final class ThrowableConsumer implements Consumer {

    private final ActivityViewGame activity;

    public static Consumer create(ActivityViewGame activity) {
        return new ThrowableConsumer(activity);
    }

    private ThrowableConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object arg) {
        // A non-Throwable item throws ClassCastException instead of reaching handleError.
        activity.handleError((Throwable) arg);
    }
}
