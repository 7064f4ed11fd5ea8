package galvezo.alodtechde.ezone.movies.player;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import galvezo.alodtechde.ezone.R;

/**
 * Plays the YouTube video that extra "url" names (a watch?v= or youtu.be/ link): its embed page
 * in a WebView, titled "movieName".
 */
public class Youtube extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);
        TextView title = findViewById(R.id.titleText);
        title.setText(getIntent().getStringExtra("movieName"));
        Uri link = Uri.parse(getIntent().getStringExtra("url"));
        String id = link.getQueryParameter("v");
        if (id == null) {
            id = link.getLastPathSegment();
        }
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.youtube.com/embed/" + id);
    }
}
