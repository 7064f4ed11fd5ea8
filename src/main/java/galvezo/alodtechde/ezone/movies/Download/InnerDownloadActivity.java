/*
 * Reads the movie name and four links from its Intent once, in onCreate, and keeps them in fields.
 * showButton hides each button whose link is missing and wires the others to onClick, which tells
 * the buttons apart by view id. Download pages go to whichever app handles ACTION_VIEW, and direct
 * links become DownloadManager requests through download.
 */
package galvezo.alodtechde.ezone.movies.Download;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import galvezo.alodtechde.ezone.R;

/**
 * Offers the download links of one movie or episode. Each link that is not "FALSE" gets a
 * button: a download page (downloadUrlFirst, downloadUrlSecond) opens in the browser, a direct
 * link (directLinkFirst, directLinkSecond) goes to DownloadManager.
 */
public class InnerDownloadActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only in onCreate; onClick reads them when a button is tapped.
     */
    private String movieName, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_download);
        Intent intent = getIntent();
        movieName = intent.getStringExtra("movieName");
        downloadUrlFirst = intent.getStringExtra("downloadUrlFirst");
        downloadUrlSecond = intent.getStringExtra("downloadUrlSecond");
        directLinkFirst = intent.getStringExtra("directLinkFirst");
        directLinkSecond = intent.getStringExtra("directLinkSecond");
        TextView movieText = findViewById(R.id.movieNameText);
        movieText.setText(movieName);
        showButton(R.id.downloadPageFirst, downloadUrlFirst);
        showButton(R.id.downloadPageSecond, downloadUrlSecond);
        showButton(R.id.directLinkFirst, directLinkFirst);
        showButton(R.id.directLinkSecond, directLinkSecond);
    }

    private void showButton(int id, String link) {
        Button button = findViewById(id);
        // A null extra hides the button as well, and the match ignores case, so "false" and
        // "False" hide it too; a hidden button gets no listener, so onClick never sees its id.
        if (link == null || link.equalsIgnoreCase("FALSE")) {
            button.setVisibility(View.GONE);
        } else {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.downloadPageFirst:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrlFirst)));
                break;
            case R.id.downloadPageSecond:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrlSecond)));
                break;
            case R.id.directLinkFirst:
                download(directLinkFirst);
                break;
            case R.id.directLinkSecond:
                download(directLinkSecond);
                break;
        }
    }

    private void download(String link) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle(movieName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is guessed from the link alone, with no content disposition or MIME type,
        // so a link whose path ends in film.mkv saves as Downloads/film.mkv.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(link, null, null));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // The toast confirms only that the request was queued; DownloadManager shows its own
        // notification while the download runs and after it completes.
        Toast.makeText(this, "Downloading start", Toast.LENGTH_SHORT).show();
    }
}
