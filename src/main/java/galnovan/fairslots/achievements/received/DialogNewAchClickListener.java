/*
 * Plays the click sound and dismisses the new-achievements dialog when its OK button is tapped.
 * Objects are created through the static factory.
 */
package galnovan.fairslots.achievements.received;

import android.view.View;

import galnovan.fairslots.game.SoundManager;

final class DialogNewAchClickListener implements View.OnClickListener {

    private final DialogNewAch dialog;

    private DialogNewAchClickListener(DialogNewAch dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogNewAch dialog) {
        return new DialogNewAchClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSound(SoundManager.clickSoundId);
        this.dialog.dismiss();
    }
}
