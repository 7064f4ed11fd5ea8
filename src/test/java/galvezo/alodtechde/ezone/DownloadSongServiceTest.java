/*
 * Starts DownloadSongService with the intent its own getDownloadService builds. It then checks,
 * through Robolectric's DownloadManager shadow, that exactly one request was queued for the given
 * address, saved as the given file name in the given folder under Download. Last, it checks that
 * the service stopped itself.
 */
package galvezo.alodtechde.ezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadSongServiceTest {

    @Test
    public void enqueuesTheFileIntoItsFolderAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        // create() then startCommand(0, 1) runs onCreate and one onStartCommand with flags 0 and
        // start id 1.
        DownloadSongService service = Robolectric.buildService(DownloadSongService.class, DownloadSongService.getDownloadService(
                context, "http://localhost:8089/apk/ezone-music.apk", "DownloadManager/", "EzoneMusic.apk"))
                .create().startCommand(0, 1).get();
        ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals("http://localhost:8089/apk/ezone-music.apk", request.getUri().toString());
        // Only the end of the path is checked; the part before /Download depends on the test
        // environment's storage root.
        assertTrue(request.getDestination().getPath().endsWith("/Download/DownloadManager/EzoneMusic.apk"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
