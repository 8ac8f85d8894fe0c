package galnovan.fairslots.game;

import android.view.View;

/**
 * Click listener that forwards every click on its view to the activity's first click handler.
 */
final class GameClickListenerOne implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerOne(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerOne(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onClickOne(v);
    }
}
