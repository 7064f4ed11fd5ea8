package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Runs the stand-in servers (stubs/server, {@link StandInServers}) for the tests: one child JVM
 * per test JVM, stopped at exit. Its state lives in the system properties, because Robolectric
 * may load this class once per sandbox.
 */
public final class StandIns {

    /**
     * Relative to the working directory, like the target/ paths below.
     */
    public static final String SAMPLE = "stubs/data/sample.json";
    public static final String BACKEND = "http://localhost:" + StandInServers.BACKEND_PORT + "/";

    /** System-property keys: the child Process (held, or its stdin would close) and its data file. */
    private static final String PROCESS = "standin.process";
    private static final String DATA = "standin.data";

    private StandIns() {
    }

    /** Serves the sample data; does nothing when it is served already. */
    public static void start() {
        start(SAMPLE);
    }

    /** Serves the tree in that JSON file; does nothing when that file is served already. */
    public static void start(String dataFile) {
        // Absolute, so a relative and an absolute name of one file count as the same data.
        String data = new File(dataFile).getAbsolutePath();
        Properties props = System.getProperties();
        // System properties are one object per JVM, shared by every sandbox's copy of this class,
        // so locking on it serializes them.
        synchronized (props) {
            Object process = props.get(PROCESS);
            if (process != null && data.equals(props.getProperty(DATA)) && ((Process) process).isAlive()) return;
            stop();
            launch(data);
        }
    }

    /** Restarts the servers on this tree (a JSON object). */
    public static void startWith(String json) {
        try {
            // A new temp file always has a new path, so this always restarts the servers, even for
            // the same JSON.
            File file = File.createTempFile("stand-in-", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            start(file.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the servers if they run. */
    public static void stop() {
        Properties props = System.getProperties();
        synchronized (props) {
            Object process = props.get(PROCESS);
            // Waits for the exit so the ports are free before a new child binds them.
            if (process != null) {
                ((Process) process).destroy();
                ((Process) process).onExit().join();
            }
            props.remove(PROCESS);
            props.remove(DATA);
        }
    }

    /** The JSON of the tree at that database path ("/" or "/a/b"), "null" when nothing is there. */
    public static String tree(String path) {
        try {
            // A path of "a/b" and one of "/a/b" both give .../tree/a/b.
            HttpURLConnection c = (HttpURLConnection) new URL(BACKEND + "tree" + (path.startsWith("/") ? "" : "/") + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void launch(String data) {
        // One JKS file serves as the tests' trust store and the child's key store.
        String keystore = System.getProperty("javax.net.ssl.trustStore", "target/stand-in.jks");
        File log = new File("target/stand-in.log");
        ProcessBuilder builder = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                StandInServers.class.getName(), data, keystore)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log));
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Uses put, not setProperty, because the value is a Process; getProperty gives null for
        // it.
        System.getProperties().put(PROCESS, process);
        System.setProperty(DATA, data);
        // The flag is a system property, so there is one hook per JVM however many sandboxes load
        // the class.
        if (System.getProperty("standin.hook") == null) {
            System.setProperty("standin.hook", "set");
            Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
        }
        long deadline = System.currentTimeMillis() + 30_000;
        while (!(accepts(StandInServers.DATABASE_PORT) && accepts(StandInServers.BACKEND_PORT))) {
            // A dead child, or 30 s without both ports accepting, stops the servers and points to
            // their log.
            if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                stop();
                throw new IllegalStateException("stand-in servers did not start; see " + log.getAbsolutePath());
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean accepts(int port) {
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
