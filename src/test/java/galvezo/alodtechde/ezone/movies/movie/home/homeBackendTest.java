/*
 * Covers two backend cases, with the list arriving from a server rather than the database. One
 * test checks that the grid matches the latest items in key order, then serves three more copies
 * and pulls to refresh until nine rows show. The other starts a local HTTP server whose
 * single-item reply holds accented and CJK characters. It points the app at that server through
 * the stored "urlPath" preference and checks that the name shows unchanged.
 */
package galvezo.alodtechde.ezone.movies.movie.home;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import galvezo.alodtechde.ezone.R;
import galvezo.alodtechde.ezone.Screens;
import galvezo.alodtechde.ezone.movies.Tabs;
import galvezo.alodtechde.ezone.movies.playerActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.StandIns;

/** The just-added tab in backend mode; the grid test comes first in the JVM (static lists). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class homeBackendTest {

    @Test
    public void gridComesFromTheBackendAndPullToRefreshLoadsItAgain() {
        JsonObject tree = Tabs.sample();
        playerActivity activity = homeTest.open(tree, true);
        // Tabs.names sorts the items by key, so this checks both which items show and their order.
        assertEquals(Tabs.names(tree, homeTest.LATEST, item -> true), Tabs.names(activity.findViewById(R.id.mixList)));
        // The new-print row holds five items here and its More link stays hidden.
        assertEquals(5, Tabs.count(activity, R.id.newPrintList));
        assertEquals(View.GONE, activity.findViewById(R.id.newPrintMore).getVisibility());
        // The three copies of j06 sort right after it, so the reload is seen once nine rows show:
        // the six served before plus three.
        Tabs.copies(tree, homeTest.LATEST, "j06", 3);
        // The grown tree is served before the pull, so the refresh reads the new data.
        StandIns.startWith(tree.toString());
        Tabs.pull(activity.findViewById(R.id.refreshList));
        Screens.idleUntil("the reload", 10, () -> Tabs.count(activity, R.id.mixList) == 9);
        assertEquals(Tabs.names(tree, homeTest.LATEST, item -> true), Tabs.names(activity.findViewById(R.id.mixList)));
    }

    @Test
    public void namesOfAReplyInUtf8ShowAsSent() throws Exception {
        String name = "Amélie à Tōkyō 東京";
        JsonObject item = Tabs.node(Tabs.sample(), homeTest.LATEST + "/j01");
        item.addProperty("movieName", name);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject reply = new JsonObject();
        reply.add("justAddedList", list);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below for the urlPath
        // preference.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/PhpFile/justAdded.php", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // The reply declares UTF-8 and its bytes are UTF-8 encoded, so the name shows
            // unchanged only if the app decodes it as UTF-8.
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Screens.configure(true);
            // commit writes synchronously, so the screen built next already reads the local
            // server's address.
            RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit()
                    .putString("urlPath", "http://localhost:" + server.getAddress().getPort() + "/").commit();
            playerActivity activity = Robolectric.buildActivity(playerActivity.class).setup().get();
            Tabs.pull(activity.findViewById(R.id.refreshList));
            Screens.idleUntil("the reload", 30, () -> Tabs.count(activity, R.id.mixList) == 1);
            assertEquals(List.of(name), Tabs.names(activity.findViewById(R.id.mixList)));
        } finally {
            server.stop(0);
        }
    }
}
