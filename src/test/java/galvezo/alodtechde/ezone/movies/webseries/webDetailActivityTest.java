package galvezo.alodtechde.ezone.movies.webseries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.Download.InnerDownloadActivity;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class webDetailActivityTest {

    static JsonObject item(String id) {
        return new Gson().fromJson(StandIns.tree("/catalog/movie/webSeries/" + id), JsonObject.class);
    }

    /** The intent of a shared episode link, as splashActivity sends it (flag "0" with the links). */
    static Intent fromSplash(String id) {
        // Most extras copy one record field under a different name: "latest" becomes "episodeNo",
        // "movieName" becomes "fullName" and "pathName" becomes "path".
        JsonObject e = item(id);
        return new Intent(RuntimeEnvironment.getApplication(), webDetailActivity.class)
                .putExtra("url", s(e, "ImageUrlHorizontal")).putExtra("DriveUrl", s(e, "driveImageUrlHorizontal"))
                .putExtra("key", s(e, "keyName")).putExtra("episodeNo", s(e, "latest")).putExtra("activity", s(e, "activity"))
                .putExtra("videoUrl", s(e, "videoUrl")).putExtra("urlSecond", s(e, "videoUrlSecond"))
                .putExtra("downloadUrlFirst", s(e, "downloadUrlOne")).putExtra("downloadUrlSecond", s(e, "downloadUrlSecond"))
                .putExtra("directLinkFirst", s(e, "directOne")).putExtra("directLinkSecond", s(e, "directSecond"))
                .putExtra("flag", "0").putExtra("fullName", s(e, "movieName")).putExtra("path", s(e, "pathName"))
                .putExtra("recentBackFlag", 5);
    }

    /** The intent of a season card, as shortListAdapter.openItem and ViewPagerAdapter send it. */
    static Intent fromCard(String id) {
        // Unlike fromSplash, this always asks for episode "1", adds "htmlFile" and carries no
        // video or download links.
        JsonObject e = item(id);
        return new Intent(RuntimeEnvironment.getApplication(), webDetailActivity.class)
                .putExtra("url", s(e, "ImageUrlHorizontal")).putExtra("DriveUrl", s(e, "driveImageUrlHorizontal"))
                .putExtra("key", s(e, "keyName")).putExtra("episodeNo", "1").putExtra("flag", "0")
                .putExtra("path", s(e, "pathName")).putExtra("activity", s(e, "activity")).putExtra("htmlFile", s(e, "htmlFile"));
    }

    static String s(JsonObject e, String name) {
        // Gson's get returns null for an absent field, so a missing field ends in a
        // NullPointerException here.
        return e.get(name).getAsString();
    }

    static String text(webDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the screen shows the episode and its recommendations. */
    static void shown(webDetailActivity a, String episode) {
        // Both conditions must hold: the loading bar must be gone, and the title must start with
        // the given text. Matching the start lets callers pass "Episode-2" when the title reads
        // "Episode-2 (HD 720p)".
        Screens.idleUntil(episode, 30, () -> a.findViewById(R.id.loadingBarLayout).getVisibility() == View.GONE
                && text(a, R.id.episodeNameText).startsWith(episode));
    }

    static webDetailActivity open(Intent intent, String episode) {
        webDetailActivity a = Robolectric.buildActivity(webDetailActivity.class, intent).setup().get();
        shown(a, episode);
        return a;
    }

    /** A tap as a finger makes it: DOWN and UP over the row at that position, dispatched to the list. */
    static void tap(webDetailActivity a, int listId, int position, String episode) {
        RecyclerView list = a.findViewById(listId);
        // findViewByPosition returns null for a row that is not laid out, so only positions that
        // are on screen can be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        // getX and getY are relative to the parent list, so this is the row's centre in the list's
        // coordinates, where the events are sent.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point go through the list's own touch
        // handling instead of a performClick on the row. shown then waits for the episode that the
        // tap should bring up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shown(a, episode);
    }

    static Intent click(webDetailActivity a, int id) {
        // Idling the main looper runs work the click posted. getNextStartedActivity then returns
        // null when the click started nothing.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The database-mode and backend-mode test classes share this check. For w06, the screen shows
     * Season-1 with three episodes, a single season chip reading S2 and four recommendations.
     */
    static void opensAnEpisode(boolean backend) {
        Screens.configure(backend);
        webDetailActivity a = open(fromSplash("w06"), "Episode-2 (HD 720p)");
        assertEquals("Shadow Valley", text(a, R.id.movieNameText));
        assertEquals("Season-1", text(a, R.id.seasonNameText));
        assertEquals(3, Tabs.count(a, R.id.episodeList));
        RecyclerView seasons = a.findViewById(R.id.seasonList);
        assertEquals(1, Tabs.count(a, R.id.seasonList));
        assertEquals("S2", ((TextView) seasons.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(4, Tabs.count(a, R.id.recommenderList));
    }

    @Test
    public void openingAnEpisodeShowsItsSeriesChipsAndRecommendations() {
        opensAnEpisode(false);
    }

    @Test
    public void afterLeavingAndReturningOneTapShowsTheSeasonOnce() {
        Screens.configure(false);
        ActivityController<webDetailActivity> screen = Robolectric.buildActivity(webDetailActivity.class, fromSplash("w06")).setup();
        webDetailActivity a = screen.get();
        shown(a, "Episode-2");
        // Waits until the interstitial ad id is stored under AllValues before the screen leaves
        // and returns.
        Screens.idleUntil("the ad ids", 30, () -> a.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("admobinterstitialId", null) != null);
        screen.pause().stop().restart().resume();
        // AdCounter is static on detailActivity. Starting it at -100 makes a single increment read
        // -99, so a handler added twice across the restart would show as -98.
        detailActivity.AdCounter = -100;
        tap(a, R.id.seasonList, 0, "Episode-1");
        assertEquals(-99, detailActivity.AdCounter);
    }

    @Test
    public void aCatalogueChangeRedrawsTheSeasonShownNow() {
        Screens.configure(false);
        StandIns.startWith(Tabs.sample().toString());
        webDetailActivity a = open(fromSplash("w06"), "Episode-2");
        tap(a, R.id.seasonList, 0, "Episode-1");
        // w08 is the episode now shown (Season-2, Episode-1). The write goes through the database
        // client, and the screen must pick it up from the cached list.
        new Firebase("https://movies-db.example/catalog/movie/webSeries/w08/rating").setValue("4K");
        Screens.idleUntil("the change", 30, () -> a.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("webSeriesList", "").contains("4K"));
        assertEquals("Season-2", text(a, R.id.seasonNameText));
        assertEquals("Episode-1 (4K)", text(a, R.id.episodeNameText));
        Screens.idleUntil("stored", 10, () -> StandIns.tree("/catalog/movie/webSeries/w08/rating").contains("4K"));
    }

    @Test
    public void tappingAnEpisodeSeasonOrRecommendationShowsIt() {
        Screens.configure(false);
        webDetailActivity a = open(fromCard("w01"), "Episode-1");
        // Position 2 is the third episode. The season stays Season-1 until the season chip at
        // position 0 is tapped.
        tap(a, R.id.episodeList, 2, "Episode-3");
        assertEquals("Season-1", text(a, R.id.seasonNameText));
        tap(a, R.id.seasonList, 0, "Episode-1");
        assertEquals("Season-2", text(a, R.id.seasonNameText));
        // The third recommendation belongs to another series, which opens at its Season-1.
        tap(a, R.id.recommenderList, 2, "Episode-1");
        assertEquals("Campus Days", text(a, R.id.movieNameText));
        assertEquals("Season-1", text(a, R.id.seasonNameText));
    }

    /**
     * button1 is server 1. It must start the given player class with the record's videoUrl in
     * "url".
     */
    static void play(webDetailActivity a, String id, Class<?> player) {
        Intent first = click(a, R.id.button1);
        assertEquals(player.getName(), first.getComponent().getClassName());
        assertEquals(s(item(id), "videoUrl"), first.getStringExtra("url"));
    }

    @Test
    public void serversPlayThroughTheNamedPlayerAndFalseServerSaysSo() {
        Screens.configure(false);
        webDetailActivity a = open(fromSplash("w05"), "Episode-1");
        // playLayout reveals the server buttons, which the play checks below click.
        click(a, R.id.playLayout);
        assertEquals(View.VISIBLE, a.findViewById(R.id.playerServerLayout).getVisibility());
        play(a, "w05", VideoPlayer.class);
        // For w05, server 2 starts no screen and shows a toast instead.
        assertNull(click(a, R.id.button2));
        assertEquals("Try On Server 1 to Play Video", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.episodeList, 1, "Episode-2");
        play(a, "w06", Youtube.class);
        // w06's second server carries the record's videoUrlSecond.
        assertEquals(s(item("w06"), "videoUrlSecond"), click(a, R.id.button2).getStringExtra("url"));
        tap(a, R.id.episodeList, 2, "Episode-3");
        play(a, "w07", DrivePlayer.class);
    }

    static void downloads(webDetailActivity a, String id) {
        // Every link extra is compared with the record of the episode on screen, which is not the
        // card's own record.
        Intent intent = click(a, R.id.downloadIcon);
        JsonObject e = item(id);
        assertEquals(InnerDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(s(e, "videoUrl"), intent.getStringExtra("url"));
        assertEquals(s(e, "downloadUrlOne"), intent.getStringExtra("downloadUrlFirst"));
        assertEquals(s(e, "downloadUrlSecond"), intent.getStringExtra("downloadUrlSecond"));
        assertEquals(s(e, "directOne"), intent.getStringExtra("directLinkFirst"));
        assertEquals(s(e, "directSecond"), intent.getStringExtra("directLinkSecond"));
    }

    @Test
    public void downloadOpensTheDownloadScreenWithTheEpisodesLinks() {
        Screens.configure(false);
        webDetailActivity a = open(fromCard("w02"), "Episode-1");
        // The w02 card opens an episode whose links are w08's, and the next episode's links are
        // w09's.
        downloads(a, "w08");
        tap(a, R.id.episodeList, 1, "Episode-2");
        downloads(a, "w09");
    }

    @Test
    public void openingBySeasonShowsItsFirstEpisodeWithItsLinks() {
        Screens.configure(false);
        JsonObject season = item("w01");
        // flag "1" with a "season" extra replaces the episode and path extras. The screen must
        // start at that season's first episode, w05.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webDetailActivity.class)
                .putExtra("url", s(season, "ImageUrlHorizontal")).putExtra("DriveUrl", s(season, "driveImageUrlHorizontal"))
                .putExtra("key", s(season, "keyName")).putExtra("season", s(season, "pathName")).putExtra("flag", "1");
        webDetailActivity a = open(intent, "Episode-1");
        assertEquals("Shadow Valley", text(a, R.id.movieNameText));
        assertEquals("Season-1", text(a, R.id.seasonNameText));
        downloads(a, "w05");
        tap(a, R.id.episodeList, 1, "Episode-2");
        downloads(a, "w06");
    }

    @Test
    public void shareHandsAShortLinkForTheEpisodeToActionSend() {
        Screens.configure(false);
        webDetailActivity a = open(fromSplash("w06"), "Episode-2");
        a.findViewById(R.id.shareButton).performClick();
        Intent[] chooser = new Intent[1];
        // The chooser may start only after more looper work, so the test idles until a started
        // intent is recorded.
        Screens.idleUntil("chooser", 10, () -> (chooser[0] = shadowOf(a).getNextStartedActivity()) != null);
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* cross line breaks. After the share host, the link must be one run of word
        // characters followed by a space.
        assertTrue(text, text.matches("(?s).*WebSeries Name : Shadow Valley Season-1 Episode 2\nLink : https://share-link\\.example/\\w+ .*"));
    }

    static boolean visible(webDetailActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void saveAddsTheEpisodeToThePlaylistItsMarkShowsAndUnsaveRemovesIt() {
        Screens.configure(false);
        String html = s(item("w06"), "htmlFile");
        webDetailActivity a = open(fromSplash("w06"), "Episode-2");
        assertFalse(visible(a, R.id.saveblue));
        click(a, R.id.savegrey);
        Screens.idleUntil("saved", 10, () -> StandIns.tree("/ezonePlaylist/PRI98036").contains(html));
        // A second screen for the same episode must read the saved state and show the blue mark in
        // place of the grey one.
        webDetailActivity again = open(fromSplash("w06"), "Episode-2");
        Screens.idleUntil("saved mark", 10, () -> visible(again, R.id.saveblue) && !visible(again, R.id.savegrey));
        click(again, R.id.saveblue);
        // Unsaving swaps the marks at once, while the playlist entry is removed later, hence the
        // wait that follows.
        assertTrue(visible(again, R.id.savegrey));
        Screens.idleUntil("removed", 10, () -> !StandIns.tree("/ezonePlaylist/PRI98036").contains(html));
    }

    @Test
    public void likeTogglesItsMarkAndBackReturnsToTheMainScreen() {
        Screens.configure(false);
        webDetailActivity a = open(fromSplash("w05"), "Episode-1");
        click(a, R.id.likegrey);
        assertTrue(visible(a, R.id.likeblue) && !visible(a, R.id.likegrey));
        click(a, R.id.likeblue);
        assertTrue(visible(a, R.id.likegrey) && !visible(a, R.id.likeblue));
        Intent main = click(a, R.id.crossButton);
        assertEquals(playerActivity.class.getName(), main.getComponent().getClassName());
        // assertEquals on the flags requires FLAG_ACTIVITY_CLEAR_TOP and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(a.isFinishing());
    }
}
