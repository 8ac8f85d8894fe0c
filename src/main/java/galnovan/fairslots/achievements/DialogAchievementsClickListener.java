package galnovan.fairslots.achievements;

import android.view.View;

/**
 * Forwards clicks to the dialog's static handler, so the dialog object is passed explicitly.
 */
final class DialogAchievementsClickListener implements View.OnClickListener {

    private final DialogAchievements dialog;

    private DialogAchievementsClickListener(DialogAchievements dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogAchievements dialog) {
        return new DialogAchievementsClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        DialogAchievements.handleClick(this.dialog, view);
    }
}
