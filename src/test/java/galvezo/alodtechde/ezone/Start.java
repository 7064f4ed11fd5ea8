package galvezo.alodtechde.ezone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandIns;

/**
 * The start (not a test; surefire's default includes skip this name): serves the sample data,
 * launches the launcher activity as a phone would, and follows each activity it opens, printing
 * it and writing its screenshot to target/start-N-Name.png. Run: see README, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // AllValues is not configured here; the launched splash sets it itself.
        StandIns.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splashActivity.class);
        // Stops after 8 screens, or earlier when a screen starts nothing within 15 s and intent is
        // null.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // Only explicit intents can be followed, because the class comes from the intent's
            // component. setup() takes each screen through create, start and resume.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Runs the screen for up to 15 s, the looper clock keeping pace with real time, or until it opens another.
            for (int i = 0; i < 150 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            // The screenshot is taken once the screen has started another or timed out. The file
            // path is relative to the working directory.
            String name = "target/start-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            View decor = activity.getWindow().getDecorView();
            // With w360dp-h640dp-xhdpi (scale 2), the window is about 720 × 1280 px.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(name)) {
                // PNG is lossless, so the quality 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " -> " + name);
        }
    }
}
