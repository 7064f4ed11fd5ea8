package galvezo.alodtechde.ezone.movies.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import galvezo.alodtechde.ezone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void playsTheUrlInTheVideoView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)
                .putExtra("url", "https://video.example/m.mp4").putExtra("movieName", "Sample Movie");
        VideoPlayer activity = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        VideoView videoView = activity.findViewById(R.id.videoView);
        assertEquals("https://video.example/m.mp4", shadowOf(videoView).getVideoURIString());
    }
}
