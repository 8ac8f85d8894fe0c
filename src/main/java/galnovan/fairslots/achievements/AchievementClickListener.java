/*
 * Shows a help popup for one achievement when its cell in the full achievements list is tapped.
 * The popup text is chosen by the achievement's type only, and the adapter supplies the activity
 * that hosts the popup.
 */
package galnovan.fairslots.achievements;

import android.view.View;

import galnovan.fairslots.utils.AppUtils;

final class AchievementClickListener implements View.OnClickListener {

    private final AchievementsAdapter adapter;
    private final Achievement achievement;

    private AchievementClickListener(AchievementsAdapter adapter, Achievement achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }

    public static View.OnClickListener create(AchievementsAdapter adapter, Achievement achievement) {
        return new AchievementClickListener(adapter, achievement);
    }

    @Override
    public void onClick(View view) {
        AppUtils.showHelpPopup(this.adapter.activity, view, AchievementViews.getHelpText(this.adapter.activity, this.achievement.getType()));
    }
}
