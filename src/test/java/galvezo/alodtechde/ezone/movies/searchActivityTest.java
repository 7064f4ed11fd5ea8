/*
 * Exercises the search screen over the sample catalogue. Typing filters suggestions, and picking
 * one lists the match and records it in history. A result opens the movie or series detail, a
 * history chip refills the box, and clear all empties the history. Voice input fills the box, and
 * a miss shows the not-found text. Other tests check that a destroyed screen ignores database
 * changes, and that a backend record lacking a field leaves the others searchable.
 */
package galvezo.alodtechde.ezone.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.splashActivityTest;
import galvezo.alodtechde.ezone.movies.webseries.webDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class searchActivityTest {

    /** Types text into the box and waits until that many suggestions are filtered for it. */
    private static void type(AppCompatAutoCompleteTextView box, String text, int count) {
        box.setText(text);
        // The count is polled because suggestions may not be ready right after setText. An exact
        // match is required, so too many suggestions fail as well as too few.
        Screens.idleUntil("suggestions for " + text, 10, () -> box.getAdapter().getCount() == count);
    }

    /** Types text, picks the first suggestion and taps the first result; returns the screen it opens. */
    private static Intent choose(Activity activity, AppCompatAutoCompleteTextView box, String text, int suggestions) {
        type(box, text, suggestions);
        // The drop-down must be shown and the looper idled before the popup can be fetched.
        // Clicking item 0 picks the first suggestion, which fills the box.
        box.showDropDown();
        ShadowLooper.idleMainLooper();
        shadowOf(activity.getApplication()).getLatestListPopupWindow().performItemClick(0);
        // The tap on the first result row starts the screen that is returned below.
        row(activity, R.id.searchRecylerView, 0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the suggestions settle: the screen loads the catalogue more than once (at once, and again after 2 s). */
    private static void loaded(AppCompatAutoCompleteTextView box) {
        // Single-element arrays let the lambda keep the last adapter and the time it changed
        // across polls.
        Object[] seen = {null};
        long[] changed = {0};
        Screens.idleUntil("the catalogue", 40, () -> {
            if (box.getAdapter() != seen[0]) {
                seen[0] = box.getAdapter();
                changed[0] = System.currentTimeMillis();
            }
            // Finishes only once an adapter exists and has stayed the same object for over 3000 ms
            // of wall clock, longer than the 2 s gap between loads. For example, a swap at 2 s
            // restarts the wait from then.
            return seen[0] != null && System.currentTimeMillis() - changed[0] > 3000;
        });
    }

    private static View row(Activity activity, int list, int position) {
        // Idling first lets pending layout run, so a view holder exists for the position.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void suggestionsChoiceHistoryVoiceAndNotFound() {
        Screens.configure(false);
        // A series that comes last in the catalogue.
        JsonObject last = Tabs.item(Tabs.sample(), "catalog/movie/webSeries", "Campus Days S2");
        // Renaming the copy makes it reachable by typing zenith alone.
        last.addProperty("movieName", "Zenith Road S1");
        last.addProperty("keyName", "Zenith Road");
        String lastUrl = "https://movies-db.example/catalog/movie/webSeries/w99";
        // Written before the main screen is built, so the catalogue the search screen loads
        // already holds it. Writing null at the same url at the end removes it.
        splashActivityTest.write(lastUrl, new Gson().fromJson(last, Map.class));
        playerActivity main = Robolectric.buildActivity(playerActivity.class).setup().get();
        main.findViewById(R.id.searchButton).performClick();
        // The search screen is built from the very Intent the search button started.
        searchActivity activity = Robolectric.buildActivity(searchActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().windowFocusChanged(true).get();
        AppCompatAutoCompleteTextView box = activity.findViewById(R.id.enterTxt);
        loaded(box);

        // Typing offers the names that contain the text; choosing one shows that item and records it.
        box.requestFocus();
        // The term laugh must match exactly one name.
        Intent detail = choose(activity, box, "laugh", 1);
        assertEquals("Laugh Lane", box.getText().toString());
        assertEquals("Laugh Lane", ((TextView) row(activity, R.id.searchRecylerView, 0).findViewById(R.id.name)).getText().toString());
        assertEquals(detailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://localhost:8089/download/laugh-lane-2", detail.getStringExtra("downloadUrlSecond"));
        assertEquals("FALSE", detail.getStringExtra("directLinkSecond"));
        // History stores the chosen term lowercased and quoted.
        assertTrue(activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("searchHistory", "").contains("\"laugh lane\""));

        // A history chip puts its term back into the box, which offers that item again.
        activity.findViewById(R.id.crossButton).performClick();
        TextView chip = (TextView) row(activity, R.id.searchRecylerList, 0);
        assertEquals("Laugh Lane", chip.getText().toString());
        chip.performClick();
        // The chip shows the capitalised name but puts back the lowercased stored term.
        assertEquals("laugh lane", box.getText().toString());
        Screens.idleUntil("suggestion again", 10, () -> box.getAdapter().getCount() == 1);

        // Clear all empties the history.
        activity.findViewById(R.id.clear_text).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.searchLayout1).getVisibility());
        // After clearing, the stored value is the text null rather than absent, so the empty
        // default is not what comes back.
        assertEquals("null", activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("searchHistory", ""));

        // A web series found by its name shows that series.
        Intent series = choose(activity, box, "campus", 2);
        assertEquals(webDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Campus Days", series.getStringExtra("key"));
        assertEquals("S1", series.getStringExtra("path"));
        // So does the catalogue's last entry.
        assertEquals("Zenith Road", choose(activity, box, "zenith", 1).getStringExtra("key"));

        // The voice button asks the recogniser; its first result fills the box.
        activity.findViewById(R.id.mac).performClick();
        // The mic click starts a speech recognition request rather than a screen of the app.
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Only the first of the two returned results is expected in the box.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("iron harbor", "iron"))));
        assertEquals("iron harbor", box.getText().toString());

        // Nothing found shows the not-found text.
        type(box, "zzz", 0);
        Screens.idleUntil("not found", 10, () -> activity.findViewById(R.id.recontNotFoundText).getVisibility() == View.VISIBLE);
        splashActivityTest.write(lastUrl, null);
    }

    @Test
    public void onceTheScreenIsClosedDatabaseChangesReachItNoMore() {
        Screens.configure(false);
        ActivityController<searchActivity> search = Robolectric.buildActivity(searchActivity.class).setup();
        AppCompatAutoCompleteTextView box = search.get().findViewById(R.id.enterTxt);
        loaded(box);
        Object suggestions = box.getAdapter();
        // Full teardown happens before the change, so whatever the screen listened with should be
        // gone by then.
        search.pause().stop().destroy();
        splashActivityTest.change("1");
        // The same adapter object means no reload replaced the suggestions.
        assertSame(suggestions, box.getAdapter());
        splashActivityTest.change(null);
    }

    @Test
    public void fromTheBackendARecordLackingAFieldLeavesTheOthersFound() {
        JsonObject tree = Tabs.sample();
        Tabs.node(tree, "catalog/all/allMovie/m01").remove("rating");
        Screens.configure(true);
        // The altered tree is handed over as JSON text before the screen starts, so the screen's
        // first load already contains the broken record.
        StandIns.startWith(tree.toString());
        searchActivity activity = Robolectric.buildActivity(searchActivity.class).setup().get();
        AppCompatAutoCompleteTextView box = activity.findViewById(R.id.enterTxt);
        loaded(box);
        // Exactly one suggestion must still come for monsoon despite the record lacking rating.
        type(box, "monsoon", 1);
    }
}
