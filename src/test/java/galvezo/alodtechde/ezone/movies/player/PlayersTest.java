/*
 * Starts each of the three player screens with a url extra and checks what it hands its view. The
 * video player plays the url as given. The YouTube and Drive players load a page url rebuilt from
 * the video or file id.
 */
package galvezo.alodtechde.ezone.movies.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import galvezo.alodtechde.ezone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Builds the player through Robolectric's full create-to-resume setup with the url and a fixed
     * movie name. The Intent is aimed from the application context because no calling activity
     * exists.
     */
    private static <T extends Activity> T play(Class<T> player, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player)
                .putExtra("url", url).putExtra("movieName", "Sample Movie");
        return Robolectric.buildActivity(player, intent).setup().get();
    }

    @Test
    public void videoPlayerPlaysTheUrlInTheVideoView() {
        VideoView videoView = play(VideoPlayer.class, "https://video.example/m.mp4").findViewById(R.id.videoView);
        assertEquals("https://video.example/m.mp4", shadowOf(videoView).getVideoURIString());
    }

    @Test
    public void youtubeLoadsTheEmbedPageOfTheVideo() {
        WebView webView = play(Youtube.class, "https://www.youtube.com/watch?v=ezone000002").findViewById(R.id.webView);
        // The id from the v= query becomes the path segment after embed/.
        assertEquals("https://www.youtube.com/embed/ezone000002", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void drivePlayerLoadsThePreviewPageOfTheFile() {
        WebView webView = play(DrivePlayer.class, "https://drive.google.com/file/d/ezoneDrive000003/view").findViewById(R.id.webView);
        // Only the last path segment changes, from view to preview, and the file id stays in
        // place.
        assertEquals("https://drive.google.com/file/d/ezoneDrive000003/preview", shadowOf(webView).getLastLoadedUrl());
    }
}
