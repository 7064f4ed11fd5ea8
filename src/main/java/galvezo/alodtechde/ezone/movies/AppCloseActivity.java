package galvezo.alodtechde.ezone.movies;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import galvezo.alodtechde.ezone.R;

/** Opened by the splash instead of the main screen while the ad node's appClose is "true": says the app is closed. */
public class AppCloseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen only shows the closed layout.
        setContentView(R.layout.activity_app_close);
    }
}
