/*
 * Tests registration, login, remembered credentials and logout against the local GameServer, which
 * resetProcess empties before each test. Saved state is checked in two places: the user file
 * written through FileStorage, and the SharedPreferences file named after ActivityLogin. A login
 * with the save box ticked writes to both places, and logout clears both of them as well as the
 * backend session.
 */
package galnovan.fairslots.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import galnovan.fairslots.AppTest;
import galnovan.fairslots.R;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.model.FileStorage;
import galnovan.fairslots.model.UserSession;
import ru.profit_group.scorocode_sdk.ScorocodeSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {
    /**
     * Storage name under which the logged-in user is kept; the tests only check whether something
     * is stored there.
     */
    private static final String USER_FILE = "galnovan.fairslots.models.user_info";

    /**
     * The preferences file where the login screen keeps the email and password once saving is
     * ticked.
     */
    private static SharedPreferences credentials() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ActivityLogin", Context.MODE_PRIVATE);
    }

    @Test
    public void registrationReturnsToLoginWhichLogsIn() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");

        assertEquals("alice", text(game, R.id.text_user_name));
        assertEquals("alice", UserSession.getInstance().getUsername());
    }

    @Test
    public void registrationChecksItsFieldsAndTakenNames() {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Each of these values, together with the differing repeat typed next, must fail its own
        // field's check.
        final ActivityRegister invalid = openRegister(login, "al", "alice@", "abc");
        type(invalid, R.id.edit_register_re_password, "abd");
        click(invalid, R.id.button_register);
        for (int id : new int[]{R.id.edit_register_name, R.id.edit_register_email, R.id.edit_register_password,
                R.id.edit_register_re_password}) {
            assertNotNull(((EditText) invalid.findViewById(id)).getError());
        }
        assertEquals(invalid.getString(R.string.error_registration), ShadowToast.getTextOfLatestToast());
        // Local validation fails before any request is sent, so no dialog was opened.
        assertNull(ShadowDialog.getLatestDialog());

        seedUser("alice", "alice@example.com", "secret1");
        // This email differs from the seeded one only in letter case, and it must still count as
        // taken.
        final ActivityRegister register = openRegister(login, "alice2", "ALICE@example.com", "secret2");
        // Toasts are counted here so the check below can show the error toast appeared once and
        // was not repeated.
        final int toasts = ShadowToast.shownToastCount();
        click(register, R.id.button_register);
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains(register.getString(R.string.email_already_exists)));
        // Waits 1.5 s more of real time, with the looper running, so that any late second toast
        // would be caught.
        final long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // After the server refuses, the register button is usable again.
        assertTrue(register.findViewById(R.id.button_register).isEnabled());

        // A new email with the seeded nickname, which the server also refuses.
        final ActivityRegister again = openRegister(login, "alice", "other@example.com", "secret2");
        click(again, R.id.button_register);
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains(again.getString(R.string.nickname_already_exists)));
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginChecksInputThenTheServerAndKeepsTheUser() {
        seedUser("alice", "alice@example.com", "secret1");
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();

        // An email without an at sign and a three-letter password: both fields flag errors, only
        // the local toast shows, and no dialog opens.
        submitLogin(login, "alice.example.com", "abc");
        assertNotNull(((EditText) login.findViewById(R.id.edit_login_email)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.edit_login_password)).getError());
        assertEquals(login.getString(R.string.error_authorisation), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        submitLogin(login, "alice@example.com", "wrong1");
        // A server refusal shows the same message followed by a colon, a space and details, unlike
        // the local failure above.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.error_authorisation) + ": "));
        assertTrue(login.findViewById(R.id.button_login).isEnabled());
        assertFalse(login.isFinishing());

        // The save box is ticked before the successful login, so the password lands in the
        // preferences.
        click(login, R.id.check_box_save_login_data);
        submitLogin(login, "alice@example.com", "secret1");
        waitFor(login::isFinishing);
        assertEquals(ActivityViewGame.class.getName(), lastStarted());
        assertNotNull(FileStorage.load(login, USER_FILE));
        assertEquals("secret1", credentials().getString("password", null));
    }

    @Test
    public void comingBackOpensTheGameOrLogsInWithSavedCredentials() {
        seedUser("alice", "alice@example.com", "secret1");
        final ActivityLogin first = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        click(first, R.id.check_box_save_login_data);
        submitLogin(first, "alice@example.com", "secret1");
        waitFor(first::isFinishing);

        // With the user file still stored, a new login screen is already finishing once setup
        // returns, and it has started the game.
        final ActivityLogin back = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertTrue(back.isFinishing());
        assertEquals(ActivityViewGame.class.getName(), lastStarted());

        // With the backend session ended, the screen fills in the saved email and logs in again
        // from the saved credentials, which the new session id confirms.
        endSession();
        final ActivityLogin restarted = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        assertEquals("alice@example.com", text(restarted, R.id.edit_login_email));
        waitFor(restarted::isFinishing);
        assertNotNull(ScorocodeSdk.getSessionId());
    }

    @Test
    public void logoutFromTheMenuForgetsTheUser() {
        final ActivityViewGame game = registerAndLogin("alice", "alice@example.com", "secret1");
        // The credentials are written directly so the test can check that logout removes them.
        credentials().edit().putString("email", "alice@example.com").putString("password", "secret1").apply();

        // Drains the started activities so the wait below sees only what logout starts.
        lastStarted();
        // Menu index 5 is logout.
        tapMenu(game, 5);
        waitFor(() -> ActivityLogin.class.getName().equals(lastStarted()));

        assertTrue(game.isFinishing());
        assertNull(ScorocodeSdk.getSessionId());
        assertNull(FileStorage.load(game, USER_FILE));
        assertNull(credentials().getString("email", null));
    }
}
