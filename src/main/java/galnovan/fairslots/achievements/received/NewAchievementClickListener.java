/*
 * Opens a help popup for an achievement tapped in the new-achievements grid. The popup is anchored
 * to the tapped view, its text is looked up from the achievement's type alone, and the hosting
 * activity is taken from the package-private field of the adapter that created this listener.
 */
package galnovan.fairslots.achievements.received;

import android.view.View;

import galnovan.fairslots.achievements.AchievementViews;
import galnovan.fairslots.achievements.Achievement;
import galnovan.fairslots.utils.AppUtils;

final class NewAchievementClickListener implements View.OnClickListener {

    private final NewAchievementsAdapter adapter;
    private final Achievement achievement;

    private NewAchievementClickListener(NewAchievementsAdapter adapter, Achievement achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }

    public static View.OnClickListener create(NewAchievementsAdapter adapter, Achievement achievement) {
        return new NewAchievementClickListener(adapter, achievement);
    }

    @Override
    public void onClick(View view) {
        // Only the type is used here, so different counts of one type share the same help text.
        AppUtils.showHelpPopup(this.adapter.activity, view, AchievementViews.getHelpText(this.adapter.activity, this.achievement.getType()));
    }
}
