/*
 * Sets up a VideoView with media controls for the address in the launching intent and starts
 * playing it as soon as the screen is created.
 */
package galvezo.alodtechde.ezone.movies.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import galvezo.alodtechde.ezone.R;

/** Plays the direct video URL of extra "url" in a VideoView with controls, titled "movieName". */
public class VideoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        TextView title = findViewById(R.id.titleText);
        title.setText(getIntent().getStringExtra("movieName"));
        VideoView videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        // The controller positions its bar against the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start() may come before the stream is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.start();
    }
}
