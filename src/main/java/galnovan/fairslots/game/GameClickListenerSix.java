/*
 * Built only through create, the listener keeps the game activity and, on each click, reads the
 * activity's current mTextBetSize field and the slots_bet_size string, then passes both with the
 * activity to AppUtils.showTooltip.
 */
package galnovan.fairslots.game;

import android.view.View;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;

/**
 * Shows the tooltip of the activity's mTextBetSize under it when it is clicked.
 */
final class GameClickListenerSix implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerSix(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerSix(activity);
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTooltip(activity, activity.mTextBetSize, activity.getString(R.string.slots_bet_size));
    }
}
