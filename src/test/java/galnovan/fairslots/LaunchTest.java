/*
 * Checks that starting the app through its manifest's launcher intent opens the login screen with
 * the shared theme colour and typeface applied.
 */
package galnovan.fairslots;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import org.junit.Test;

import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.utils.ThemedActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensTheStyledLoginScreen() throws Exception {
        // StartApp.launch builds whichever activity the manifest names for the launcher, so this
        // fails if another activity becomes the launcher.
        final Activity activity = StartApp.launch();

        assertTrue(activity instanceof ActivityLogin);
        final TextView title = activity.findViewById(R.id.text_authorization);
        assertEquals(ContextCompat.getColor(activity, R.color.main_4), title.getCurrentTextColor());
        assertEquals(ThemedActivity.createTypeface(activity), title.getTypeface());
        assertTrue(activity.findViewById(R.id.button_login).isEnabled());
    }
}
