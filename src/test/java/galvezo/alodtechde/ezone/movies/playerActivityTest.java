/*
 * Opens the main screen, walks its four tabs until each one lists something, then taps every card
 * on the first tab's grid. It checks the screen each card starts against the entry of the same
 * name in the sample's latest-movies list. Web series cards must open the series detail with key
 * and path extras, and every other card must open the movie detail with its video and first direct
 * link. The backend test class reuses openTabs with backend mode on.
 */
package galvezo.alodtechde.ezone.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class playerActivityTest {

    /** Opens each tab in turn and waits until it shows items of the sample catalogue. */
    static playerActivity openTabs(boolean backend) {
        // Mode is set before the activity is built, so its tabs load from the chosen source.
        Screens.configure(backend);
        playerActivity activity = Robolectric.buildActivity(playerActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        int[] lists = {R.id.mixList, R.id.recentList, R.id.mixRecyclerViewList, R.id.shortMovieRecyclerView};
        // Runs from the last tab down to the first, so the method returns with tab 0 selected,
        // which is the grid the caller then walks. lists[tab] pairs each tab index with its list
        // id.
        for (int tab = 3; tab >= 0; tab--) {
            tabs.getTabAt(tab).select();
            int list = lists[tab];
            // A tab counts as loaded once its list shows at least one item, not the full
            // catalogue.
            Screens.idleUntil("tab " + tab, 30, () -> Tabs.count(activity, list) > 0);
        }
        return activity;
    }

    @Test
    public void tabsShowTheCatalogueFromTheDatabaseAndCardsOpenTheirItem() {
        playerActivity activity = openTabs(false);
        RecyclerView grid = activity.findViewById(R.id.mixList);
        JsonObject sample = Tabs.sample();
        boolean movie = false, series = false;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = Tabs.row(grid, i);
            String name = ((TextView) card.findViewById(R.id.name)).getText().toString();
            Intent started = Tabs.click(activity, card);
            JsonObject item = Tabs.item(sample, "catalog/movie/latest", name);
            if (item.get("Industry").getAsString().equals("webSeries")) {
                series = true;
                assertEquals(webDetailActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(item.get("keyName").getAsString(), started.getStringExtra("key"));
                assertEquals(item.get("pathName").getAsString(), started.getStringExtra("path"));
            } else {
                movie = true;
                assertEquals(detailActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(item.get("videoUrl").getAsString(), started.getStringExtra("url"));
                assertEquals(item.get("directOne").getAsString(), started.getStringExtra("directLinkFirst"));
            }
        }
        // Both branches must have run, so the sample's latest list has to hold at least one web
        // series and at least one other item.
        assertTrue(movie && series);
    }
}
