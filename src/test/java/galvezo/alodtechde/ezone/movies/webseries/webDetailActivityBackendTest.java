package galvezo.alodtechde.ezone.movies.webseries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own class, so its own process with a fresh app state. */
@RunWith(RobolectricTestRunner.class)
public class webDetailActivityBackendTest {

    @Test
    public void openingAnEpisodeFromTheBackendShowsItsSeriesChipsAndRecommendations() {
        webDetailActivityTest.opensAnEpisode(true);
    }
}
