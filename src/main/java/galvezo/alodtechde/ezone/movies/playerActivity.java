/*
 * Builds four tabs and swaps the matching fragment into the container on each selection. The
 * search button opens searchActivity, and validMovieName is a static helper the card adapters call
 * for titles.
 */
package galvezo.alodtechde.ezone.movies;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.home.home;
import galvezo.alodtechde.ezone.movies.movie.movieFragment;
import galvezo.alodtechde.ezone.movies.movie.shortMovies.shortMoviesActivity;
import galvezo.alodtechde.ezone.movies.webseries.webseriesActivity;

/** The main screen: the just-added, movies, web-series and short-movies tabs, and the search. */
public class playerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        TabLayout tabs = findViewById(R.id.tabs);
        // This order fixes the positions showTab maps to fragments, so reordering the titles needs
        // the same change there.
        for (String title : new String[] {"Just Added", "Movies", "Web Series", "Short Movies"}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab already shown keeps its fragment as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is attached after the tabs are added, so it sees no initial selection; this
        // call fills the container with the first tab's fragment.
        showTab(0);
        findViewById(R.id.searchButton).setOnClickListener(v -> startActivity(new Intent(this, searchActivity.class)));
    }

    private void showTab(int position) {
        // Any position other than 0, 1 or 2 falls to the short-movies fragment.
        Fragment fragment = position == 0 ? new home() : position == 1 ? new movieFragment()
                : position == 2 ? new webseriesActivity() : new shortMoviesActivity();
        // A new fragment is built on every selection, so a revisited tab starts fresh.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** The name as shown on a card: trimmed, with runs of spaces made one. */
    public static String validMovieName(String name) {
        // Example: two leading spaces, then Big, three spaces, Day and a newline give "Big Day";
        // tabs and line breaks count as spaces, and null gives an empty string.
        return name == null ? "" : name.trim().replaceAll("\\s+", " ");
    }
}
