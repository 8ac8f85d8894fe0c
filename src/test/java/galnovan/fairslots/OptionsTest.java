/*
 * Tests the sound and info options on the login, register and game screens. The sound state lives
 * in the static ActivityViewGame.soundEnabled, which resetProcess sets back to true before each
 * test, so a toggle made on one screen carries over to the next. The helpers compare images by
 * their drawable's constant state, and they find the info dialog as the fragment in the content
 * frame.
 */
package galnovan.fairslots;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.nightonke.boommenu.BoomButtons.BoomButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.auth.ActivityRegister;
import galnovan.fairslots.dialog.InfoDialog;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.game.SoundManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OptionsTest extends AppTest {

    /**
     * Drawables loaded from one resource share a constant state, so comparing the states shows
     * which resource the image holds without comparing pixels.
     */
    private static boolean shows(ImageView image, int drawableRes) {
        final Drawable expected = ContextCompat.getDrawable(image.getContext(), drawableRes);
        return image.getDrawable().getConstantState() == expected.getConstantState();
    }

    /** Taps the sound image twice: off without a click sound, then on with one. */
    private static void toggleSound(Activity activity, int imageId) {
        final ImageView image = activity.findViewById(imageId);
        // Cleared first so played reports only the sounds of the two taps below.
        shadowOf(SoundManager.soundPool).clearPlayed();
        click(activity, imageId);
        assertFalse(ActivityViewGame.soundEnabled);
        assertTrue(shows(image, R.drawable.sound_off));
        // Turning the sound off is silent, while turning it back on plays the click.
        assertFalse(played(R.raw.click));
        click(activity, imageId);
        assertTrue(ActivityViewGame.soundEnabled);
        assertTrue(shows(image, R.drawable.sound));
        assertTrue(played(R.raw.click));
    }

    private static boolean showsInfo(FragmentActivity activity) {
        final Fragment info = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The view check covers the gap between adding the fragment and creating its view, when
        // the title text view can't be found yet.
        return info instanceof InfoDialog && info.getView() != null && text(activity, R.id.text_info_title).equals(activity.getString(R.string.info_title));
    }

    @Test
    public void soundImageTogglesOnEveryScreenAndSilencesSounds() {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        toggleSound(login, R.id.image_option_sound_login);
        // A third tap leaves the sound off, so the register screen opened next must start out
        // showing sound_off.
        click(login, R.id.image_option_sound_login);
        final ActivityRegister register = openRegister(login, "alice", "alice@example.com", "secret1");
        assertTrue(shows((ImageView) register.findViewById(R.id.image_option_sound_register), R.drawable.sound_off));
        // Turned back on here so that toggleSound starts from the on state it expects.
        click(register, R.id.image_option_sound_register);
        toggleSound(register, R.id.image_option_sound_register);

        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // Menu index 4 is the sound button; the sound is on from the register screen, so this tap
        // turns it off.
        tapMenu(game, 4);
        assertFalse(ActivityViewGame.soundEnabled);
        shadowOf(SoundManager.soundPool).clearPlayed();
        click(game, R.id.button_bet_up);
        // With the sound off, the bet button plays no click.
        assertFalse(played(R.raw.click));
        // The menu's sound button shows the off image when the menu is opened again.
        assertTrue(shows(((BoomButton) openMenu(game, 4)).getImageView(), R.drawable.sound_off));
    }

    @Test
    public void infoDialogOpensFromLoginRegisterAndTheGameMenu() {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        click(login, R.id.image_option_info_login);
        waitFor(() -> showsInfo(login));
        click(login, R.id.button_info_ok);
        waitFor(() -> !showsInfo(login));

        final ActivityRegister register = openRegister(login, "alice", "alice@example.com", "secret1");
        // The register screen's info image uses the same id as the login screen's.
        click(register, R.id.image_option_info_login);
        waitFor(() -> showsInfo(register));

        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // Menu index 3 opens the same info dialog, which is checked here down to its text.
        tapMenu(game, 3);
        waitFor(() -> showsInfo(game));
        assertEquals(game.getString(R.string.info_text), text(game, R.id.text_info_text));
    }
}
