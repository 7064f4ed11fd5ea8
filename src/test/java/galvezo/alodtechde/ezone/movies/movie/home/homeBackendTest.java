package galvezo.alodtechde.ezone.movies.movie.home;

import static org.junit.Assert.assertEquals;

import android.view.View;


import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The just-added tab in backend mode. */
@RunWith(RobolectricTestRunner.class)
public class homeBackendTest {

    @Test
    public void gridComesFromTheBackendAndPullToRefreshLoadsItAgain() {
        JsonObject tree = Tabs.sample();
        playerActivity activity = homeTest.open(tree, true);
        assertEquals(Tabs.names(tree, homeTest.LATEST, item -> true), Tabs.names(activity.findViewById(R.id.mixList)));
        assertEquals(5, Tabs.count(activity, R.id.newPrintList));
        assertEquals(View.GONE, activity.findViewById(R.id.newPrintMore).getVisibility());
        Tabs.copies(tree, homeTest.LATEST, "j06", 3);
        StandIns.startWith(tree.toString());
        Tabs.pull(activity.findViewById(R.id.refreshList));
        Screens.idleUntil("the reload", 10, () -> Tabs.count(activity, R.id.mixList) == 9);
        assertEquals(Tabs.names(tree, homeTest.LATEST, item -> true), Tabs.names(activity.findViewById(R.id.mixList)));
    }
}
