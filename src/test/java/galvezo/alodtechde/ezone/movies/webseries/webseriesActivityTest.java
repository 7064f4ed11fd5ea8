package galvezo.alodtechde.ezone.movies.webseries;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.movie.FilterActivity;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The web series tab in database mode, over the sample with 50 more seasons (54). */
@RunWith(RobolectricTestRunner.class)
public class webseriesActivityTest {
    static final String SERIES = "catalog/movie/webSeries";

    static playerActivity open(JsonObject tree, boolean backend) {
        playerActivity activity = Tabs.open(tree, backend, 2);
        Screens.idleUntil("the web series grid", 30, () -> Tabs.count(activity, R.id.mixRecyclerViewList) > 0);
        return activity;
    }

    static List<String> seasons(JsonObject tree) {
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
        assertEquals(poster.get("keyName").getAsString() + "/" + poster.get("pathName").getAsString(),
                detail.getStringExtra("key") + "/" + detail.getStringExtra("path"));
    }

    @Test
    public void rowsGridSliderAndFilterShowTheSeries() {
        JsonObject tree = Tabs.sample();
        Tabs.copies(tree, SERIES, "w04", 50);
        playerActivity activity = open(tree, false);
        checkSlider(activity, tree);
        List<String> latest = new ArrayList<>(seasons(tree));
        Collections.reverse(latest);
        latest = latest.subList(0, Math.min(30, latest.size()));
        List<List<String>> lists = List.of(latest,
                Tabs.names(tree, SERIES, item -> item.get("latestCatergory").getAsString().matches("PA?")),
                Tabs.names(tree, SERIES, item -> item.get("latest").getAsString().equals("A") || item.get("latestCatergory").getAsString().equals("PA")));
        String[] titles = {"Latest", "Popular", "Hot"};
        int[] shown = {10, 10, 10};
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            View row = Tabs.row(rows, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            assertEquals(shown[i], Tabs.count(row, R.id.recyclerView));
            assertEquals(View.VISIBLE, row.findViewById(R.id.more).getVisibility());
            assertEquals(lists.get(i), Tabs.shown(MoreActivity.class, Tabs.click(activity, row.findViewById(R.id.moreListLayout))));
        }
        assertEquals(51, Tabs.count(activity, R.id.mixRecyclerViewList));
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        Screens.idleUntil("the next page", 10, () -> Tabs.count(activity, R.id.mixRecyclerViewList) > 51);
        assertEquals(seasons(tree), Tabs.names(activity.findViewById(R.id.mixRecyclerViewList)));
        assertEquals(Tabs.names(tree, SERIES, item -> true),
                Tabs.shown(FilterActivity.class, Tabs.click(activity, activity.findViewById(R.id.filterImage))));
    }
}
