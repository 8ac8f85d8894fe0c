/*
 * Built only through create, the listener keeps the game activity and, on each click, reads the
 * activity's current mContainerTop5Ach field and the top_players_ach string, then passes both with
 * the activity to AppUtils.showTooltip.
 */
package galnovan.fairslots.game;

import android.view.View;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;

/**
 * Shows the tooltip of the activity's mContainerTop5Ach under it when it is clicked.
 */
final class GameClickListenerFive implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerFive(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerFive(activity);
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTooltip(activity, activity.mContainerTop5Ach, activity.getString(R.string.top_players_ach));
    }
}
