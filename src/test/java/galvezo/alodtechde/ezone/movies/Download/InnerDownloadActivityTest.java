/*
 * Starts the download screen with one page link and one direct link, with the second of each set
 * to "FALSE". It checks that only the real links are offered and that each does its job: the page
 * link opens by ACTION_VIEW, and the direct link is queued with the system download manager.
 */
package galvezo.alodtechde.ezone.movies.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import galvezo.alodtechde.ezone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class InnerDownloadActivityTest {

    @Test
    public void directLinkIsDownloadedPageOpensAndFalseIsNotOffered() {
        // Each pair has a first and a second slot, and a "FALSE" second slot must leave its button
        // hidden, as the two GONE checks below require.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerDownloadActivity.class)
                .putExtra("movieName", "Sample Movie")
                .putExtra("downloadUrlFirst", "https://page.example/1").putExtra("downloadUrlSecond", "FALSE")
                .putExtra("directLinkFirst", "https://files.example/m.mp4").putExtra("directLinkSecond", "FALSE");
        InnerDownloadActivity activity = Robolectric.buildActivity(InnerDownloadActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.downloadPageSecond).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.directLinkSecond).getVisibility());

        activity.findViewById(R.id.downloadPageFirst).performClick();
        // getNextStartedActivity takes the next unread started intent, so reading it right after
        // the click ties the intent to that button.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://page.example/1", page.getDataString());

        activity.findViewById(R.id.directLinkFirst).performClick();
        // Robolectric's download manager only records enqueued requests, so a count of exactly one
        // also shows that the page button queued nothing.
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals("https://files.example/m.mp4", request.getUri().toString());
        assertEquals("Sample Movie", request.getTitle().toString());
        // The destination ends in the last path segment of the direct link, m.mp4, inside a
        // Download folder.
        assertTrue(request.getDestination().getPath().endsWith("/Download/m.mp4"));
    }
}
