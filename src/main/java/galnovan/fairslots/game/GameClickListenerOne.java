/*
 * Built only through create, the listener keeps the game activity and, on each click, reads the
 * activity's current mContainerFreeSpins field and the free_spins_description string, then passes
 * both with the activity to AppUtils.showTooltip.
 */
package galnovan.fairslots.game;

import android.view.View;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;

/**
 * Shows the tooltip of the activity's mContainerFreeSpins under it when it is clicked.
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
        AppUtils.showTooltip(activity, activity.mContainerFreeSpins, activity.getString(R.string.free_spins_description));
    }
}
