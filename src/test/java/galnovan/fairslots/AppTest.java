package galnovan.fairslots;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.auth.ActivityRegister;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.model.UserSession;
import galnovan.fairslots.server.RequestThrottle;
import localserver.GameServer;
import ru.profit_group.scorocode_sdk.Callbacks;
import ru.profit_group.scorocode_sdk.ScorocodeSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: a fresh server and process state before each test, and the
 * steps a user takes through the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public abstract class AppTest {

    /**
     * Static state outlives a test in the same process, so each piece is reset before every test.
     */
    @Before
    public void resetProcess() {
        // Frames follow the clock, so the game's endless win animations can't hold a frame forever.
        ShadowChoreographer.setPaused(true);
        // 16 ms per frame, about 60 frames per second of looper clock.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        GameServer.reset();
        UserSession.getInstance().setDocument(null);
        AchievementManager.getInstance().deleteObservers();
        AchievementManager.getInstance().getPurchases().clear();
        AchievementManager.getInstance().getPurchaseResults().clear();
        AchievementManager.getInstance().setCoinsPurchased(false);
        ActivityViewGame.soundEnabled = true;
        // The throttle's last-request times are set back to 0, so they don't carry over from
        // earlier tests.
        RequestThrottle.lastRatingCoinsTime = 0;
        RequestThrottle.lastRatingAchievementsTime = 0;
        RequestThrottle.lastAchievementsTime = 0;
        endSession();
    }

    /** Ends the backend session, as the process's end does. */
    protected static void endSession() {
        ScorocodeSdk.logoutUser(new Callbacks.CallbackLogoutUser() {
            @Override
            public void onLogoutSucceed() {
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 seconds of real time; its
     * clock moves 100 ms each 20 ms, so animations run on while the server's timers wait.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is in real time. The looper moves 100 ms per 20 ms round, so 20 s of
        // waiting can advance its clock up to about 100 s.
        final long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeps in real time so work on other threads, such as the server's, can move on
                // between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the activity's TextView. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's EditText. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the activity's view and runs what the click posted. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of the popup window showing last, or null. */
    protected static String latestPopupText() {
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A dismissed popup counts as none. The content view must be a TextView.
        return popup != null && popup.isShowing() ? ((TextView) popup.getContentView()).getText().toString() : null;
    }

    /** Whether the sound of the raw resource was played since the last clearPlayed. */
    protected static boolean played(int soundRes) {
        // SoundManager.soundPool must already exist, so a screen that loads sounds has to have
        // been built.
        return shadowOf(SoundManager.soundPool).wasResourcePlayed(soundRes);
    }

    /** The class of the activity started last, or null; forgets all started so far. */
    protected static String lastStarted() {
        final Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Drains the queue so the next call only sees activities started after this one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the newest comes first; the older ones are dropped
        }
        return last == null ? null : last.getComponent().getClassName();
    }

    /** Starts the activity of the given type, which must be the one started last. */
    protected static <T extends Activity> T next(Class<T> type) {
        assertEquals(type.getName(), lastStarted());
        // The activity is built from its class alone, so extras of the started Intent are not
        // passed to it.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Fills and sends the login screen's form. */
    protected static void submitLogin(ActivityLogin login, String email, String password) {
        type(login, R.id.edit_login_email, email);
        type(login, R.id.edit_login_password, password);
        click(login, R.id.button_login);
    }

    /** Logs in from a new login screen and returns the game screen it opens. */
    protected static ActivityViewGame login(String email, String password) {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        submitLogin(login, email, password);
        // The login screen finishing marks a successful login. A refused login only ends at the
        // 20-second timeout.
        waitFor(login::isFinishing);
        return next(ActivityViewGame.class);
    }

    /** Opens the register screen from the login screen and fills its form. */
    protected static ActivityRegister openRegister(ActivityLogin login, String name, String email, String password) {
        click(login, R.id.text_link_register);
        // The register screen is started for a result, and its intent is kept so that result can
        // reach login.
        final Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        final ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, intent).setup().get();
        type(register, R.id.edit_register_name, name);
        type(register, R.id.edit_register_email, email);
        type(register, R.id.edit_register_password, password);
        // The same password goes into both fields, so the match check passes.
        type(register, R.id.edit_register_re_password, password);
        return register;
    }

    /** Registers through the login and register screens, which then log in; returns the ready game screen. */
    protected static ActivityViewGame registerAndLogin(String name, String email, String password) {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        final ActivityRegister register = openRegister(login, name, email, password);
        click(register, R.id.button_register);
        waitFor(register::isFinishing);
        // The two screens are built separately, so the register result is handed to login by hand.
        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        waitFor(login::isFinishing);
        return ready(next(ActivityViewGame.class));
    }

    /** Waits until the game screen is ready: its lever takes taps. */
    protected static ActivityViewGame ready(ActivityViewGame game) {
        waitFor(() -> game.findViewById(R.id.lever).hasOnClickListeners());
        return game;
    }

    /** Stores a user on the server as a registration does, with the given fields changed; returns its id. */
    protected static String seedUser(String name, String email, String password, Object... fields) {
        final Map<String, Object> values = new HashMap<>();
        // Fields come as name, value pairs: ("a", 1, "b", 2) gives a=1 and b=2. An odd count
        // throws ArrayIndexOutOfBoundsException, and a name that isn't a String throws
        // ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            values.put((String) fields[i], fields[i + 1]);
        }
        // The server takes email, password, name, which is a different order from this method's.
        return GameServer.seedUser(email, password, name, values);
    }

    /** Opens the game menu and returns its button at the index. */
    protected static View openMenu(ActivityViewGame game, int index) {
        click(game, R.id.button_menu);
        final ViewGroup content = (ViewGroup) game.findViewById(android.R.id.content);
        // The menu overlay is the last child added to the content view. Its first child holds the
        // buttons in menu order.
        final ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        return ((ViewGroup) overlay.getChildAt(0)).getChildAt(index);
    }

    /** Opens the game menu and taps its button at the index. */
    protected static void tapMenu(ActivityViewGame game, int index) {
        openMenu(game, index).performClick();
        idle();
    }
}
