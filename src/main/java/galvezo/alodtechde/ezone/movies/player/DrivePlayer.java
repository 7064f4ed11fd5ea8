package galvezo.alodtechde.ezone.movies.player;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * Plays the Google Drive file that extra "url" names (a .../file/d/<id>/... link): its preview
 * page in a WebView, titled "movieName".
 */
public class DrivePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> segments = Uri.parse(getIntent().getStringExtra("url")).getPathSegments();
        // For .../file/d/abc/view the segments are [file, d, abc, view], so the id is abc.
        String id = segments.get(segments.indexOf("d") + 1);
        Youtube.showPage(this, "https://drive.google.com/file/d/" + id + "/preview");
    }
}
