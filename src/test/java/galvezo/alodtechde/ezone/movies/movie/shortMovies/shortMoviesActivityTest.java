package galvezo.alodtechde.ezone.movies.movie.shortMovies;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.detailActivity;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

/** The short movies tab in database mode, over the sample's three short movies (players 1, 2 and 3). */
@RunWith(RobolectricTestRunner.class)
public class shortMoviesActivityTest {
    static final String ALL = "catalog/all/allMovie";

    /** Opens the tab and checks it lists every short movie (in random order, names capitalised). */
    static RecyclerView open(JsonObject tree, boolean backend) {
        playerActivity activity = Tabs.open(tree, backend, 3);
        RecyclerView list = activity.findViewById(R.id.shortMovieRecyclerView);
        Screens.idleUntil("the short movies", 30, () -> list.getAdapter() instanceof shortMovieAdapter);
        TreeSet<String> shown = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        shown.addAll(Tabs.names(list));
        TreeSet<String> expected = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        expected.addAll(Tabs.names(tree, ALL, item -> item.get("Industry").getAsString().equals("short movie")));
        assertEquals(expected, shown);
        assertEquals(expected.size(), Tabs.count(activity, R.id.shortMovieRecyclerView));
        return list;
    }

    @Test
    public void aTapPlaysThroughItsPlayerAndTheDetailButtonOpensTheDetailWithItsLinks() {
        JsonObject tree = Tabs.sample();
        RecyclerView list = open(tree, false);
        playerActivity activity = (playerActivity) list.getContext();
        Class<?>[] players = {null, VideoPlayer.class, Youtube.class, DrivePlayer.class};
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Tabs.row(list, i);
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            JsonObject item = Tabs.item(tree, ALL, name);
            Intent play = Tabs.click(activity, row.findViewById(R.id.image));
            assertEquals(players[item.get("activity").getAsInt()].getName(), play.getComponent().getClassName());
            assertEquals(item.get("videoUrl").getAsString(), play.getStringExtra("url"));
            Intent detail = Tabs.click(activity, row.findViewById(R.id.detailButton));
            assertEquals(detailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(item.get("videoUrl").getAsString(), detail.getStringExtra("url"));
            assertEquals(item.get("htmlFile").getAsString(), detail.getStringExtra("shareUrl"));
            assertEquals(item.get("movieName").getAsString(), detail.getStringExtra("movieName"));
        }
    }
}
