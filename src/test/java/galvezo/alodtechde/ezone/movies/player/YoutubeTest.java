package galvezo.alodtechde.ezone.movies.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import galvezo.alodtechde.ezone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    @Test
    public void loadsTheEmbedPageOfTheVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Youtube.class)
                .putExtra("url", "https://www.youtube.com/watch?v=ezone000002").putExtra("movieName", "Sample Movie");
        Youtube activity = Robolectric.buildActivity(Youtube.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/ezone000002", shadowOf(webView).getLastLoadedUrl());
    }
}
