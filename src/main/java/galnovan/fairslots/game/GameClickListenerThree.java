/*
 * Built only through create, the listener keeps the game activity and, on each click, reads the
 * activity's current mContainerUserRating field and the rating string, then passes both with the
 * activity to AppUtils.showTooltip.
 */
package galnovan.fairslots.game;

import android.view.View;

import galnovan.fairslots.R;
import galnovan.fairslots.utils.AppUtils;

/**
 * Shows the tooltip of the activity's mContainerUserRating under it when it is clicked.
 */
final class GameClickListenerThree implements View.OnClickListener {

    private final ActivityViewGame activity;

    private GameClickListenerThree(ActivityViewGame activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ActivityViewGame activity) {
        return new GameClickListenerThree(activity);
    }

    @Override
    public void onClick(View v) {
        AppUtils.showTooltip(activity, activity.mContainerUserRating, activity.getString(R.string.rating));
    }
}
