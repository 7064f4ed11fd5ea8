package galvezo.alodtechde.ezone.movies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own class, so its own process: the tabs keep their lists in static fields. */
@RunWith(RobolectricTestRunner.class)
public class playerActivityBackendTest {

    @Test
    public void tabsShowTheCatalogueFromTheBackend() {
        // Passing true runs the same tab checks against the backend instead of the database.
        playerActivityTest.openTabs(true);
    }
}
