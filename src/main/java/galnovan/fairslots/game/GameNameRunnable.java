package galnovan.fairslots.game;

/**
 * Keeps the name given at creation and passes it to ActivityViewGame.processName when run.
 */
final class GameNameRunnable implements Runnable {

    private final ActivityViewGame activity;
    private final String name;

    public static Runnable create(ActivityViewGame activity, String name) {
        return new GameNameRunnable(activity, name);
    }

    private GameNameRunnable(ActivityViewGame activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void run() {
        ActivityViewGame.processName(activity, name);
    }
}
