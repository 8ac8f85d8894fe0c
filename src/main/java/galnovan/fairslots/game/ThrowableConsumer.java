package galnovan.fairslots.game;

/**
 * Passes errors to ActivityViewGame.handleError with the activity.
 */
final class ThrowableConsumer implements b.a.d.d_2 {

    private final ActivityViewGame activity;

    public static b.a.d.d_2 create(ActivityViewGame activity) {
        return new ThrowableConsumer(activity);
    }

    private ThrowableConsumer(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object arg) {
        ActivityViewGame.handleError(activity, (Throwable) arg);
    }
}
