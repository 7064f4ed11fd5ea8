package galvezo.alodtechde.ezone.movies.movie.shortMovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.Firebase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/** The short movies tab in database mode, over the sample's three short movies (players 1, 2 and 3), and over 520 for paging. */
@RunWith(RobolectricTestRunner.class)
public class shortMoviesActivityTest {
    /**
     * Path of the catalogue in the sample tree; ALL_URL ends with it, so a database write under
     * ALL_URL reaches the records the tree holds.
     */
    static final String ALL = "catalog/all/allMovie";
    static final String PATH_URL = "https://movies-project.example/path", ALL_URL = "https://movies-db.example/" + ALL;
    /**
     * The last activity tab opened, kept so leaveTheTab can move it off the short movies tab.
     */
    private static playerActivity opened;

    /** Opens the main screen on a tab as a new app process does: no short movies loaded yet. */
    static playerActivity tab(JsonObject tree, boolean backend, int tab) {
        try {
            // startFlag is static and outlives a test within one process; setting it true makes
            // each test start as a fresh process would.
            Field startFlag = shortMoviesActivity.class.getDeclaredField("startFlag");
            startFlag.setAccessible(true);
            startFlag.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or removed field fails every test here rather than letting them run on the
            // previous test's state.
            throw new IllegalStateException(e);
        }
        return opened = Tabs.open(tree, backend, tab);
    }

    /** Selects a tab; its fragment comes at once, before any delayed work of the one it replaces. */
    static void select(playerActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Without this the fragment swap is only queued, and the next step would still see the old
        // tab.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** The tab's listeners go with it, so they do not act in the next test. */
    @After
    public void leaveTheTab() {
        // Selecting tab 0 replaces the short movies fragment, so its database listeners go before
        // the next test.
        select(opened, 0);
    }

    /**
     * Opens the tab, checks it lists every short movie and that the stored search names are
     * every catalogue name in order.
     */
    static RecyclerView open(JsonObject tree, boolean backend) {
        // Tab 3 is the short movies tab.
        playerActivity activity = tab(tree, backend, 3);
        RecyclerView list = activity.findViewById(R.id.shortMovieRecyclerView);
        SharedPreferences prefs = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
        // Every catalogue name, not only short movies: the stored search names cover the whole
        // catalogue.
        List<String> all = Tabs.names(tree, ALL, item -> true);
        // The client's cache may first give the catalogue that a test before served.
        Screens.idleUntil("the short movies", 30, () -> list.getAdapter() instanceof shortMovieAdapter && searchNames(prefs).size() == all.size());
        // A list comparison, so order counts as well as content.
        assertEquals(all, searchNames(prefs));
        shows(list, tree);
        return list;
    }

    static List<String> searchNames(SharedPreferences prefs) {
        // The "[]" default gives an empty list when nothing is stored yet, so the wait above keeps
        // polling.
        return Arrays.asList(new Gson().fromJson(prefs.getString("searchNameList", "[]"), String[].class));
    }

    /** Checks the list shows every short movie once (in random order, names capitalised). */
    static void shows(RecyclerView list, JsonObject tree) {
        playerActivity activity = (playerActivity) list.getContext();
        // Case-insensitive sets absorb the capitalised names and the random order, but would also
        // hide a duplicate row.
        TreeSet<String> shown = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        shown.addAll(Tabs.names(list));
        TreeSet<String> expected = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        expected.addAll(Tabs.names(tree, ALL, item -> item.get("Industry").getAsString().equals("short movie")));
        assertEquals(expected, shown);
        // Comparing the row count catches a movie shown twice, which the sets above collapse.
        assertEquals(expected.size(), Tabs.count(activity, R.id.shortMovieRecyclerView));
    }

    @Test
    public void aTapPlaysThroughItsPlayerAndTheDetailButtonOpensTheDetailWithItsLinks() {
        JsonObject tree = Tabs.sample();
        RecyclerView list = open(tree, false);
        playerActivity activity = (playerActivity) list.getContext();
        // The record's activity field, 1 to 3, indexes this array; index 0 is unused.
        Class<?>[] players = {null, VideoPlayer.class, Youtube.class, DrivePlayer.class};
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Tabs.row(list, i);
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            JsonObject item = Tabs.item(tree, ALL, name);
            Intent play = Tabs.click(activity, row.findViewById(R.id.image));
            assertEquals(players[item.get("activity").getAsInt()].getName(), play.getComponent().getClassName());
            assertEquals(item.get("videoUrl").getAsString(), play.getStringExtra("url"));
            Intent detail = Tabs.click(activity, row.findViewById(R.id.detailButton));
            assertEquals(detailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(item.get("videoUrl").getAsString(), detail.getStringExtra("url"));
            assertEquals(item.get("htmlFile").getAsString(), detail.getStringExtra("shareUrl"));
            assertEquals(item.get("movieName").getAsString(), detail.getStringExtra("movieName"));
        }
    }

    /** Coming back replays the first page from memory; a scroll then adds no movie shown already. */
    @Test
    public void comingBackToTheTabShowsEachShortMovieOnce() {
        JsonObject tree = Tabs.sample();
        playerActivity activity = (playerActivity) open(tree, false).getContext();
        // Leaving and coming back makes the tab replay its first page from memory.
        select(activity, 0);
        select(activity, 3);
        RecyclerView list = activity.findViewById(R.id.shortMovieRecyclerView);
        Screens.idleUntil("the short movies again", 30, () -> list.getAdapter() instanceof shortMovieAdapter);
        shows(list, tree);
    }

    /** Pages of 30 after a random first page, past 500 handed out, and again after a change rebuilds the list. */
    @Test
    public void pagesShowEveryShortMovieOnceAndReachTheListAfterALiveChange() {
        JsonObject tree = Tabs.sample();
        // The sample's three short movies plus 517 copies make 520, past the 500 handed out.
        Tabs.copies(tree, ALL, "m13", 517);
        playerActivity activity = tab(tree, false, 3);
        RecyclerView list = activity.findViewById(R.id.shortMovieRecyclerView);
        // The first page is always 30 rows.
        Screens.idleUntil("the first page", 30, () -> list.getAdapter() instanceof shortMovieAdapter && list.getAdapter().getItemCount() == 30);
        // 520 takes 18 pages: 17 of 30 and a last one of 10.
        assertEquals(520, scrollThrough(list));
        RecyclerView.Adapter<?> before = list.getAdapter();
        // A live change in the database makes the tab rebuild the list with a new adapter.
        new Firebase(ALL_URL + "/m13/movieName").setValue("Last Bus Home Again");
        Screens.idleUntil("the rebuilt list", 30, () -> list.getAdapter() != before);
        // An array, since the anonymous observer cannot assign a local.
        int[] told = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        assertEquals(520, scrollThrough(list));
        // At least one notification shows the later pages reach the rebuilt adapter, not the one
        // it replaced.
        assertTrue(told[0] > 0);
    }

    /** Scrolls to the last row until no more page comes; gives the item count. */
    static int scrollThrough(RecyclerView list) {
        int count;
        // Idling the main looper lets the page asked for by the scroll arrive; the loop stops once
        // a scroll adds nothing.
        do {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            ShadowLooper.idleMainLooper();
        } while (list.getAdapter().getItemCount() > count);
        return count;
    }

    /** Leaving before the delayed load, a refresh with no cache and path changes leave one listener each; leaving removes them. */
    @Test
    public void databaseListenersDoNotPileUpAndGoWithTheTab() {
        // Opening on tab 0 and going 3, 0, 3 leaves the tab before its delayed load runs.
        playerActivity activity = tab(Tabs.sample(), false, 0);
        select(activity, 3);
        select(activity, 0);
        select(activity, 3);
        RecyclerView list = activity.findViewById(R.id.shortMovieRecyclerView);
        Screens.idleUntil("the short movies", 30, () -> list.getAdapter() instanceof shortMovieAdapter);
        SharedPreferences prefs = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
        // Without the cached list the pull below is a refresh with no cache.
        prefs.edit().remove("AllListData").commit();
        Tabs.pull(activity.findViewById(R.id.refreshPage));
        // The reload writes the list back, so its return marks the refresh done.
        Screens.idleUntil("the reload", 30, () -> prefs.contains("AllListData"));
        for (int i = 0; i < 2; i++) {
            RecyclerView.Adapter<?> before = list.getAdapter();
            // Values 0 then 1, so each write is a real change of the path node.
            new Firebase(PATH_URL + "/stamp").setValue(i);
            Screens.idleUntil("the reload after a path change", 30, () -> list.getAdapter() != before);
        }
        // Re-entries, the refresh and both path changes must leave exactly one listener per node.
        assertEquals(1, Tabs.listeners(PATH_URL, shortMoviesActivity.class));
        assertEquals(1, Tabs.listeners(ALL_URL, shortMoviesActivity.class));
        select(activity, 0);
        // Removal is polled, since it need not happen at once.
        Screens.idleUntil("the listeners to go", 10, () -> Tabs.listeners(PATH_URL, shortMoviesActivity.class) + Tabs.listeners(ALL_URL, shortMoviesActivity.class) == 0);
    }
}
