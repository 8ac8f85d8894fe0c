package galnovan.fairslots.game;

import android.view.View;

/**
 * Keeps the text given at creation and shows it as the activity's server information when run.
 */
final class GameNameRunnable implements Runnable {

    private final ActivityViewGame activity;
    private final String text;

    public static Runnable create(ActivityViewGame activity, String text) {
        return new GameNameRunnable(activity, text);
    }

    private GameNameRunnable(ActivityViewGame activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.mTextServerInformation.setVisibility(View.VISIBLE);
        activity.mTextServerInformation.setText(text);
    }
}
