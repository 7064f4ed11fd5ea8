/*
 * Exercises the web series tab, tab index 2 of playerActivity, in database mode over the sample
 * extended with 50 copies of w04. Before each case, reflection resets the tab's static first-load
 * flag and list. start or open then serves the tree, selects the tab and waits until the grid has
 * cards. The tests read the rows, grid and slider and the AllValues cache. They push changes with
 * write and use the kept controller to leave, restart or destroy the screen. Each test that
 * changes a value writes the sample's value back at its end.
 */
package galvezo.alodtechde.ezone.movies.webseries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.Firebase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.movie.FilterActivity;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import standin.StandIns;

/** The web series tab in database mode, over the sample with 50 more seasons (54). */
@RunWith(RobolectricTestRunner.class)
public class webseriesActivityTest {
    static final String SERIES = "catalog/movie/webSeries";

    /** The tab keeps its first-load flag and its list in static fields, as an app process does: each case starts afresh. */
    @Before
    public void firstViewCreation() throws ReflectiveOperationException {
        // Both fields are static and so outlive any one activity. They are set to true and null,
        // as in a fresh process.
        Field startFlag = webseriesActivity.class.getDeclaredField("startFlag");
        startFlag.setAccessible(true);
        startFlag.set(null, true);
        Field list = webseriesActivity.class.getDeclaredField("webListMessages");
        list.setAccessible(true);
        list.set(null, null);
    }

    /** The sample with 50 more seasons (54); every case serves it, as the database client keeps what it read across cases. */
    static JsonObject tree() {
        JsonObject tree = Tabs.sample();
        // Adds 50 seasons copied from w04, which brings the web series to 54.
        Tabs.copies(tree, SERIES, "w04", 50);
        return tree;
    }

    /** Writes a value at a database path (through the client, as the server would push it) and waits until the server holds it. */
    static void write(String path, String value) {
        new Firebase("https://movies-db.example/" + path).setValue(value);
        Screens.idleUntil(path, 30, () -> StandIns.tree("/" + path).contains(value));
    }

    /** As Tabs.open in database mode, with the series of tree cached first if asked, and the controller kept to leave the screen. */
    static ActivityController<playerActivity> start(JsonObject tree, boolean cached) {
        Screens.configure(false);
        StandIns.startWith(tree.toString());
        // A TreeMap orders the records by key, so the cached JSON array is in key order. commit
        // writes synchronously, so the list is stored before the activity is built.
        if (cached) {
            TreeMap<String, JsonElement> items = new TreeMap<>();
            Tabs.node(tree, SERIES).entrySet().forEach(e -> items.put(e.getKey(), e.getValue()));
            JsonArray list = new JsonArray();
            items.values().forEach(list::add);
            cache().edit().putString("webSeriesList", list.toString()).commit();
        }
        ActivityController<playerActivity> screen = Robolectric.buildActivity(playerActivity.class).setup();
        ((TabLayout) screen.get().findViewById(R.id.tabs)).getTabAt(2).select();
        // getTabAt(2) is the web series tab. Grid cards appear only after its first load.
        Screens.idleUntil("the web series grid", 30, () -> Tabs.count(screen.get(), R.id.mixRecyclerViewList) > 0);
        return screen;
    }

    static android.content.SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
    }

    static List<String> sorted(List<String> names) {
        // Sorting a copy leaves the caller's list and its order untouched.
        List<String> copy = new ArrayList<>(names);
        Collections.sort(copy);
        return copy;
    }

    static playerActivity open(JsonObject tree, boolean backend) {
        playerActivity activity = Tabs.open(tree, backend, 2);
        Screens.idleUntil("the web series grid", 30, () -> Tabs.count(activity, R.id.mixRecyclerViewList) > 0);
        return activity;
    }

    static List<String> seasons(JsonObject tree) {
        // Seasons are the records whose "activity" equals "FALSE", in the order Tabs.names gives.
        return Tabs.names(tree, SERIES, item -> item.get("activity").getAsString().equals("FALSE"));
    }

    /** Checks the slider shows the top posters and a tap on a poster opens its series. */
    static void checkSlider(playerActivity activity, JsonObject tree) {
        ViewPager pager = activity.findViewById(R.id.sliderView);
        Screens.idleUntil("the posters", 30, () -> pager.getChildCount() > 0);
        View page = pager.getChildAt(0);
        JsonObject poster = Tabs.node(tree, "catalog/movie/webSeriesTopPoster/p01");
        assertEquals(poster.get("movieName").getAsString(), ((TextView) page.findViewById(R.id.movieName)).getText().toString());
        Intent detail = Tabs.click(activity, page.findViewById(R.id.imageView));
        assertEquals(webDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Joining key and path compares both extras in one assertion.
        assertEquals(poster.get("keyName").getAsString() + "/" + poster.get("pathName").getAsString(),
                detail.getStringExtra("key") + "/" + detail.getStringExtra("path"));
    }

    @Test
    public void rowsGridSliderAndFilterShowTheSeries() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        checkSlider(activity, tree);
        // Latest is the season list reversed and cut to 30. With fewer than 30 seasons, Math.min
        // keeps them all.
        List<String> latest = new ArrayList<>(seasons(tree));
        Collections.reverse(latest);
        latest = latest.subList(0, Math.min(30, latest.size()));
        // matches needs a whole-string match, so "PA?" takes exactly "P" or "PA" for Popular. Hot
        // takes latest "A" or category "PA".
        List<List<String>> lists = List.of(latest,
                Tabs.names(tree, SERIES, item -> item.get("latestCatergory").getAsString().matches("PA?")),
                Tabs.names(tree, SERIES, item -> item.get("latest").getAsString().equals("A") || item.get("latestCatergory").getAsString().equals("PA")));
        String[] titles = {"Latest", "Popular", "Hot"};
        // Each row shows 10 cards, while its More screen must list the row's whole list.
        int[] shown = {10, 10, 10};
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            View row = Tabs.row(rows, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            assertEquals(shown[i], Tabs.count(row, R.id.recyclerView));
            assertEquals(View.VISIBLE, row.findViewById(R.id.more).getVisibility());
            assertEquals(lists.get(i), Tabs.shown(MoreActivity.class, Tabs.click(activity, row.findViewById(R.id.moreListLayout))));
        }
        // The first grid page has 51 cards. Collapsing the app bar without animation makes the tab
        // load the next page, after which the grid lists every season in order.
        assertEquals(51, Tabs.count(activity, R.id.mixRecyclerViewList));
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        Screens.idleUntil("the next page", 10, () -> Tabs.count(activity, R.id.mixRecyclerViewList) > 51);
        assertEquals(seasons(tree), Tabs.names(activity.findViewById(R.id.mixRecyclerViewList)));
        assertEquals(Tabs.names(tree, SERIES, item -> true),
                Tabs.shown(FilterActivity.class, Tabs.click(activity, activity.findViewById(R.id.filterImage))));
    }

    /**
     * Like the page step in the first test: the grid is assumed to start at 51 cards.
     */
    static void nextPage(playerActivity activity) {
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        Screens.idleUntil("the next page", 10, () -> Tabs.count(activity, R.id.mixRecyclerViewList) > 51);
    }

    /**
     * A cached list is in key order, which may differ from the served order, so both sides are
     * sorted. A season shown twice still makes the lists unequal.
     */
    @Test
    public void aCachedListShowsEachSeasonOnce() {
        JsonObject tree = tree();
        playerActivity activity = start(tree, true).get();
        nextPage(activity);
        assertEquals(sorted(seasons(tree)), sorted(Tabs.names(activity.findViewById(R.id.mixRecyclerViewList))));
    }

    @Test
    public void aChangeOrARefreshReplacesTheGridAndLeavingDuringARefreshIsSafe() {
        JsonObject tree = tree();
        // The first 51 seasons are the first grid page.
        List<String> firstPage = seasons(tree).subList(0, 51);
        ActivityController<playerActivity> screen = start(tree, false);
        playerActivity activity = screen.get();
        write(SERIES + "/w16/rating", "4K");
        Screens.idleUntil("the change", 30, () -> cache().getString("webSeriesList", "").contains("4K"));
        // The cached array must be as long as the series node, so a change replaces the list and
        // does not append to it.
        assertEquals(Tabs.node(tree, SERIES).size(), JsonParser.parseString(cache().getString("webSeriesList", "")).getAsJsonArray().size());
        // The grid keeps the same first page after the change, and after the refresh below.
        assertEquals(firstPage, Tabs.names(activity.findViewById(R.id.mixRecyclerViewList)));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshPage);
        Tabs.pull(refresh);
        Screens.idleUntil("the refresh", 30, () -> !refresh.isRefreshing());
        assertEquals(firstPage, Tabs.names(activity.findViewById(R.id.mixRecyclerViewList)));
        // The second pull starts a refresh, and the screen is destroyed while it runs. The looper
        // then idles three seconds so that any late work runs against the destroyed screen.
        Tabs.pull(refresh);
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The sample's rating is written back, because the database client keeps what it read
        // across cases.
        write(SERIES + "/w16/rating", Tabs.node(tree, SERIES + "/w16").get("rating").getAsString());
    }

    static int pageListeners(ViewPager pager) throws ReflectiveOperationException {
        // Reads ViewPager's private listener list by reflection. This throws if the field is
        // absent.
        Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(pager)).size();
    }

    @Test
    public void theSliderHearsPosterChangesOnlyWhileShownAndKeepsOnePageListener() throws ReflectiveOperationException {
        String name = "catalog/movie/webSeriesTopPoster/p01/movieName";
        JsonObject tree = tree();
        ActivityController<playerActivity> screen = start(tree, false);
        ViewPager pager = screen.get().findViewById(R.id.sliderView);
        Screens.idleUntil("the posters", 30, () -> pager.getChildCount() > 0);
        // The listener count before leaving is the baseline that must hold after the return.
        int listeners = pageListeners(pager);
        screen.pause().stop();
        PagerAdapter shown = pager.getAdapter();
        // The rename is written while the screen is stopped. The adapter must stay the same
        // instance, meaning the stopped slider did not react.
        write(name, "Renamed");
        ShadowLooper.idleMainLooper();
        assertSame(shown, pager.getAdapter());
        screen.restart().resume();
        Screens.idleUntil("the renamed poster", 30, () -> cache().getString("webSeriesTopPoster", "").contains("Renamed"));
        // After the return, the cache holds the new name, and the pager has no more listeners than
        // before.
        assertEquals(listeners, pageListeners(pager));
        write(name, Tabs.node(tree, "catalog/movie/webSeriesTopPoster/p01").get("movieName").getAsString());
    }
}
