package galvezo.alodtechde.ezone.movies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.Firebase;
import com.firebase.client.core.Repo;
import com.firebase.client.core.SyncPoint;
import com.firebase.client.core.SyncTree;
import com.firebase.client.core.ValueEventRegistration;
import com.firebase.client.core.utilities.ImmutableTree;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import standin.StandIns;

/** Test helper: the main screen on one tab, over the sample catalogue or a tree grown from it. */
public final class Tabs {
    /**
     * Static helpers only; never instantiated.
     */
    private Tabs() {
    }

    /**
     * Each call parses the file again, so a test can change its tree without touching another
     * test's tree. A missing or unreadable file fails with IllegalStateException.
     */
    public static JsonObject sample() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StandIns.SAMPLE)), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The node at a path ("catalog/movie/latest") of tree. */
    public static JsonObject node(JsonObject tree, String path) {
        JsonObject node = tree;
        // Every segment but the last must exist and be an object. A missing one gives null, and
        // the next step throws NullPointerException.
        for (String key : path.split("/")) {
            node = node.getAsJsonObject(key);
        }
        return node;
    }

    /** The item under path with that name, case aside; null if none. */
    public static JsonObject item(JsonObject tree, String path, String name) {
        for (Map.Entry<String, JsonElement> e : node(tree, path).entrySet()) {
            // Every child must carry a string movieName. The first match in the node's insertion
            // order wins.
            if (e.getValue().getAsJsonObject().get("movieName").getAsString().equalsIgnoreCase(name)) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds n copies of item key under path, keyed key-100, key-101 ... (right after it in key order) and named "name i", with pairs of fields changed. */
    public static void copies(JsonObject tree, String path, String key, int n, String... fields) {
        // Each copy is taken from the original key, so names get one suffix: copies(tree, LATEST,
        // "j01", 50) adds j01-100 … j01-149, named "<name> 0" … "<name> 49". From 100 up the
        // suffixes have three digits, so string order matches copy order. fields must come in
        // name/value pairs; an odd count throws ArrayIndexOutOfBoundsException. Calling this twice
        // for one key reuses the same keys and replaces the earlier copies.
        JsonObject node = node(tree, path);
        for (int i = 0; i < n; i++) {
            JsonObject item = node.getAsJsonObject(key).deepCopy();
            item.addProperty("movieName", item.get("movieName").getAsString() + " " + i);
            for (int f = 0; f < fields.length; f += 2) {
                item.addProperty(fields[f], fields[f + 1]);
            }
            node.add(key + "-" + (100 + i), item);
        }
    }

    /** Serves tree (null: the sample), sets the mode and opens the main screen on a tab. */
    public static playerActivity open(JsonObject tree, boolean backend, int tab) {
        // The mode and the served tree are set before the activity is built, so its first loads
        // already see them. With a null tree nothing new is served.
        Screens.configure(backend);
        if (tree != null) {
            StandIns.startWith(tree.toString());
        }
        playerActivity activity = Robolectric.buildActivity(playerActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Runs the main-thread work queued by selecting the tab before the activity is handed
        // back.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static int count(Activity activity, int id) {
        return count(activity.getWindow().getDecorView(), id);
    }

    /** The item count of the list with that id under root, 0 without one. */
    public static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Also 0 for a list that has no adapter yet.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list to position i and gives the view bound there (valid until the next scroll). */
    public static View row(RecyclerView list, int i) {
        // The holder exists only once the row is bound, so scroll and idle first; an unbound
        // position would give a null holder.
        list.scrollToPosition(i);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The names shown on the cards of a list. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Visits every row, so the list ends scrolled to its last one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The names a More or Filter screen started by intent shows. */
    public static List<String> shown(Class<? extends Activity> screen, Intent intent) {
        return names(Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.recyclerView));
    }

    /** The names of the items under path that match, in the database's key order. */
    public static List<String> names(JsonObject tree, String path, Predicate<JsonObject> match) {
        // The TreeMap sorts keys as plain strings, e.g. "j01" < "j01-100" < "j02". Copies
        // therefore land right after their original.
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : node(tree, path).entrySet()) {
            sorted.put(e.getKey(), e.getValue());
        }
        List<String> names = new ArrayList<>();
        for (JsonElement item : sorted.values()) {
            if (match.test(item.getAsJsonObject())) {
                names.add(item.getAsJsonObject().get("movieName").getAsString());
            }
        }
        return names;
    }

    /**
     * Pulls a list down to refresh: the spinner shows and the layout's listener hears the pull, as
     * SwipeRefreshLayout does when its spinner settles (an animation Robolectric does not run).
     */
    public static void pull(SwipeRefreshLayout layout) {
        // Robolectric does not run the spinner animation, so the listener is called directly. The
        // private field name mListener is tied to SwipeRefreshLayout's internals, and a renamed
        // field fails here with IllegalStateException.
        layout.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How many value listeners the app's database client holds at url, read on the client's
     * thread; with an owner, only the listeners that are that class's own (anonymous) classes.
     */
    @SuppressWarnings("unchecked")
    public static int listeners(String url, Class<?> owner) {
        Firebase node = new Firebase(url);
        Repo repo = node.getRepo();
        // Stays -1 if reading failed on the client's thread. The exception stays on that thread,
        // and the finally block still releases the latch.
        int[] count = {-1};
        CountDownLatch read = new CountDownLatch(1);
        // The sync tree is read inside a task the client runs itself, not from the test thread.
        repo.scheduleNow(() -> {
            try {
                SyncTree tree = (SyncTree) field(Repo.class, "serverSyncTree").get(repo);
                SyncPoint point = ((ImmutableTree<SyncPoint>) field(SyncTree.class, "syncPointTree").get(tree)).get(node.getPath());
                count[0] = 0;
                // A path with no sync point holds no listeners, so the count is 0.
                for (Object view : point == null ? List.of() : ((Map<?, ?>) field(SyncPoint.class, "views").get(point)).values()) {
                    for (Object registration : (List<?>) field(view.getClass(), "eventRegistrations").get(view)) {
                        // Only listener classes named "<owner>$…" count when an owner is given;
                        // the owner class itself never does.
                        if (registration instanceof ValueEventRegistration && (owner == null || field(ValueEventRegistration.class, "eventListener")
                                .get(registration).getClass().getName().startsWith(owner.getName() + "$"))) {
                            count[0]++;
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                read.countDown();
            }
        });
        try {
            // Gives up after 30 seconds rather than hanging the run.
            if (!read.await(30, TimeUnit.SECONDS)) {
                throw new AssertionError("the database client did not answer");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return count[0];
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Clicks view and gives the activity it started. */
    public static Intent click(Activity activity, View view) {
        view.performClick();
        // null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
