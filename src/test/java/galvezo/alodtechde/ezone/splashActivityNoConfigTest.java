/*
 * Removes the top-level "path" node from the sample tree so the splash never gets its
 * configuration, then checks its timeout. Nothing is started before 30 s on the main looper's
 * clock, and at 30 s playerActivity opens with a toast about slow internet. The 3 s wall-clock
 * wait first gives the database's answer time to arrive, and the looper time that wait used is
 * subtracted from the idle that follows.
 */
package galvezo.alodtechde.ezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.StandIns;

/** Its own class (JVM): the database client keeps the tree it has seen. */
@RunWith(RobolectricTestRunner.class)
public class splashActivityNoConfigTest {

    @Test
    public void withoutConfigAfter30SecondsItSaysTheInternetIsSlowAndOpensTheMainScreen() {
        JsonObject tree = Tabs.sample();
        tree.remove("path");
        StandIns.startWith(tree.toString());
        splashActivity splash = Robolectric.buildActivity(splashActivity.class).setup().get();
        // Looper time at the start; if the wait then advances it by 3200 ms, the idle below runs
        // 29000 - 3200 = 25800 ms.
        long started = SystemClock.uptimeMillis();
        long end = System.currentTimeMillis() + 3000;
        Screens.idleUntil("the config's answer", 5, () -> System.currentTimeMillis() > end);
        // 29 s after the start on the looper's clock, however much of it the wait above took.
        ShadowLooper.idleMainLooper(started + 29000 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // peekNextStartedActivity leaves the queue untouched, so the check below can still take
        // the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // One more second crosses the 30 s mark.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(playerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Your Internet is Very Slow Please Check and Try Again", ShadowToast.getTextOfLatestToast());
    }
}
