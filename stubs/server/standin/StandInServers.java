package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stands in for the two servers the app talks to, both serving one JSON tree held in memory:
 * the Firebase Realtime Database (the legacy client's wire protocol over TLS WebSocket on
 * 127.0.0.1:443, the same tree for every host) and the PHP backend (HTTP on localhost:8089,
 * {@code POST .../PhpFile/<name>.php}). Also {@code GET /tree/<path>} (the value at a path) and
 * {@code GET /img/<name>.png} (a small solid poster).
 * Usage: {@code java standin.StandInServers <data.json> <keystore.jks>} (keystore password changeit).
 * It exits when its standard input closes, that is when the JVM that started it is gone.
 */
public class StandInServers extends WebSocketServer {

    public static final int DATABASE_PORT = 443;
    public static final int BACKEND_PORT = 8089;

    /** PHP file name -> {list key, config child holding the URL prefix, node under that prefix}. */
    private static final String[][] ENDPOINTS = {
            {"allData", "movieList", "all", "allMovie"},
            {"webSeries", "webSeriesList", "movie", "webSeries"},
            {"justAdded", "justAddedList", "movie", "latest"},
            {"latest", "latestList", "movie", "latestTab"},
            {"movieTopBanner", "movieTopBannerList", "movie", "movieBanner"},
            {"webSeriesTopBanner", "webSeriesTopBannerList", "movie", "webSeriesTopPoster"},
    };

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonObject root;
    /** Listened paths of each connection; guarded by this. */
    private final Map<WebSocket, Set<String>> listens = new java.util.HashMap<>();
    private int sessions;

    StandInServers(JsonObject root) {
        super(new InetSocketAddress("127.0.0.1", DATABASE_PORT));
        this.root = root;
        setReuseAddr(true);
    }

    public static void main(String[] args) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        JsonElement tree = normalize(JsonParser.parseString(json));
        StandInServers db = new StandInServers(tree == null ? new JsonObject() : tree.getAsJsonObject());

        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(args[1])) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        db.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
        db.start();

        HttpServer http = null;
        for (int tries = 0; http == null; tries++) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", BACKEND_PORT), 50);
            } catch (BindException e) {
                if (tries > 50) throw e;
                Thread.sleep(200);
            }
        }
        http.createContext("/", db::serveHttp);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        System.out.println("stand-ins: database wss://127.0.0.1:" + DATABASE_PORT
                + ", backend http://localhost:" + BACKEND_PORT + "/, data " + args[0]);

        while (System.in.read() != -1) {
            // Nothing is sent on stdin; its end means the parent JVM is gone.
        }
        System.exit(0);
    }

    // ---- the tree ----

    /** Firebase keeps no arrays, nulls or empty objects: arrays become index-keyed objects. */
    static JsonElement normalize(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e;
        JsonObject out = new JsonObject();
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                JsonElement c = normalize(a.get(i));
                if (c != null) out.add(Integer.toString(i), c);
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement c = normalize(entry.getValue());
                if (c != null) out.add(entry.getKey(), c);
            }
        }
        return out.size() == 0 ? null : out;
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) out.add(s);
        }
        return out;
    }

    synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String key : segments(path)) {
            if (node == null || !node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }

    synchronized void set(String path, JsonElement value) {
        List<String> keys = segments(path);
        value = normalize(value);
        if (keys.isEmpty()) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
            return;
        }
        List<JsonObject> parents = new ArrayList<>();
        JsonObject node = root;
        for (int i = 0; i < keys.size() - 1; i++) {
            parents.add(node);
            JsonElement next = node.get(keys.get(i));
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                node.add(keys.get(i), next);
            }
            node = next.getAsJsonObject();
        }
        String last = keys.get(keys.size() - 1);
        if (value == null) node.remove(last); else node.add(last, value);
        // Drop parents left empty by a removal.
        for (int i = keys.size() - 2; i >= 0 && node.size() == 0; i--) {
            node = parents.get(i);
            node.remove(keys.get(i));
        }
    }

    // ---- the realtime database ----

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String host = handshake.getFieldValue("Host").replaceFirst(":\\d+$", "");
        int session;
        synchronized (this) {
            listens.put(conn, new HashSet<>());
            session = ++sessions;
        }
        JsonObject hello = new JsonObject();
        hello.addProperty("ts", System.currentTimeMillis());
        hello.addProperty("v", "5");
        hello.addProperty("h", host);
        hello.addProperty("s", "stand-in-" + session);
        conn.send(envelope("c", wrap("h", hello)));
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        listens.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String frame) {
        // A client message longer than 16384 characters comes as a frame holding the number of
        // parts, then the parts; a bare "0" is a keepalive.
        Pending pending = conn.getAttachment();
        if (pending != null) {
            pending.text.append(frame);
            if (--pending.left > 0) return;
            conn.setAttachment(null);
            frame = pending.text.toString();
        } else if (frame.matches("\\d{1,6}")) {
            int parts = Integer.parseInt(frame);
            if (parts > 1) conn.setAttachment(new Pending(parts));
            return;
        }
        JsonObject message = JsonParser.parseString(frame).getAsJsonObject();
        if (!"d".equals(message.get("t").getAsString())) return;
        JsonObject request = message.getAsJsonObject("d");
        String action = request.get("a").getAsString();
        JsonObject body = request.has("b") && request.get("b").isJsonObject()
                ? request.getAsJsonObject("b") : new JsonObject();
        String path = body.has("p") ? body.get("p").getAsString() : "/";

        switch (action) {
            case "q":
                // The request's query fields are not read, so an ordered or limited listen still
                // gets the whole value at its path, while the Firebase Realtime Database applies
                // the query.
                listens.get(conn).add(path);
                conn.send(push(path));
                break;
            case "n":
                listens.get(conn).remove(path);
                break;
            // No security rules are checked, so every write is stored, whereas the real database
            // answers permission_denied when its rules refuse one.
            case "p":
                set(path, body.get("d"));
                changed(path);
                break;
            case "m":
                for (Map.Entry<String, JsonElement> child : body.getAsJsonObject("d").entrySet()) {
                    set(path + "/" + child.getKey(), child.getValue());
                }
                changed(path);
                break;
            // Other actions, such as auth or onDisconnect writes, are answered ok below but have
            // no effect; the real database runs onDisconnect writes when the connection drops.
            default:
                break;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("r", request.get("r").getAsLong());
        JsonObject status = new JsonObject();
        status.addProperty("s", "ok");
        status.add("d", new JsonObject());
        answer.add("b", status);
        conn.send(envelope("d", answer));
    }

    /** Tells every listener at or above the changed path its new value, and every one below its own. */
    private void changed(String path) {
        String changed = "/" + String.join("/", segments(path));
        for (Map.Entry<WebSocket, Set<String>> entry : listens.entrySet()) {
            Set<String> sent = new HashSet<>();
            for (String listened : entry.getValue()) {
                String l = "/" + String.join("/", segments(listened));
                String at;
                if (within(changed, l)) at = changed;
                else if (within(l, changed)) at = l;
                else continue;
                if (sent.add(at)) entry.getKey().send(push(at));
            }
        }
    }

    /** Whether path lies at or under top. */
    private static boolean within(String path, String top) {
        return top.equals("/") || path.equals(top) || path.startsWith(top + "/");
    }

    private String push(String path) {
        JsonObject body = new JsonObject();
        body.addProperty("p", path);
        JsonElement value = get(path);
        body.add("d", value == null ? JsonNull.INSTANCE : value);
        JsonObject data = new JsonObject();
        data.addProperty("a", "d");
        data.add("b", body);
        return envelope("d", data);
    }

    private static JsonObject wrap(String type, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("t", type);
        o.add("d", data);
        return o;
    }

    private static String envelope(String type, JsonElement data) {
        return GSON.toJson(wrap(type, data));
    }

    private static class Pending {
        int left;
        final StringBuilder text = new StringBuilder();

        Pending(int parts) {
            left = parts;
        }
    }

    // ---- the PHP backend ----

    private void serveHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getRequestBody().readAllBytes();
        int status = 200;
        String type = "application/json";
        byte[] out;
        if (path.startsWith("/tree")) {
            JsonElement value = get(path.substring("/tree".length()));
            out = GSON.toJson(value == null ? JsonNull.INSTANCE : value).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            type = "image/png";
            out = poster(path);
        } else if (path.contains("/PhpFile/") && path.endsWith(".php")
                && "POST".equals(exchange.getRequestMethod())) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".php".length());
            out = phpList(name);
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            status = 404;
            out = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"<listKey>": [items of the node the Firebase twin reads, in key order]}, non-ASCII escaped as PHP does. */
    private byte[] phpList(String name) {
        for (String[] endpoint : ENDPOINTS) {
            if (!endpoint[0].equals(name)) continue;
            JsonElement prefix = get("/path/" + endpoint[2]);
            JsonArray items = new JsonArray();
            if (prefix != null) {
                JsonElement node = get(URI.create(prefix.getAsString()).getPath() + endpoint[3]);
                if (node != null && node.isJsonObject()) {
                    Map<String, JsonElement> sorted = new TreeMap<>(StandInServers::compareKeys);
                    for (Map.Entry<String, JsonElement> e : node.getAsJsonObject().entrySet()) {
                        sorted.put(e.getKey(), e.getValue());
                    }
                    sorted.values().forEach(items::add);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add(endpoint[1], items);
            StringBuilder text = new StringBuilder();
            for (char c : GSON.toJson(answer).toCharArray()) {
                if (c < 128) text.append(c); else text.append(String.format("\\u%04x", (int) c));
            }
            return text.toString().getBytes(StandardCharsets.US_ASCII);
        }
        return null;
    }

    /** The database's child order: integer keys first, by value, then the others as strings. */
    static int compareKeys(String a, String b) {
        Long x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Long asInt(String key) {
        if (!key.matches("-?\\d{1,10}")) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    /** A solid PNG whose colour comes from the name: 320x180, or 180x270 when the name ends in "v" (-v, -dv). */
    private static byte[] poster(String path) throws IOException {
        boolean vertical = path.endsWith("v.png");
        BufferedImage image = new BufferedImage(vertical ? 180 : 320, vertical ? 270 : 180, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0x7f7f7f | 0x303030;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
