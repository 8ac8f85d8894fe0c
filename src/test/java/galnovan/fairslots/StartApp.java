package galnovan.fairslots;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, from its manifest (App, then the launcher activity), and
 * writes a picture of the first screen to target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        screenshot(launch(), "target/start.png");
    }

    /** Starts the activity the manifest names as the launcher's. */
    public static Activity launch() throws ClassNotFoundException {
        // Uses the package manager, so the test follows the manifest's launcher entry. If the
        // manifest has none, launch is null and the next line throws.
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed, so the activity gets what the launcher would send.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Lets a layout pass run, then draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        screenshot(activity.getWindow().getDecorView(), path);
    }

    /** Lets a layout pass run, then draws the window of the view into a PNG file. */
    public static void screenshot(View root, String path) throws Exception {
        // Without a layout pass the width and height can be 0, and createBitmap throws on a 0
        // size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
