/*
 * Copies every link and label from its Intent into fields in onCreate, and onClick then acts on
 * them. The two server buttons hand a link to playVideo, which picks a player activity from the
 * activity code. The download button forwards the links to InnerDownloadActivity. The share button
 * builds a short dynamic link, and its completion callback opens the share chooser. A server link
 * equal to "FALSE" in any case means that server has nothing to play.
 */
package galvezo.alodtechde.ezone.movies;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.Download.InnerDownloadActivity;
import galvezo.alodtechde.ezone.movies.player.DrivePlayer;
import galvezo.alodtechde.ezone.movies.player.VideoPlayer;
import galvezo.alodtechde.ezone.movies.player.Youtube;

/**
 * Detail screen for one movie or short movie: poster, name and rating, two play servers, the
 * download screen and a shared short link. AdCounter is the visit count that
 * webDetailActivity.adCountLogic keeps for its interstitial.
 */
public class detailActivity extends AppCompatActivity implements View.OnClickListener {

    public static int AdCounter = 0;
    /**
     * All are set once in onCreate from extras of the same names; a missing extra leaves its field
     * null.
     */
    private String url, urlSecond, downloadUrlFirst, downloadUrlSecond, directLinkFirst, directLinkSecond,
            movieName, activity, shareUrl;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        urlSecond = intent.getStringExtra("urlSecond");
        downloadUrlFirst = intent.getStringExtra("downloadUrlFirst");
        downloadUrlSecond = intent.getStringExtra("downloadUrlSecond");
        directLinkFirst = intent.getStringExtra("directLinkFirst");
        directLinkSecond = intent.getStringExtra("directLinkSecond");
        movieName = intent.getStringExtra("movieName");
        activity = intent.getStringExtra("activity");
        shareUrl = intent.getStringExtra("shareUrl");
        String rating = intent.getStringExtra("rating");

        ImageView poster = findViewById(R.id.posterImage);
        // The drive poster is tried first; if it fails to load, the error request loads
        // imageHorizontalPoster into the same view.
        Glide.with(this).load(intent.getStringExtra("driveImageHorizontalPoster"))
                .error(Glide.with(this).load(intent.getStringExtra("imageHorizontalPoster")))
                .into(poster);
        TextView movieText = findViewById(R.id.movieNameText);
        movieText.setText(movieName);
        TextView ratingText = findViewById(R.id.ratingText);
        // The rating line hides for a missing, empty or "FALSE" value; otherwise "7.5" shows as
        // "Rating : 7.5".
        if (rating == null || rating.equalsIgnoreCase("FALSE") || rating.equals("")) {
            ratingText.setVisibility(View.GONE);
        } else {
            ratingText.setText("Rating : " + rating);
        }
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.downloadButton).setOnClickListener(this);
        findViewById(R.id.shareButton).setOnClickListener(this);
    }

    /** backFlag 5 (opened from the splash, which finished itself) returns to the main screen, as webDetailActivity does. */
    @Override
    public void onBackPressed() {
        // A missing backFlag reads as 0, so only an explicit 5 takes this path; every other value
        // uses the normal back behaviour.
        if (getIntent().getIntExtra("backFlag", 0) == 5) {
            Intent intent = new Intent(this, playerActivity.class);
            // CLEAR_TOP drops any activities above an existing playerActivity in the task, and
            // finish removes this screen too, so back lands on the main screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /** As webDetailActivity.playVideo: "1" VideoPlayer, "2" Youtube, any other non-empty value DrivePlayer. */
    private void playVideo(String link) {
        // With no activity code there is no player, and the tap does nothing.
        if (activity == null || activity.equalsIgnoreCase("")) {
            return;
        }
        Intent intent;
        switch (activity) {
            case "1":
                intent = new Intent(this, VideoPlayer.class);
                break;
            case "2":
                intent = new Intent(this, Youtube.class);
                break;
            default:
                intent = new Intent(this, DrivePlayer.class);
                break;
        }
        // Every player receives the same two extras: the chosen server link and the movie name.
        intent.putExtra("url", link);
        intent.putExtra("movieName", movieName);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // Only the word "FALSE", in any case, shows the hint toward the other server; any
                // other value, null included, goes on to playVideo.
                if (url != null && url.equalsIgnoreCase("FALSE")) {
                    Toast.makeText(this, "Try On Server 2 to Play Video", Toast.LENGTH_SHORT).show();
                } else {
                    playVideo(url);
                }
                break;
            case R.id.button2:
                if (urlSecond != null && urlSecond.equalsIgnoreCase("FALSE")) {
                    Toast.makeText(this, "Try On Server 1 to Play Video", Toast.LENGTH_SHORT).show();
                } else {
                    playVideo(urlSecond);
                }
                break;
            case R.id.downloadButton:
                // The extras use the names InnerDownloadActivity reads for the movie name and the
                // four download links.
                Intent intent = new Intent(this, InnerDownloadActivity.class);
                intent.putExtra("movieName", movieName);
                intent.putExtra("url", url);
                intent.putExtra("videoUrlSecond", urlSecond);
                intent.putExtra("downloadUrlFirst", downloadUrlFirst);
                intent.putExtra("downloadUrlSecond", downloadUrlSecond);
                intent.putExtra("directLinkFirst", directLinkFirst);
                intent.putExtra("directLinkSecond", directLinkSecond);
                intent.putExtra("activity", activity);
                startActivity(intent);
                break;
            case R.id.shareButton:
                // The dialog stays up until the short link is made; sendInvitation or the failure
                // branch cancels it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please Wait...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                ShortLink(shareUrl);
                break;
        }
    }

    /**
     * Dismisses the wait dialog before the chooser opens; the text carries the name and short link
     * and is sent as both plain and HTML text.
     */
    private void sendInvitation(String shareLink) {
        progressDialog.cancel();
        String message = "Watch Amazing Movies & WebSeries from Ezone App \n" +
                "\nMovie Name : " + movieName + "\n" + "Link : " +
                shareLink + " \n" + "\nUse this Link to Watch -" + movieName;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch Amazing Movies & WebSeries from Ezone App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.putExtra(Intent.EXTRA_HTML_TEXT, message);
        startActivity(Intent.createChooser(sendIntent, "Share With"));
    }

    /** As webDetailActivity.ShortLink: shareUrl as the deep link, the app's package as the Android fallback. */
    private void ShortLink(String shareUrl) {
        // The long link is the prefix, then shareUrl as it stands, then the parameters; apn names
        // the app's package.
        String link = "https://share-link.example/?link=";
        String linkParams = "&apn=galvezo.alodtechde.ezone&amv=1&efr=1";
        String finalLink = link + shareUrl + linkParams;
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLongLink(Uri.parse(finalLink))
                .setDomainUriPrefix("share-link.example")
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            Uri shortLink = task.getResult().getShortLink();
                            if (shortLink != null) {
                                sendInvitation(shortLink.toString());
                            }
                        } else {
                            // On failure sendInvitation is never reached, so the dialog is closed
                            // here.
                            progressDialog.cancel();
                            Toast.makeText(detailActivity.this, "Something Wrong Please try Again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
