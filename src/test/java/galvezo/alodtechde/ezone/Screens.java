package galvezo.alodtechde.ezone;

import android.content.Context;
import android.content.SharedPreferences;

import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** Test helper: the stand-ins' configuration in AllValues and the Firebase context, as the splash sets them, and waiting. */
public final class Screens {
    private Screens() {
    }

    /** Starts the stand-ins and stores their configuration; backend true selects the PHP backend. */
    public static void configure(boolean backend) {
        // The data must be served before its /path tree is read below.
        StandIns.start();
        // Firebase needs the Android context before any screen uses it, as in the splash.
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        JsonObject path = gson.fromJson(StandIns.tree("/path"), JsonObject.class);
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit().clear();
        // Each pair is a preference key and its key in the /path tree. path.get returns null for a
        // missing key, and getAsString then throws, so the tree must hold all eight.
        String[][] keys = {{"webSeriesPath", "webSeries"}, {"movie", "movie"}, {"all", "all"}, {"recent", "recent"},
                {"mixData", "mixData"}, {"shareLink", "shareLink"}, {"userDetail", "userDetail"},
                {"driveImageShowOrNot", "driveImageShowOrNot"}};
        for (String[] key : keys) {
            editor.putString(key[0], path.get(key[1]).getAsString());
        }
        editor.putString("urlPath", StandIns.BACKEND);
        editor.putString("databaseUseOrNot", backend ? "true" : "false");
        // commit writes synchronously, so a screen started right after this reads the new values.
        editor.commit();
    }

    /** Runs the main looper, its clock keeping pace with real time, until condition holds; fails after seconds. */
    public static void idleUntil(String what, int seconds, BooleanSupplier condition) {
        // Multiplying by 1000L keeps the sum in long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The looper advances 50 ms and the thread sleeps 50 ms, so delayed messages and
            // results from other threads both get through.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
