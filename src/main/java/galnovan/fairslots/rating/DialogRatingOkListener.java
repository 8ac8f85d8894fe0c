/*
 * Closes the rating dialog from its OK button: each click plays the click sound through
 * SoundManager, then dismisses the DialogRating the listener was created for.
 */
package galnovan.fairslots.rating;

import android.view.View;

import galnovan.fairslots.game.SoundManager;

final class DialogRatingOkListener implements View.OnClickListener {

    private final DialogRating dialog;

    private DialogRatingOkListener(DialogRating dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(DialogRating dialog) {
        return new DialogRatingOkListener(dialog);
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSound(SoundManager.clickSoundId);
        dialog.dismiss();
    }
}
