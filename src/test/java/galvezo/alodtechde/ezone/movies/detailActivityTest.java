/*
 * Drives the movie detail screen through intents from one helper that fills every extra the screen
 * reads, and checks what each button starts. Server buttons start the player picked by the
 * "activity" extra: "2" gives Youtube and "1" gives VideoPlayer, while a "FALSE" server starts
 * nothing and shows a toast. The download button forwards the movie name and all four links to the
 * download screen. Share starts a chooser that wraps an ACTION_SEND carrying a short link, which
 * arrives later and so is polled for.
 */
package galvezo.alodtechde.ezone.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.Download.InnerDownloadActivity;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class detailActivityTest {

    /**
     * Name, rating, download links and share address are fixed here; only the player choice and
     * the two server URLs vary per test.
     */
    private detailActivity open(String activity, String url, String urlSecond) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detailActivity.class)
                .putExtra("activity", activity).putExtra("url", url).putExtra("urlSecond", urlSecond)
                .putExtra("movieName", "Sample Movie").putExtra("rating", "7.5")
                .putExtra("downloadUrlFirst", "https://page.example/1").putExtra("downloadUrlSecond", "FALSE")
                .putExtra("directLinkFirst", "https://files.example/m.mp4").putExtra("directLinkSecond", "FALSE")
                .putExtra("shareUrl", "https://movies.example/m1");
        return Robolectric.buildActivity(detailActivity.class, intent).setup().get();
    }

    /**
     * Returns null when the click started no activity, which the "FALSE" server case relies on.
     */
    private Intent click(detailActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void serversPlayThroughTheNamedPlayerAndFalseServerSaysSo() {
        detailActivity youtube = open("2", "https://youtu.be/abc", "https://www.youtube.com/watch?v=def");
        Intent first = click(youtube, R.id.button1);
        assertEquals(Youtube.class.getName(), first.getComponent().getClassName());
        assertEquals("https://youtu.be/abc", first.getStringExtra("url"));
        assertEquals("Sample Movie", first.getStringExtra("movieName"));
        assertEquals("https://www.youtube.com/watch?v=def", click(youtube, R.id.button2).getStringExtra("url"));

        detailActivity video = open("1", "FALSE", "https://video.example/m.mp4");
        // Server 1 is "FALSE", so nothing starts and the latest toast points the user to server 2.
        assertNull(click(video, R.id.button1));
        assertEquals("Try On Server 2 to Play Video", ShadowToast.getTextOfLatestToast());
        Intent second = click(video, R.id.button2);
        assertEquals(VideoPlayer.class.getName(), second.getComponent().getClassName());
        assertEquals("https://video.example/m.mp4", second.getStringExtra("url"));
    }

    @Test
    public void downloadOpensTheDownloadScreenWithTheLinks() {
        // Server 2 is "FALSE" here, but the download button does not depend on the servers; it
        // only forwards the links.
        Intent intent = click(open("1", "https://video.example/m.mp4", "FALSE"), R.id.downloadButton);
        assertEquals(InnerDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sample Movie", intent.getStringExtra("movieName"));
        assertEquals("https://page.example/1", intent.getStringExtra("downloadUrlFirst"));
        assertEquals("FALSE", intent.getStringExtra("downloadUrlSecond"));
        assertEquals("https://files.example/m.mp4", intent.getStringExtra("directLinkFirst"));
        assertEquals("FALSE", intent.getStringExtra("directLinkSecond"));
    }

    @Test
    public void shareHandsAShortLinkToActionSend() throws InterruptedException {
        detailActivity activity = open("1", "https://video.example/m.mp4", "FALSE");
        Intent chooser = click(activity, R.id.shareButton);
        // The chooser starts only once the short link is ready, so this polls up to 100 times at
        // 20 ms (about two seconds) and idles the main looper each time so that a posted result
        // can run.
        for (int i = 0; chooser == null && i < 100; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .* span line breaks in the shared text; the short link must be word characters
        // followed by a space.
        assertTrue(text, text.matches("(?s).*Link : https://share-link\\.example/\\w+ .*"));
    }
}
