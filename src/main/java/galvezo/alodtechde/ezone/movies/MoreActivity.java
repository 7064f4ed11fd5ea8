/*
 * Maps the "name" extra to a SharedPreferences key, reads the JSON list saved under that key and
 * shows it as a grid. onCreate calls readList and then showList. Both are static and take the
 * screen and the list as parameters, so any activity can call them with its own list and title.
 * showList sets the content view itself.
 */
package galvezo.alodtechde.ezone.movies;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.movies.movie.home.justAddedMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows the whole list behind a row's "more": the list its sender saved in AllValues. */
public class MoreActivity extends AppCompatActivity {
    /** The "name" extra each sender sends, and the AllValues key under which it saved the list. */
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        // Most pairs map a name to itself; pairs such as "NewPrintList" to
        // "JustAddedNewHDPrintList" are where the name sent and the key saved differ.
        String[][] pairs = {
                {"latestList", "latestList"}, {"popularList", "popularList"},
                {"latestHDPrintList", "latestHDPrintList"}, {"allHDPrintList", "allHDPrintList"},
                {"NewPrintList", "JustAddedNewHDPrintList"}, {"randomList", "randomAllList"},
                {"WebSeriesLatest", "webSerieslatestList"}, {"webSeriespopular", "webSeriespopularList"},
                {"webSeriesHot", "webSeriesHot"},
                {"bollywood", "Bollywood"}, {"action", "Action"}, {"comedy", "Comedy"}, {"drama", "Drama"},
                {"horror", "Horror"}, {"motivational", "Motivational"}, {"romance", "Romance"},
                {"thriller", "Thriller"}, {"animation", "Animated"}, {"fantasy", "Fantasy"},
                {"hollywood", "Hollywood"}, {"adult", "Adult"}, {"hollywoodEnglish", "HollywoodEnglish"},
                {"punjabi", "Punjabi"}, {"south", "South"}};
        for (String[] pair : pairs) {
            KEYS.put(pair[0], pair[1]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        // The lookup is case-sensitive, and a name with no entry is used as the key itself, so an
        // unlisted "Hindi" reads the key "Hindi".
        String key = KEYS.get(name);
        showList(this, name, readList(this, key == null ? name : key));
    }

    /** The list saved under key in AllValues, or an empty list. */
    public static List<justAddedMessages> readList(Context context, String key) {
        // When nothing is saved, json is null and Gson returns a null list; malformed JSON is
        // caught and also leaves null. Both cases end as an empty list, so callers never get null.
        String json = context.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString(key, null);
        List<justAddedMessages> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<List<justAddedMessages>>() {}.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<>() : list;
    }

    /** Shows title and list as a three-column grid whose cards open their item. */
    public static void showList(AppCompatActivity activity, String title, List<justAddedMessages> list) {
        activity.setContentView(R.layout.activity_more);
        ((TextView) activity.findViewById(R.id.title)).setText(title);
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Three columns, filled row by row in list order.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(new shortListAdapter(activity, list, 1));
    }
}
