// Stand-in for the app's remote servers, for tests: one local HTTP server per JVM. start() puts its address,
// http://127.0.0.1:<port>, in the "airtouch.server" setting that the code reads for its base URLs. Each
// stand-in API registers its contexts in start() (the ad-config API: AdConfigHandler; the app's backend under
// /api/: BackendHandler).
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String PROPERTY = "airtouch.server";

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
            server.createContext("/api/", new BackendHandler(dataFile("backend.json")));
            server.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
            server.start();
            ServerSocket front = new ServerSocket(0, 50, loopback);
            daemon(() -> accept(front, server.getAddress().getPort())).start();
            String url = "http://127.0.0.1:" + front.getLocalPort();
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

    /*
     * HttpServer reads a request target that starts with "//" as an authority and finds no context for it, but
     * the code asks for "<base>/" + "/getConfigNew4". This front merges the leading slashes, as web servers
     * do, and hands each connection's request on as HTTP/1.0, so the answer closes the connection.
     */
    private static void accept(ServerSocket front, int backPort) {
        while (true) {
            try {
                Socket client = front.accept();
                daemon(() -> relay(client, backPort)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void relay(Socket client, int backPort) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), backPort)) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] lines = readHead(in).split("\r\n");
            String[] request = lines[0].split(" ");
            if (request.length != 3) return;
            StringBuilder head = new StringBuilder(request[0]).append(' ')
                .append(request[1].replaceFirst("^/+", "/")).append(" HTTP/1.0\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].regionMatches(true, 0, "Connection:", 0, 11)) head.append(lines[i]).append("\r\n");
            }
            OutputStream out = back.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            daemon(() -> {
                try {
                    in.transferTo(out);
                } catch (IOException ignored) {
                    // the client or the server closed the connection
                }
            }).start();
            back.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int state = 0;
        while (state < 4 && (b = in.read()) != -1) {
            head.write(b);
            state = (b == (state % 2 == 0 ? '\r' : '\n')) ? state + 1 : (b == '\r' ? 1 : 0);
        }
        String text = head.toString(StandardCharsets.ISO_8859_1);
        return text.endsWith("\r\n\r\n") ? text.substring(0, text.length() - 4) : text;
    }
}
