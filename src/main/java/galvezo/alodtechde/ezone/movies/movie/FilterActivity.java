package galvezo.alodtechde.ezone.movies.movie;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import galvezo.alodtechde.ezone.movies.MoreActivity;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached catalogue narrowed to one industry or category (extra "name"): movies from
 * AllListData, or web series from webSeriesList when "flagName" is 1.
 */
public class FilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        // A missing flagName, or any value other than 1, reads the movie list.
        String key = getIntent().getIntExtra("flagName", 0) == 1 ? "webSeriesList" : "AllListData";
        List<justAddedMessages> list = new ArrayList<>();
        for (justAddedMessages item : MoreActivity.readList(this, key)) {
            // The "name" extra is required. Matching ignores case, and an item with a null
            // industry or category just does not match that field.
            if (name.equalsIgnoreCase(item.getIndustry()) || name.equalsIgnoreCase(item.getCatergory())) {
                list.add(item);
            }
        }
        MoreActivity.showList(this, name, list);
    }
}
