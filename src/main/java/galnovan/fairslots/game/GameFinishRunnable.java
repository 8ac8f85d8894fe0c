/*
 * Wraps a FinishListener as a Runnable, made only through create, so onFinish can be scheduled
 * anywhere a Runnable is accepted; running it just calls onFinish on the held listener.
 */
package galnovan.fairslots.game;

final class GameFinishRunnable implements Runnable {

    private final ActivityViewGame.FinishListener activity;

    private GameFinishRunnable(ActivityViewGame.FinishListener activity) {
        this.activity = activity;
    }

    public static Runnable create(ActivityViewGame.FinishListener activity) {
        return new GameFinishRunnable(activity);
    }

    @Override
    public void run() {
        activity.onFinish();
    }
}
