package galvezo.alodtechde.ezone.movies.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.DownloadSongService;
import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.playerActivity;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The movies tab in database mode, over the sample with ten more new, popular HD titles and a Drive poster. */
@RunWith(RobolectricTestRunner.class)
public class movieFragmentTest {
    private static final String TAB = "catalog/movie/latestTab";

    static JsonObject tree() {
        JsonObject tree = Tabs.sample();
        Tabs.copies(tree, TAB, "t01", 10, "rating", "HD 720p");
        Tabs.node(tree, "catalog/movie/movieBanner/b03").addProperty("activity", "3");
        return tree;
    }

    static playerActivity open(JsonObject tree, boolean backend) {
        playerActivity activity = Tabs.open(tree, backend, 1);
        Screens.idleUntil("the movies tab", 30, () -> Tabs.count(activity, R.id.recentList) > 0);
        return activity;
    }

    @Test
    public void posterSliderAdvancesAndItsServerButtonsPlayThroughThePostersPlayer() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        Screens.idleUntil("the posters", 30, () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int first = pager.getCurrentItem();
        Screens.idleUntil("the slider to advance", 12, () -> pager.getCurrentItem() != first);
        Class<?>[] players = {null, VideoPlayer.class, Youtube.class, DrivePlayer.class};
        Set<String> played = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            String name = ((TextView) page.findViewById(R.id.movieName)).getText().toString();
            JsonObject poster = Tabs.item(tree, "catalog/movie/movieBanner", name);
            page.findViewById(R.id.imageView).performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.playLayout).getVisibility());
            Class<?> player = players[poster.get("activity").getAsInt()];
            String[] servers = {"videoUrl", "videoUrlSecond"};
            int[] buttons = {R.id.button1, R.id.button2};
            for (int s = 0; s < 2; s++) {
                Intent started = Tabs.click(activity, page.findViewById(buttons[s]));
                String url = poster.get(servers[s]).getAsString();
                if (url.equals("FALSE")) {
                    assertNull(started);
                } else {
                    assertEquals(player.getName(), started.getComponent().getClassName());
                    assertEquals(url, started.getStringExtra("url"));
                    assertEquals(name, started.getStringExtra("movieName"));
                    played.add(player.getName());
                }
            }
        }
        assertEquals(3, played.size());
    }

    @Test
    public void genreButtonsOpenTheCatalogueNarrowedToTheirIndustry() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        Screens.idleUntil("the catalogue", 30, () -> activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).contains("AllListData"));
        int[] buttons = {R.id.bollywood, R.id.hollywoodHindi, R.id.hollywoodEnglish, R.id.south, R.id.punjabi, R.id.adult};
        String[] industries = {"Bollywood", "Hollywood", "HollywoodEnglish", "South", "Punjabi", "Adult"};
        for (int i = 0; i < buttons.length; i++) {
            Intent filter = Tabs.click(activity, activity.findViewById(buttons[i]));
            String industry = industries[i];
            assertEquals(Tabs.names(tree, "catalog/all/allMovie", item -> item.get("Industry").getAsString().equals(industry)),
                    Tabs.shown(FilterActivity.class, filter));
        }
    }

    @Test
    public void categoryRowsAndTheirMoreOpenTheRowsList() {
        JsonObject tree = tree();
        playerActivity activity = open(tree, false);
        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        Screens.idleUntil("the genre rows", 10, () -> Tabs.count(activity, R.id.recentList) == 19);
        RecyclerView rows = activity.findViewById(R.id.recentList);
        for (int i = 0; i < 19; i++) {
            View row = Tabs.row(rows, i);
            String title = ((TextView) row.findViewById(R.id.text)).getText().toString();
            String key = title.replace("Hollywood in Hindi", "Hollywood").replace("Hollywood in English", "HollywoodEnglish");
            List<String> list = Tabs.names(tree, TAB, item -> title.equals("Latest")
                    || title.equals("Popular") && item.get("latestCatergory").getAsString().equals("yes")
                    || title.equals("Latest HD Print") && item.get("latest").getAsString().equals("yes")
                    || title.equals("All HD Print") && item.get("rating").getAsString().matches("HD (720|1080)p")
                    || item.get("catergory").getAsString().equalsIgnoreCase(key) || item.get("Industry").getAsString().equalsIgnoreCase(key));
            assertEquals(title, list.size() >= 10 ? View.VISIBLE : View.GONE, row.findViewById(R.id.more).getVisibility());
            assertEquals(title, title.startsWith("Latest") ? Math.min(list.size(), 10) : Math.max(0, Math.min(list.size() - 1, 10)), Tabs.count(row, R.id.recyclerView));
            assertEquals(title, list, Tabs.shown(MoreActivity.class, Tabs.click(activity, row.findViewById(R.id.moreListLayout))));
        }
    }

    @Test
    public void topMessagesPanelOpensAndCloses() {
        playerActivity activity = open(null, false);
        View panel = activity.findViewById(R.id.messegesLayout), lines = activity.findViewById(R.id.messagesLayout);
        Screens.idleUntil("the top messages", 30, () -> panel.getVisibility() == View.VISIBLE);
        assertEquals("What's new", ((TextView) activity.findViewById(R.id.topTextTopic)).getText().toString());
        assertEquals(2, Tabs.count(activity, R.id.recyclerViewList));
        int[] taps = {R.id.messegesLayout, R.id.upperArrowButton, R.id.downArrowButton, R.id.messegesLayout};
        for (int i = 0; i < taps.length; i++) {
            activity.findViewById(taps[i]).performClick();
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, lines.getVisibility());
            assertEquals(lines.getVisibility(), activity.findViewById(R.id.upperArrowButton).getVisibility());
        }
    }

    @Test
    public void appPromotionStartsItsDownload() {
        playerActivity activity = open(null, false);
        Screens.idleUntil("the promotion", 30, () -> activity.findViewById(R.id.apkDownloadLayout).getVisibility() == View.VISIBLE);
        assertEquals("Try Ezone Music, our new app", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        activity.findViewById(R.id.downloadButton).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadSongService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadSongService.class, service).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://localhost:8089/apk/ezone-music.apk", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getDestination().getPath().endsWith("/Download/DownloadManager/EzoneMusic.apk"));
    }
}
