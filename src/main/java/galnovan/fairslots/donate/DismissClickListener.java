/*
 * Handles the OK button of the donate dialog by playing the click sound and dismissing the dialog.
 * DialogDonate.onCreateView installs it through create.
 */
package galnovan.fairslots.donate;

import android.view.View;

import galnovan.fairslots.game.SoundManager;

/**
 * Обработчик клика на кнопку "Ок" в диалоговом окне
 */
final class DismissClickListener implements View.OnClickListener {

    private final DialogDonate dialog;

    private DismissClickListener(DialogDonate dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogDonate dialog) {
        return new DismissClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSound(SoundManager.clickSoundId);
        dialog.dismiss();
    }
}
