package galvezo.alodtechde.ezone.movies.player;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galvezo.alodtechde.ezone.R;

import java.util.List;

/**
 * Plays the Google Drive file that extra "url" names (a .../file/d/<id>/... link): its preview
 * page in a WebView, titled "movieName".
 */
public class DrivePlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);
        TextView title = findViewById(R.id.titleText);
        title.setText(getIntent().getStringExtra("movieName"));
        List<String> segments = Uri.parse(getIntent().getStringExtra("url")).getPathSegments();
        String id = segments.get(segments.indexOf("d") + 1);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://drive.google.com/file/d/" + id + "/preview");
    }
}
