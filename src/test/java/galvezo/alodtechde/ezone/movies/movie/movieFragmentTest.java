/*
 * Exercises the movies tab of the main screen over trees built from the sample. It covers the
 * poster slider and its play buttons, the genre buttons, the category rows and their More lists,
 * and listener counts across refreshes. It also covers the only-latest grid with paging, live
 * updates and a saved fallback, the top-messages panel and the app promotion. Helpers build the
 * tree, open tab 1 and wait for its list, reach the stored values, idle for a time, wait for the
 * database client to sync and read row titles. Several tests write to the database through new
 * Firebase references and wait for the screen to react.
 */
package galvezo.alodtechde.ezone.movies.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.Firebase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.DownloadSongService;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.movie.home.ViewPagerAdapter;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The movies tab in database mode, over the sample with ten more new, popular HD titles and a Drive poster. */
@RunWith(RobolectricTestRunner.class)
public class movieFragmentTest {
    /**
     * Node whose items the tab lists; copies made here sort right after the item they copy.
     */
    private static final String TAB = "catalog/movie/latestTab";

    /**
     * Ten copies of t01 rated "HD 720p" feed the HD rows, and banner b03 set to activity 3 makes
     * one poster play through DrivePlayer, index 3 of the player table in the slider test.
     */
    static JsonObject tree() {
        JsonObject tree = Tabs.sample();
        Tabs.copies(tree, TAB, "t01", 10, "rating", "HD 720p");
        Tabs.node(tree, "catalog/movie/movieBanner/b03").addProperty("activity", "3");
        return tree;
    }

    /**
     * Selects tab 1 and waits up to 30 seconds for the tab's list to fill, so every caller starts
     * from a loaded tab.
     */
    static playerActivity open(JsonObject tree, boolean backend) {
        playerActivity activity = Tabs.open(tree, backend, 1);
        Screens.idleUntil("the movies tab", 30, () -> Tabs.count(activity, R.id.recentList) > 0);
        return activity;
    }

    /**
     * The app's stored values, which hold the node addresses read below (such as "movie" and
     * "mixData") as well as saved lists.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for about that many seconds. */
    public static void idleFor(int seconds) {
        // Deadline in milliseconds; idleUntil gets 30 seconds of slack beyond it so that it never
        // gives up before the deadline passes.
        long end = System.currentTimeMillis() + seconds * 1000L;
        Screens.idleUntil("the time to pass", seconds + 30, () -> System.currentTimeMillis() > end);
    }

    /**
     * Waits until the app's database client holds the tree now served (not one cached from an
     * earlier test): the server answers a write after the listens the client sent before it.
     */
    public static void synced() {
        // One completion callback per host; the counter reaching 2 means both writes were
        // answered, and so were the listens sent before them.
        int[] done = {0};
        for (String host : new String[] {"https://movies-db.example/", "https://config-store.example/"}) {
            new Firebase(host + "sync").setValue("done", (error, node) -> done[0]++);
        }
        Screens.idleUntil("the database client", 60, () -> done[0] == 2);
    }

    /** The titles of the rows of a list. */
    static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Tabs.row scrolls each row into view first, so every row is read, not only those on
            // screen.
            titles.add(((TextView) Tabs.row(rows, i).findViewById(R.id.text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void posterSliderAdvancesAndItsServerButtonsPlayThroughThePostersPlayer() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waits for the posters and then up to 12 seconds for the slider to leave its first page
        // by itself.
        Screens.idleUntil("the posters", 30, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int first = pager.getCurrentItem();
        Screens.idleUntil("the slider to advance", 12, () -> pager.getCurrentItem() != first);
        // Indexed by a poster's activity value: 1 gives VideoPlayer, 2 Youtube and 3 DrivePlayer,
        // while index 0 has no player.
        Class<?>[] players = {null, VideoPlayer.class, Youtube.class, DrivePlayer.class};
        Set<String> played = new HashSet<>();
        // Only pages the pager has laid out are children, so each one is matched back to its
        // poster by the name it shows.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            String name = ((TextView) page.findViewById(R.id.movieName)).getText().toString();
            JsonObject poster = Tabs.item(tree, "catalog/movie/movieBanner", name);
            // Tapping the poster image must reveal the play layout that holds the two server
            // buttons.
            page.findViewById(R.id.imageView).performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());
            Class<?> player = players[poster.get("activity").getAsInt()];
            String[] servers = {"videoUrl", "videoUrlSecond"};
            int[] buttons = {R.id.button1, R.id.button2};
            for (int s = 0; s < 2; s++) {
                Intent started = Tabs.click(activity, page.findViewById(buttons[s]));
                String url = poster.get(servers[s]).getAsString();
                // A server set to "FALSE" must start nothing; any other URL must reach the
                // poster's player with that URL and the name.
                if (url.equals("FALSE")) {
                    assertNull(started);
                } else {
                    assertEquals(player.getName(), started.getComponent().getClassName());
                    assertEquals(url, started.getStringExtra("url"));
                    assertEquals(name, started.getStringExtra("movieName"));
                    played.add(player.getName());
                }
            }
        }
        // The pages visited must have used all three players, which the b03 change in tree() makes
        // possible.
        assertEquals(3, played.size());
        // A poster whose industry is not known (a cached one) opens its play buttons as well.
        JsonObject unknown = Tabs.node(tree, "catalog/movie/movieBanner/b01").deepCopy();
        unknown.remove("Industry");
        // Builds the page outside the pager, from the copy turned into a justAddedMessages by
        // Gson.
        ViewPagerAdapter posters = new ViewPagerAdapter(activity, List.of(new Gson().fromJson(unknown, justAddedMessages.class)), 0);
        View page = (View) posters.instantiateItem(new FrameLayout(activity), 0);
        page.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());
    }

    @Test
    public void genreButtonsOpenTheCatalogueNarrowedToTheirIndustry() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        // Genre filters read the catalogue stored under AllListData, so no click happens before it
        // is saved.
        Screens.idleUntil("the catalogue", 30, () -> activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).contains("AllListData"));
        int[] buttons = {R.id.bollywood, R.id.hollywoodHindi, R.id.hollywoodEnglish, R.id.south, R.id.punjabi, R.id.adult};
        // Industry values follow the order of the buttons; the Hollywood in Hindi button filters
        // on plain "Hollywood".
        String[] industries = {"Bollywood", "Hollywood", "HollywoodEnglish", "South", "Punjabi", "Adult"};
        for (int i = 0; i < buttons.length; i++) {
            Intent filter = Tabs.click(activity, activity.findViewById(buttons[i]));
            String industry = industries[i];
            assertEquals(Tabs.names(tree, "catalog/all/allMovie", item -> item.get("Industry").getAsString().equals(industry)),
                    Tabs.shown(FilterActivity.class, filter));
        }
    }

    @Test
    public void categoryRowsAndTheirMoreOpenTheRowsList() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        // With the app bar collapsed, the tab shows 19 genre rows instead of its single latest
        // list.
        Screens.idleUntil("the genre rows", 10, () -> Tabs.count(activity, R.id.recentList) == 19);
        RecyclerView rows = activity.findViewById(R.id.recentList);
        for (int i = 0; i < 19; i++) {
            View row = Tabs.row(rows, i);
            String title = ((TextView) row.findViewById(R.id.text)).getText().toString();
            // Two Hollywood row titles differ from their stored keys, so they are mapped before
            // matching.
            String key = title.replace("Hollywood in Hindi", "Hollywood").replace("Hollywood in English", "HollywoodEnglish");
            // "Latest" takes every item; "Popular", "Latest HD Print" and "All HD Print" each test
            // their own field; and any row also matches an item whose catergory or Industry equals
            // its key, case aside.
            List<String> list = Tabs.names(tree, TAB, item -> title.equals("Latest")
                    || title.equals("Popular") && item.get("latestCatergory").getAsString().equals("yes")
                    || title.equals("Latest HD Print") && item.get("latest").getAsString().equals("yes")
                    || title.equals("All HD Print") && item.get("rating").getAsString().matches("HD (720|1080)p")
                    || item.get("catergory").getAsString().equalsIgnoreCase(key) || item.get("Industry").getAsString().equalsIgnoreCase(key));
            // More shows only with at least ten matches, and the row itself shows at most ten; for
            // example, 12 matches give 10 cards and a visible More, while 4 give 4 cards and no
            // More.
            assertEquals(title, list.size() >= 10 ? View.VISIBLE : View.GONE, row.findViewById(R.id.more).getVisibility());
            assertEquals(title, Math.min(list.size(), 10), Tabs.count(row, R.id.recyclerView));
            // More opens the row's full matching list in key order.
            assertEquals(title, list, Tabs.shown(MoreActivity.class, Tabs.click(activity, row.findViewById(R.id.moreListLayout))));
        }
    }

    @Test
    public void refreshesAndAnUpdateOfTheListModeNodeKeepTheGenreRowsAndOneConfigAndLatestListener() throws Exception {
        playerActivity activity = open(tree(), false);
        // Syncs first, so the counts below are taken over this test's tree.
        synced();
        // A config node and the tab's latestTab node, each of which must keep its listener count
        // through two reloads and an update.
        String config = "https://movies-db.example/path", latest = prefs().getString("movie", null) + "latestTab";
        int configListeners = Tabs.listeners(config, null), latestListeners = Tabs.listeners(latest, null);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshPage);
        for (int i = 0; i < 2; i++) {
            Tabs.pull(refresh);
            Screens.idleUntil("the reload", 30, () -> !refresh.isRefreshing());
        }
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        Screens.idleUntil("the genre rows", 10, () -> Tabs.count(activity, R.id.recentList) == 19);
        RecyclerView rows = activity.findViewById(R.id.recentList);
        List<String> shown = titles(rows);
        boolean[] saved = {false};
        // Writing a child note under the list-mode node fires its listener but leaves the mode
        // value as it was, and the rows must come back the same and not duplicated.
        new Firebase(prefs().getString("mixData", null) + "ezoneonlyLatestList/note").setValue("saved again", (error, node) -> saved[0] = true);
        Screens.idleUntil("the update", 30, () -> saved[0]);
        // One more second lets any rebuild caused by the update land before the titles are
        // compared.
        idleFor(1);
        assertEquals(shown, titles(rows));
        assertEquals(configListeners, Tabs.listeners(config, null));
        assertEquals(latestListeners, Tabs.listeners(latest, null));
        // Leaves the tab, so that its collapsed rows take no part in a later test.
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(0).select();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlyLatestGridPagesAfterANewTopMessageAndTakesAnUpdateWithoutRepeats() {
        JsonObject tree = Tabs.sample();
        Tabs.node(tree, "mixData/ezoneonlyLatestList").addProperty("value", "true");
        Tabs.copies(tree, TAB, "t12", 50);
        playerActivity activity = open(tree, false);
        synced();
        // The first page is 51 rows, and the saved latestList must already hold "Rise Again 49",
        // the name of the last of the 50 copies.
        Screens.idleUntil("the first page", 30, () -> Tabs.count(activity, R.id.recentList) == 51
                && prefs().getString("latestList", "").contains("Rise Again 49"));
        // A new top message arrives before paging, and the grid must still page correctly after
        // it.
        new Firebase(prefs().getString("mixData", null) + "ezoneTopMessages/text").setValue("What's newer");
        TextView topic = activity.findViewById(R.id.topTextTopic);
        Screens.idleUntil("the new top message", 30, () -> topic.getText().toString().equals("What's newer"));
        RecyclerView grid = activity.findViewById(R.id.recentList);
        boolean[] notified = {false};
        // The next page must reach the adapter as a data-set change, which this observer records.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified[0] = true;
            }
        });
        grid.scrollToPosition(50);
        ShadowLooper.idleMainLooper();
        assertEquals(62, Tabs.count(activity, R.id.recentList));
        assertTrue("the grid hears of its next page", notified[0]);
        // Adds t13, a renamed copy of t01, both to the local tree (for the expected names) and to
        // the database as a Map built by Gson.
        JsonObject added = Tabs.node(tree, TAB + "/t01").deepCopy();
        added.addProperty("movieName", "River of Stars Again");
        Tabs.node(tree, TAB).add("t13", added);
        new Firebase(prefs().getString("movie", null) + "latestTab/t13").setValue(new Gson().fromJson(added, Map.class));
        // The update puts the grid back to its first page of 51, and scrolling then gives 63, the
        // 62 plus t13 with no item repeated.
        Screens.idleUntil("the update", 30, () -> Tabs.count(activity, R.id.recentList) == 51);
        grid.scrollToPosition(50);
        ShadowLooper.idleMainLooper();
        assertEquals(63, Tabs.count(activity, R.id.recentList));
        assertEquals(Tabs.names(tree, TAB, item -> true), Tabs.shown(MoreActivity.class, Tabs.click(activity, activity.findViewById(R.id.moreListLayout))));
    }

    @Test
    public void onlyLatestGridShowsItsSavedListWhileTheServerHasNone() {
        JsonObject tree = Tabs.sample();
        Tabs.node(tree, "mixData/ezoneonlyLatestList").addProperty("value", "true");
        JsonArray saved = new JsonArray();
        List<String> names = new ArrayList<>();
        // Removes latestTab from the served tree and keeps its items, in the tree's own order, as
        // the saved list.
        for (Map.Entry<String, JsonElement> item : Tabs.node(tree, "catalog/movie").remove("latestTab").getAsJsonObject().entrySet()) {
            saved.add(item.getValue());
            names.add(item.getValue().getAsJsonObject().get("movieName").getAsString());
        }
        // Opens on tab 0, so the saved list is written before the movies tab first loads.
        playerActivity activity = Tabs.open(tree, false, 0);
        synced();
        // commit stores the list synchronously, before tab 1 is selected.
        prefs().edit().putString("latestList", saved.toString()).commit();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        Screens.idleUntil("the saved grid", 30, () -> Tabs.count(activity, R.id.recentList) > 0);
        assertEquals(names, Tabs.names(activity.findViewById(R.id.recentList)));
    }

    @Test
    public void topMessagesPanelOpensAndCloses() {
        playerActivity activity = open(null, false);
        // Two ids: messegesLayout is the tappable panel, and messagesLayout holds the lines it
        // shows and hides.
        View panel = activity.findViewById(R.id.messegesLayout), lines = activity.findViewById(R.id.messagesLayout);
        Screens.idleUntil("the top messages", 30, () -> panel.getVisibility() == View.VISIBLE);
        assertEquals("What's new", ((TextView) activity.findViewById(R.id.topTextTopic)).getText().toString());
        assertEquals(2, Tabs.count(activity, R.id.recyclerViewList));
        // The taps alternate the lines: panel opens, up arrow closes, down arrow opens, panel
        // closes; the up arrow is visible only while the lines are.
        int[] taps = {R.id.messegesLayout, R.id.upperArrowButton, R.id.downArrowButton, R.id.messegesLayout};
        for (int i = 0; i < taps.length; i++) {
            activity.findViewById(taps[i]).performClick();
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, lines.getVisibility());
            assertEquals(lines.getVisibility(), activity.findViewById(R.id.upperArrowButton).getVisibility());
        }
    }

    @Test
    public void appPromotionStartsItsDownload() {
        playerActivity activity = open(null, false);
        Screens.idleUntil("the promotion", 30, () -> activity.findViewById(R.id.apkDownloadLayout).getVisibility() == View.VISIBLE);
        assertEquals("Try Ezone Music, our new app", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        activity.findViewById(R.id.downloadButton).performClick();
        // The button starts DownloadSongService rather than downloading itself, and the service is
        // then run by hand so that its request reaches the download manager.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadSongService.class, service).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request recorded by Robolectric's download manager is the one the service
        // queued.
        assertEquals("http://localhost:8089/apk/ezone-music.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getDestination().getPath().endsWith("/Download/DownloadManager/EzoneMusic.apk"));
    }
}
