package galnovan.fairslots;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.auth.ActivityRegister;
import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.model.UserSession;
import galnovan.fairslots.server.RequestThrottle;
import localserver.GameServer;
import ru.profit_group.scorocode_sdk.Callbacks;
import ru.profit_group.scorocode_sdk.ScorocodeSdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh server and process state before each test, and the steps a user
 * takes to reach the game screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public abstract class AppTest {

    @Before
    public void resetProcess() {
        GameServer.reset();
        UserSession.getInstance().setDocument(null);
        AchievementManager.getInstance().deleteObservers();
        ActivityViewGame.soundEnabled = true;
        RequestThrottle.lastRatingCoinsTime = 0;
        RequestThrottle.lastRatingAchievementsTime = 0;
        RequestThrottle.lastAchievementsTime = 0;
        ScorocodeSdk.logoutUser(new Callbacks.CallbackLogoutUser() {
            @Override
            public void onLogoutSucceed() {
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMessage) {
            }
        });
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    static void waitFor(BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in from a new login screen and returns the game screen it opens. */
    static ActivityViewGame login(String email, String password) {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.edit_login_email, email);
        type(login, R.id.edit_login_password, password);
        login.findViewById(R.id.button_login).performClick();
        waitFor(login::isFinishing);
        return next(login, ActivityViewGame.class);
    }

    /** Registers through the login and register screens, then logs in; returns the game screen. */
    static ActivityViewGame registerAndLogin(String name, String email, String password) {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.text_link_register).performClick();
        final Intent registerIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        final ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, registerIntent).setup().get();
        type(register, R.id.edit_register_name, name);
        type(register, R.id.edit_register_email, email);
        type(register, R.id.edit_register_password, password);
        type(register, R.id.edit_register_re_password, password);
        register.findViewById(R.id.button_register).performClick();
        waitFor(register::isFinishing);
        shadowOf(login).receiveResult(registerIntent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        waitFor(login::isFinishing);
        return next(login, ActivityViewGame.class);
    }
}
