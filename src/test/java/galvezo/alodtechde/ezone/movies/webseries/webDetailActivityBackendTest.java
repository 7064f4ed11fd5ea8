/*
 * Runs webDetailActivity in backend mode, apart from the database-mode cases. One case reuses
 * webDetailActivityTest.opensAnEpisode unchanged. The other serves a sample whose w16 record lacks
 * its rating and checks that the lists still fill.
 */
package galvezo.alodtechde.ezone.movies.webseries;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Its own class, so its own process with a fresh app state. */
@RunWith(RobolectricTestRunner.class)
public class webDetailActivityBackendTest {

    @Test
    public void openingAnEpisodeFromTheBackendShowsItsSeriesChipsAndRecommendations() {
        webDetailActivityTest.opensAnEpisode(true);
    }

    @Test
    public void aRecordLackingAFieldIsSkippedAndTheOthersShow() {
        JsonObject tree = Tabs.sample();
        // Tabs.node returns the record inside tree, so removing "rating" there changes what
        // startWith serves below.
        Tabs.node(tree, "catalog/movie/webSeries/w16").remove("rating");
        Screens.configure(true);
        StandIns.startWith(tree.toString());
        webDetailActivity a = webDetailActivityTest.open(webDetailActivityTest.fromSplash("w06"), "Episode-2");
        // The expected counts, three episodes and four recommendations, are the same ones
        // opensAnEpisode expects from the full sample.
        assertEquals(3, Tabs.count(a, R.id.episodeList));
        assertEquals(4, Tabs.count(a, R.id.recommenderList));
    }
}
