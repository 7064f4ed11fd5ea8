/*
 * Tests splashActivity against the servers StandIns runs: what it stores in the "AllValues"
 * preferences, which screen it opens for a launch with or without a "key" extra, and that later
 * database changes open nothing more. launch() builds the splash through setup, idles until it has
 * started another activity, then stops and destroys it and returns that intent. write() and
 * change() edit the served tree through the legacy Firebase client. change(null) puts the tree
 * back, so later tests in the same JVM see the sample data.
 */
package galvezo.alodtechde.ezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.firebase.client.Firebase;

import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class splashActivityTest {

    /**
     * The tests read the splash's saved values from this preferences file.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
    }

    static Intent launch(String key) {
        return launch(key, false);
    }

    /**
     * Launches the splash (with that "key" extra unless null) and returns the screen it opens; the
     * splash then stops and is destroyed, as it has finished. leave: the user leaves it at once.
     */
    static Intent launch(String key, boolean leave) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splashActivity.class);
        // setup() runs create, start and resume; the "key" extra is added only for a non-null key.
        ActivityController<splashActivity> splash = Robolectric.buildActivity(splashActivity.class, key == null ? intent : intent.putExtra("key", key)).setup();
        if (leave) {
            // Stopping first models a user who leaves before the lookup answers, so the screen is
            // still expected to open afterwards.
            splash.pause().stop();
        }
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue as it returns it, so the loop
        // keeps it here instead of peeking.
        Screens.idleUntil("the splash opening a screen", 30, () -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        if (!leave) {
            splash.pause().stop();
        }
        // Destroying ends this splash's lifecycle, so the next launch works on a new activity.
        splash.destroy();
        return started[0];
    }

    /** Sets value (null removes it) at that database URL, as an editor of the database would, and waits until the database has it. */
    public static void write(String url, Object value) {
        boolean[] done = {false};
        // The listener runs on success and on error alike, so done means only that the database
        // answered.
        new Firebase(url).setValue(value, (error, ref) -> done[0] = true);
        Screens.idleUntil("the write at " + url, 30, () -> done[0]);
    }

    /**
     * Adds (value "1") or removes (null) a child "changed" under the configuration, the ads, a movie
     * and a web series of the sample data, then gives anything that listens there 5 s to answer.
     */
    public static void change(Object value) {
        // The hosts differ, but StandInServers serves one tree for every host, so each path lands
        // in the same data the app reads.
        for (String node : new String[] {"https://app-data.example/path", "https://config-store.example/mixData/ezoneadmob",
                "https://movies-db.example/catalog/all/allMovie/m01", "https://movies-db.example/catalog/movie/webSeries/w01"}) {
            write(node + "/changed", value);
        }
        long end = System.currentTimeMillis() + 5000;
        // The condition turns true only once 5 s of wall time have passed, so this waits the full
        // 5 s for any reaction.
        Screens.idleUntil("5 s", 30, () -> System.currentTimeMillis() > end);
    }

    @Test
    public void launchStoresTheConfigAndAdNodesAndOpensTheMainScreen() {
        // start() does nothing if the sample data is already served in this JVM.
        StandIns.start();
        assertEquals(playerActivity.class.getName(), launch(null).getComponent().getClassName());
        assertEquals("https://movies-db.example/catalog/all/", prefs().getString("all", null));
        assertEquals("https://config-store.example/mixData/", prefs().getString("mixData", null));
        assertEquals(StandIns.BACKEND, prefs().getString("urlPath", null));
        assertEquals("false", prefs().getString("databaseUseOrNot", null));
        assertEquals("stand-in-banner", prefs().getString("bannerId", null));
    }

    @Test
    public void keyOpensTheDetailOfItsItemFromTheCacheTheDatabaseOrTheBackend() {
        Screens.configure(false);
        // A key of "false" matches no item and leads to the main screen.
        assertEquals(playerActivity.class.getName(), launch("false").getComponent().getClassName());

        // The key below equals the cached movie's videoUrl, so the detail screen is built from
        // these cached fields: movieName as is, and htmlFile as shareUrl.
        prefs().edit().putString("AllListData", "[{\"videoUrl\":\"https://cached.example/v.mp4\",\"movieName\":\"Cached\","
                + "\"Industry\":\"Bollywood\",\"activity\":\"1\",\"htmlFile\":\"https://share-link.example/cached\"}]")
                .putString("webSeriesList", "[{\"videoUrl\":\"FALSE\",\"movieName\":\"S\",\"Industry\":\"webSeries\"}]").commit();
        Intent movie = launch("https://cached.example/v.mp4");
        assertEquals(detailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("Cached", movie.getStringExtra("movieName"));
        assertEquals("https://share-link.example/cached", movie.getStringExtra("shareUrl"));

        Screens.configure(false);
        // This URL is not in the cached lists, so its episode must come from the served data:
        // series "Shadow Valley", path "S1", episode 2.
        Intent series = launch("https://www.youtube.com/watch?v=ezone000018");
        assertEquals(webDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Shadow Valley", series.getStringExtra("key"));
        assertEquals("S1", series.getStringExtra("path"));
        assertEquals("2", series.getStringExtra("episodeNo"));
        assertEquals("https://www.youtube.com/watch?v=ezone000018", series.getStringExtra("videoUrl"));

        Screens.configure(true);
        // A URL found nowhere opens the main screen with a toast saying the link has expired.
        assertEquals(playerActivity.class.getName(), launch("https://gone.example/v.mp4").getComponent().getClassName());
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onceItHasOpenedAScreenDatabaseChangesOpenNoOther() {
        Screens.configure(false);
        assertEquals(playerActivity.class.getName(), launch(null).getComponent().getClassName());
        // A notification's item, looked up after the user has left the splash.
        assertEquals(webDetailActivity.class.getName(), launch("https://www.youtube.com/watch?v=ezone000018", true).getComponent().getClassName());
        // Adds "changed" children at each watched node; nothing may open, even for the splash that
        // was left early above.
        change("1");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Removing the children restores the sample tree for the other tests that share these
        // servers.
        change(null);
    }
}
