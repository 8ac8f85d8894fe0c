/*
 * Built only through create, the listener keeps the game activity and, on each click, reads the
 * activity's current mContainerTop5Bank field and the top_players_bank string, then passes both
 * with the activity to AppUtils.showTooltip.
 */
package galnovan.fairslots.game;

import android.view.View;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;

/**
 * Shows the tooltip of the activity's mContainerTop5Bank under it when it is clicked.
 */
final class GameClickListenerFour implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerFour(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerFour(activity);
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTooltip(activity, activity.mContainerTop5Bank, activity.getString(R.string.top_players_bank));
    }
}
