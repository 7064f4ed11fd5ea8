package galvezo.alodtechde.ezone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;


import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class splashActivityTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
    }

    /** Launches the splash (with that "key" extra unless null) and returns the screen it opens. */
    static Intent launch(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splashActivity.class);
        splashActivity splash = Robolectric.buildActivity(splashActivity.class, key == null ? intent : intent.putExtra("key", key)).setup().get();
        Intent[] started = new Intent[1];
        Screens.idleUntil("the splash opening a screen", 30, () -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void launchStoresTheConfigAndAdNodesAndOpensTheMainScreen() {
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
        assertEquals(playerActivity.class.getName(), launch("false").getComponent().getClassName());

        prefs().edit().putString("AllListData", "[{\"videoUrl\":\"https://cached.example/v.mp4\",\"movieName\":\"Cached\","
                + "\"Industry\":\"Bollywood\",\"activity\":\"1\",\"htmlFile\":\"https://share-link.example/cached\"}]")
                .putString("webSeriesList", "[{\"videoUrl\":\"FALSE\",\"movieName\":\"S\",\"Industry\":\"webSeries\"}]").commit();
        Intent movie = launch("https://cached.example/v.mp4");
        assertEquals(detailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("Cached", movie.getStringExtra("movieName"));
        assertEquals("https://share-link.example/cached", movie.getStringExtra("shareUrl"));

        Screens.configure(false);
        Intent series = launch("https://www.youtube.com/watch?v=ezone000018");
        assertEquals(webDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Shadow Valley", series.getStringExtra("key"));
        assertEquals("S1", series.getStringExtra("path"));
        assertEquals("2", series.getStringExtra("episodeNo"));
        assertEquals("https://www.youtube.com/watch?v=ezone000018", series.getStringExtra("videoUrl"));

        Screens.configure(true);
        assertEquals(playerActivity.class.getName(), launch("https://gone.example/v.mp4").getComponent().getClassName());
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
    }
}
