/*
 * Plays the click sound and then dismisses the achievements dialog. Instances come only from the
 * static factory, and each keeps the dialog it closes.
 */
package galnovan.fairslots.achievements;

import android.view.View;

import galnovan.fairslots.game.SoundManager;

/**
 * Closes the achievements dialog with the click sound when OK is pressed.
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
        SoundManager.playSound(SoundManager.clickSoundId);
        this.dialog.dismiss();
    }
}
