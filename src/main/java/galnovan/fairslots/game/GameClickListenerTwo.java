/*
 * Built only through create, the listener keeps the game activity and, on each click, reads the
 * activity's current mContainerCoins field and the bank_user string, then passes both with the
 * activity to AppUtils.showTooltip.
 */
package galnovan.fairslots.game;

import android.view.View;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;

/**
 * Shows the tooltip of the activity's mContainerCoins under it when it is clicked.
 */
final class GameClickListenerTwo implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerTwo(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerTwo(activity);
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTooltip(activity, activity.mContainerCoins, activity.getString(R.string.bank_user));
    }
}
