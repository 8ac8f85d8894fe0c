package galnovan.fairslots.game;

import android.view.View;

/**
 * Keeps the text given at creation and shows it as the activity's server information when run.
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
        activity.mTextServerInformation.setVisibility(View.VISIBLE);
        activity.mTextServerInformation.setText(name);
    }
}
