package galnovan.fairslots.game;

/**
 * Calls the activity's onComplete when run.
 */
final class GameAction implements b.a.d.a_2 {

    private final ActivityViewGame activity;

    public static b.a.d.a_2 create(ActivityViewGame activity) {
        return new GameAction(activity);
    }

    private GameAction(ActivityViewGame activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.onComplete();
    }
}
