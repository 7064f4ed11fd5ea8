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
        Uri link = Uri.parse(getIntent().getStringExtra("url"));
        // watch?v=abc carries the id in query parameter v. youtu.be/abc has no v, so its last path
        // segment, abc, is the id.
        String id = link.getQueryParameter("v");
        if (id == null) {
            id = link.getLastPathSegment();
        }
        showPage(this, "https://www.youtube.com/embed/" + id);
    }

    /** Shows page in the web player screen, titled with extra "movieName". */
    static void showPage(AppCompatActivity activity, String page) {
        // This replaces the caller's whole content view, so the caller must not set its own layout
        // or look up views first.
        activity.setContentView(R.layout.activity_web_player);
        TextView title = activity.findViewById(R.id.titleText);
        title.setText(activity.getIntent().getStringExtra("movieName"));
        WebView webView = activity.findViewById(R.id.webView);
        // The YouTube embed and Drive preview players run on JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(page);
    }
}
