/*
 * Drives the short movies tab in backend mode through the database-mode test's open check, once on
 * the plain sample and once on a sample where one record lacks a field.
 */
package galvezo.alodtechde.ezone.movies.movie.shortMovies;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.movies.Tabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The short movies tab in backend mode, over the sample. */
@RunWith(RobolectricTestRunner.class)
public class shortMoviesActivityBackendTest {

    @Test
    public void listsTheShortMoviesFromTheBackend() {
        shortMoviesActivityTest.open(Tabs.sample(), true);
    }

    @Test
    public void aRecordLackingAFieldLeavesTheOthersListed() {
        JsonObject tree = Tabs.sample();
        // Only record m01 loses its rating, yet open still expects every short movie listed and
        // every catalogue name stored.
        Tabs.node(tree, shortMoviesActivityTest.ALL + "/m01").remove("rating");
        shortMoviesActivityTest.open(tree, true);
    }
}
