/*
 * Robolectric tests of how the game screen starts up. Each test first seeds user documents on the
 * local test server, then opens ActivityViewGame through the AppTest login helpers. It then polls
 * with waitFor, because server answers and dialogs arrive asynchronously. The tests check the
 * screen's first state, the version and note dialogs, the removal of observers when a screen
 * closes, and bank recovery. Dialogs are looked up by a fragment tag equal to their class's simple
 * name, and screenshots are written under target/.
 */
package galnovan.fairslots.game;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import galnovan.fairslots.AchievementManager;
import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.StartApp;
import galnovan.fairslots.utils.DialogInfo;
import galnovan.fairslots.utils.DialogVersionUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameStartTest extends AppTest {

    /**
     * Returns null until a fragment with that tag has been added, so callers poll it with waitFor
     * before touching its view.
     */
    private static Fragment dialog(ActivityViewGame game, Class<?> type) {
        return game.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Draws the floating message dialog and checks that its text gets most of the screen's width. */
    private static void assertReadable(ActivityViewGame game, Class<?> type, String path) throws Exception {
        final DialogFragment dialog = (DialogFragment) dialog(game, type);
        // The dialog draws in its own window, so the screenshot is taken from that window's decor
        // view rather than from the activity.
        StartApp.screenshot(dialog.getDialog().getWindow().getDecorView(), path);
        // Integer half of the activity width: on a 480-pixel window the text view must be wider
        // than 240 pixels, which fails for text wrapped into a narrow column.
        assertTrue(dialog.getView().findViewById(R.id.text_info_text).getWidth() > game.getWindow().getDecorView().getWidth() / 2);
    }

    @Test
    public void gameGetsReadyWithTheUsersBankLimitReelsAndRatings() throws Exception {
        // Bob holds 1000 coins against the 300 that alice's new account shows, so the bank ranking
        // reads bob, alice and alice is №2.
        seedUser("bob", "bob@example.com", "secret2", "bank", 1000.0);
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // Ratings come after the rest of the screen; waiting for both "№" labels keeps the asserts
        // below from racing the server.
        waitFor(() -> text(game, R.id.value_rating_bank).startsWith("№") && text(game, R.id.value_rating_achievements).startsWith("№"));

        assertEquals("alice", text(game, R.id.text_user_name));
        assertEquals("300", text(game, R.id.value_coins));
        assertEquals("10", text(game, R.id.value_bet_size));
        // At the starting bet of 10 the small up step is still within the user's limit, while the
        // big up step is not.
        assertTrue(game.findViewById(R.id.button_bet_up).isEnabled());
        assertFalse(game.findViewById(R.id.button_bet_up_big).isEnabled());
        // Each of the five reel containers holds exactly three slot views.
        for (int tape : new int[]{R.id.container_tape0, R.id.container_tape1, R.id.container_tape2,
                R.id.container_tape3, R.id.container_tape4}) {
            assertEquals(3, ((ViewGroup) game.findViewById(tape)).getChildCount());
        }
        assertEquals("bob", text(game, R.id.value_top_1_bank));
        assertEquals("alice", text(game, R.id.value_top_2_bank));
        assertEquals("№2", text(game, R.id.value_rating_bank));
        StartApp.screenshot(game, "target/game.png");
    }

    @Test
    public void olderVersionShowsTheUpdateDialogAndKeepsTheGameLocked() throws Exception {
        // The version value of 48 sits on bob's document; the test expects the installed app to
        // count as older than it, so alice's login is met by the update dialog.
        seedUser("bob", "bob@example.com", "secret2", "version", 48.0);
        seedUser("alice", "alice@example.com", "secret1");
        final ActivityViewGame game = login("alice@example.com", "secret1");

        waitFor(() -> dialog(game, DialogVersionUpdate.class) != null && dialog(game, DialogVersionUpdate.class).getView() != null);
        // With the update dialog up the lever has no click listener, so no spin can start.
        assertFalse(game.findViewById(R.id.lever).hasOnClickListeners());
        assertReadable(game, DialogVersionUpdate.class, "target/dialog-update.png");
        // Confirming the update dialog finishes the activity instead of unlocking the game.
        dialog(game, DialogVersionUpdate.class).getView().findViewById(R.id.button_info_ok).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void newerVersionShowsWhatIsNewAndANoteShowsOnce() throws Exception {
        // Version 46 with a note: the first login shows the text for version 47, the second shows
        // the note, and the third shows neither.
        seedUser("alice", "alice@example.com", "secret1", "version", 46.0, "note", "Double coins on Friday");
        final ActivityViewGame game = ready(login("alice@example.com", "secret1"));
        waitFor(() -> dialog(game, DialogInfo.class) != null && dialog(game, DialogInfo.class).getView() != null);
        assertEquals(game.getString(R.string.update_message_47),
                ((TextView) dialog(game, DialogInfo.class).getView().findViewById(R.id.text_info_text)).getText().toString());
        assertReadable(game, DialogInfo.class, "target/dialog-what-new.png");
        // The first screen is finished so that the next lookups only see the fragments of the new
        // activity.
        game.finish();

        final ActivityViewGame again = ready(login("alice@example.com", "secret1"));
        waitFor(() -> dialog(again, DialogInfo.class) != null && dialog(again, DialogInfo.class).getView() != null);
        assertEquals("Double coins on Friday",
                ((TextView) dialog(again, DialogInfo.class).getView().findViewById(R.id.text_info_text)).getText().toString());
        assertReadable(again, DialogInfo.class, "target/dialog-note.png");

        final ActivityViewGame third = ready(login("alice@example.com", "secret1"));
        // After one display the note is not shown again.
        assertNull(dialog(third, DialogInfo.class));
    }

    @Test
    public void aClosedGameScreenStopsFollowingTheServersAnswers() {
        seedUser("alice", "alice@example.com", "secret1");
        ready(login("alice@example.com", "secret1"));
        // Baseline taken with one game screen open; a second screen adds observers, and taking it
        // through pause, stop and destroy must bring the count back to this value.
        final int observers = AchievementManager.getInstance().countObservers();
        final ActivityController<ActivityViewGame> again = Robolectric.buildActivity(ActivityViewGame.class).setup();
        ready(again.get());

        again.pause().stop().destroy();
        assertEquals(observers, AchievementManager.getInstance().countObservers());
    }

    @Test
    public void recoveryRefillsAnEmptyBankBehindAProgressDialog() {
        // An empty bank with recovery available makes the login start a recovery at once.
        seedUser("alice", "alice@example.com", "secret1", "bank", 0.0, "isRecoveryAvailable", true);
        final ActivityViewGame game = login("alice@example.com", "secret1");

        // String.valueOf turns a null message into the text "null", so the comparison cannot throw
        // while the dialog is still being set up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && game.getString(R.string.coins_recovery).equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));
        final Dialog progress = ShadowDialog.getLatestDialog();
        // While the progress dialog shows, the bank still reads 0; it becomes 300 only after the
        // refill, and by then the dialog is closed.
        assertEquals("0", text(game, R.id.value_coins));
        waitFor(() -> text(game, R.id.value_coins).equals("300"));
        assertFalse(progress.isShowing());
    }
}
