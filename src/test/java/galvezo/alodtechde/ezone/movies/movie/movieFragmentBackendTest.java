/*
 * Sets the only-latest switch in the served tree, adds 50 copies of t12, and opens the movies tab
 * in backend mode. It checks that the slider's first page names banner b01 and that the grid loads
 * 51 items, growing to all 62 once scrolled to its end. It also checks that More lists every
 * latest item in key order, and that the South button, once the catalogue is stored, opens a
 * filter of the South titles.
 */
package galvezo.alodtechde.ezone.movies.movie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The movies tab in backend mode, set to show only the latest grid, over 62 latest titles. */
@RunWith(RobolectricTestRunner.class)
public class movieFragmentBackendTest {

    @Test
    public void sliderLatestGridAndGenreFilterComeFromTheBackendTheGridPagesBy51AndItsMoreOpensTheList() {
        JsonObject tree = Tabs.sample();
        Tabs.node(tree, "mixData/ezoneonlyLatestList").addProperty("value", "true");
        Tabs.copies(tree, "catalog/movie/latestTab", "t12", 50);
        playerActivity activity = movieFragmentTest.open(tree, true);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Screens.idleUntil("the posters", 30, () -> pager.getChildCount() > 0);
        assertEquals(Tabs.node(tree, "catalog/movie/movieBanner/b01").get("movieName").getAsString(),
                ((TextView) pager.getChildAt(0).findViewById(R.id.movieName)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.recentList);
        // The first page holds 51 items; scrolling to position 50, the last loaded, fetches the
        // remaining 11 for 62 in all.
        assertEquals(51, Tabs.count(activity, R.id.recentList));
        grid.scrollToPosition(50);
        ShadowLooper.idleMainLooper();
        assertEquals(62, Tabs.count(activity, R.id.recentList));
        Intent more = Tabs.click(activity, activity.findViewById(R.id.moreListLayout));
        assertEquals(Tabs.names(tree, "catalog/movie/latestTab", item -> true), Tabs.shown(MoreActivity.class, more));
        // Filters read the catalogue stored under AllListData, so the genre click waits until it
        // has been saved.
        Screens.idleUntil("the catalogue", 30, () -> activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).contains("AllListData"));
        assertEquals(Tabs.names(tree, "catalog/all/allMovie", item -> item.get("Industry").getAsString().equals("South")),
                Tabs.shown(FilterActivity.class, Tabs.click(activity, activity.findViewById(R.id.south))));
    }
}
