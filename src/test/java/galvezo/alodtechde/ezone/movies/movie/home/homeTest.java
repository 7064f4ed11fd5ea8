/*
 * Opens the just-added tab in database mode and checks paging, the new-print row, pull to refresh
 * and the count of database listeners. The grid test adds 50 copies of j01 and sees 50 rows until
 * the grid is scrolled to its end, then every item in key order. It also checks that the new-print
 * row stops at ten with its More visible and that a pull reloads only the first page. The listener
 * test counts value listeners at the latest node before and after repeated pulls and after leaving
 * the tab straight after a pull.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.movie.movieFragmentTest;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The just-added tab in database mode, over the sample with 50 more new prints (56 items). The
 * screen keeps its list in static fields, so the grid test comes first in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class homeTest {
    /**
     * Path of the just-added items in the served tree, shared with homeBackendTest.
     */
    static final String LATEST = "catalog/movie/latest";

    /**
     * Selects tab 0 and waits up to 30 seconds for the grid's first rows, so callers start from a
     * loaded grid.
     */
    static playerActivity open(JsonObject tree, boolean backend) {
        playerActivity activity = Tabs.open(tree, backend, 0);
        Screens.idleUntil("the just-added grid", 30, () -> Tabs.count(activity, R.id.mixList) > 0);
        return activity;
    }

    @Test
    public void gridPagesBy50OnScrollTheNewPrintMoreOpensAllNewPrintsAndAPullReloads() {
        JsonObject tree = Tabs.sample();
        Tabs.copies(tree, LATEST, "j01", 50);
        playerActivity activity = open(tree, false);
        RecyclerView grid = activity.findViewById(R.id.mixList);
        assertEquals(50, Tabs.count(activity, R.id.mixList));
        // Scrolling to row 49, the last loaded, makes the grid fetch its next page, and after
        // idling all 56 items show.
        grid.scrollToPosition(49);
        ShadowLooper.idleMainLooper();
        assertEquals(Tabs.names(tree, LATEST, item -> true), Tabs.names(grid));
        // The row shows ten of the new prints, which is enough for its More link to appear.
        assertEquals(10, Tabs.count(activity, R.id.newPrintList));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newPrintMore).getVisibility());
        // More opens every item whose latest field is "yes", in key order.
        assertEquals(Tabs.names(tree, LATEST, item -> item.get("latest").getAsString().equals("yes")),
                Tabs.shown(MoreActivity.class, Tabs.click(activity, activity.findViewById(R.id.newPrintMore))));
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshList);
        Tabs.pull(refresh);
        Screens.idleUntil("the reload", 10, () -> !refresh.isRefreshing());
        // After the reload the grid is back to its first page of 50.
        assertEquals(50, Tabs.count(activity, R.id.mixList));
    }

    @Test
    public void pullsKeepOneLatestListenerAndLeavingRightAfterAPullEndsIt() throws Exception {
        playerActivity activity = open(Tabs.sample(), false);
        // Waits until the client holds this test's tree, so the listener counts are not taken over
        // a tree cached from an earlier test.
        movieFragmentTest.synced();
        String latest = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", null) + "latest";
        // Listeners that other screens hold at the node; however often the tab reloads, it must
        // add exactly one to this.
        int others = Tabs.listeners(latest, null);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshList);
        for (int i = 0; i < 2; i++) {
            Tabs.pull(refresh);
            Screens.idleUntil("the reload", 30, () -> !refresh.isRefreshing());
        }
        assertEquals(others + 1, Tabs.listeners(latest, null));
        // The tab is left straight after this pull, before the reload ends, and its listener must
        // still be gone once things settle.
        Tabs.pull(refresh);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // About four seconds lets the unfinished pull play out before the listeners are counted
        // again.
        movieFragmentTest.idleFor(4);
        assertEquals(others, Tabs.listeners(latest, null));
    }
}
