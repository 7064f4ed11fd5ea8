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
public class DrivePlayerTest {

    @Test
    public void loadsThePreviewPageOfTheFile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrivePlayer.class)
                .putExtra("url", "https://drive.google.com/file/d/ezoneDrive000003/view").putExtra("movieName", "Sample Movie");
        DrivePlayer activity = Robolectric.buildActivity(DrivePlayer.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://drive.google.com/file/d/ezoneDrive000003/preview", shadowOf(webView).getLastLoadedUrl());
    }
}
