/*
 * Sets the string "true" at mixData/ezoneadmob/appClose in the sample tree and restarts the
 * StandIns servers on that tree. It then expects the splash, launched without a key, to open
 * AppCloseActivity instead of the main screen.
 */
package galvezo.alodtechde.ezone;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.AppCloseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Its own class (JVM): the database client keeps the tree it has seen. */
@RunWith(RobolectricTestRunner.class)
public class splashActivityAppCloseTest {

    @Test
    public void appCloseTrueOpensTheCloseScreen() {
        JsonObject tree = Tabs.sample();
        tree.getAsJsonObject("mixData").getAsJsonObject("ezoneadmob").addProperty("appClose", "true");
        StandIns.startWith(tree.toString());
        assertEquals(AppCloseActivity.class.getName(), splashActivityTest.launch(null).getComponent().getClassName());
    }
}
