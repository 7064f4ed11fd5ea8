/*
 * Drives shareActivity under Robolectric with view links or "activity" extras, then checks which
 * screen it starts next and with what extras, or that it only shows a toast. share builds and sets
 * up each screen and records its controller in opened. It then idles until a started intent or a
 * toast appears. leave tears down every recorded screen after each test, so none stays live into
 * the next. Each test first picks database or backend mode with Screens.configure and then shares.
 */
package galvezo.alodtechde.ezone.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.splashActivityTest;
import galvezo.alodtechde.ezone.movies.player.Youtube;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class shareActivityTest {

    /**
     * The intent has no target class, so only the manifest's intent filters decide which activity
     * would take it.
     */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The screens a test opened; the user leaves them at its end. */
    private static final List<ActivityController<shareActivity>> opened = new ArrayList<>();

    /** Opens shareActivity with that intent and returns the screen it opens (null when it only toasts). */
    private static Intent share(Intent intent) {
        // setClass retargets the caller's own intent at shareActivity, so the test's data and
        // extras reach the screen. setup runs create, start and resume.
        ActivityController<shareActivity> activity = Robolectric.buildActivity(shareActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), shareActivity.class)).setup();
        opened.add(activity);
        // This is a one-element array because a lambda cannot assign a local variable, yet it must
        // hand back the intent it found.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the lambda stores it on the
        // spot. If the screen only toasts, started[0] stays null and share returns null.
        Screens.idleUntil("share lookup", 30, () -> (started[0] = shadowOf(activity.get()).getNextStartedActivity()) != null
                || ShadowToast.getTextOfLatestToast() != null);
        return started[0];
    }

    /**
     * opened is static, so it is cleared after the teardown loop; otherwise destroyed controllers
     * would be torn down again in the next test.
     */
    @After
    public void leave() {
        for (ActivityController<shareActivity> activity : opened) {
            activity.pause().stop().destroy();
        }
        opened.clear();
    }

    @Test
    public void sharedLinkOpensThePlayerAndActivityExtraTheDetail() {
        Screens.configure(false);
        Intent view = link("https://share-link.example/movie/monsoon-chase");
        // Resolving the bare view intent through the package manager shows that the manifest
        // routes share links to shareActivity.
        assertEquals(shareActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        Intent player = share(view);
        assertEquals(Youtube.class.getName(), player.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=ezone000002", player.getStringExtra("url"));

        // This intent has no data, only an "activity" extra holding a media URL. It must lead to
        // the movie detail with the movie's name and its share link.
        Intent detail = share(new Intent().putExtra("activity", "http://localhost:8089/media/river-of-stars.mp4"));
        assertEquals(detailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("River of Stars", detail.getStringExtra("movieName"));
        assertEquals("https://share-link.example/movie/river-of-stars", detail.getStringExtra("shareUrl"));

        // An episode's media URL leads to the series detail instead: the series name goes in
        // "key", the season in "path", and the episode number is a string.
        Intent series = share(new Intent().putExtra("activity", "http://localhost:8089/media/shadow-valley-s1-e1.mp4"));
        assertEquals(webDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Shadow Valley", series.getStringExtra("key"));
        assertEquals("S1", series.getStringExtra("path"));
        assertEquals("1", series.getStringExtra("episodeNo"));
    }

    @Test
    public void backendFindsAnEpisodeLinkAndAnUnknownLinkHasExpired() {
        Screens.configure(true);
        Intent player = share(link("https://share-link.example/webseries/campus-days/S2/1"));
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:8089/media/campus-days-s2-e1.mp4", player.getStringExtra("url"));

        // An unknown link starts nothing, so share returns null, and the expiry toast is the only
        // sign.
        assertEquals(null, share(link("https://share-link.example/movie/gone")));
        assertEquals("This link is expire please watch other videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onceALinkIsOpenedOrHasExpiredDatabaseChangesOpenAndSayNothingMore() {
        Screens.configure(false);
        assertEquals(VideoPlayer.class.getName(), share(link("https://share-link.example/webseries/shadow-valley/S1/1")).getComponent().getClassName());
        assertEquals(detailActivity.class.getName(), share(new Intent().putExtra("activity", "http://localhost:8089/media/river-of-stars.mp4"))
                .getComponent().getClassName());
        assertNull(share(link("https://share-link.example/movie/gone")));
        // The user goes back from the expired link.
        opened.remove(2).pause().stop().destroy();
        // The toast count is taken before the change, so any toast caused by the change would show
        // up as a difference.
        int toasts = ShadowToast.shownToastCount();
        splashActivityTest.change("1");
        // The check is on the application's shadow, not on a screen, so a start from any of the
        // three screens created above would be caught.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        splashActivityTest.change(null);
    }
}
