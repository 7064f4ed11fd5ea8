/*
 * Opens the web series tab in backend mode over the unextended sample. It checks the slider and
 * the three rows, and that the grid lists the seasons in the order seasons derives from the tree.
 */
package galvezo.alodtechde.ezone.movies.webseries;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web series tab in backend mode, over the sample. */
@RunWith(RobolectricTestRunner.class)
public class webseriesActivityBackendTest {

    @Test
    public void sliderRowsAndGridComeFromTheBackend() {
        JsonObject tree = Tabs.sample();
        playerActivity activity = webseriesActivityTest.open(tree, true);
        webseriesActivityTest.checkSlider(activity, tree);
        // With no copies added, the grid must hold exactly the seasons whose "activity" is
        // "FALSE".
        assertEquals(3, Tabs.count(activity, R.id.recyclerView));
        assertEquals(webseriesActivityTest.seasons(tree), Tabs.names(activity.findViewById(R.id.mixRecyclerViewList)));
    }
}
