// Stand-in for the app's remote servers, for tests: one local HTTP server per JVM. start() puts its address,
// http://127.0.0.1:<port>/stub, in the "airtouch.server" setting that the code reads for its base URLs. Each
// stand-in API registers its contexts under /stub in start() (the ad-config API: AdConfigHandler; the app's
// backend under /stub/api/: BackendHandler).
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String PROPERTY = "airtouch.server";
    /** The path the base URLs get; the ad-config code then asks for "<base>/" + "getConfigNew4". */
    static final String PATH = "/stub";

    private StubServer() {
    }

    /**
     * Starts the server once per JVM and returns its address. Robolectric may load this class once more in its
     * sandbox, so the system property, not a static field, tells whether the server runs; its state lives in
     * the handlers of the running server and is reached over HTTP.
     */
    public static synchronized String start() {
        String running = System.getProperty(PROPERTY);
        if (running != null) return running;
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            new AdConfigHandler(dataFile("adconfig.json")).register(server);
            server.createContext(PATH + "/api/", new BackendHandler(dataFile("backend.json")));
            server.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
            server.start();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
            System.setProperty(PROPERTY, url);
            return url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A file of stubs/server/data; Maven runs tests in the project folder and names it in "basedir". */
    static File dataFile(String name) {
        return new File(System.getProperty("basedir", "."), "stubs/server/data/" + name);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    }
}
