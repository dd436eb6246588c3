// Stand-in for the ad SDK's config server (https://adsdkapi.example/): answers each app id's ad config from
// data/adconfig.json, encoded the way ads/config/ResponseDecoder decodes it, and keeps the statistics rows
// that AdHttpUtil.reportStatus sends, for tests to read back.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class AdConfigHandler {
    /** AdHttpUtil.configKey: an answer is the Base64 of its JSON bytes XOR-ed with this key. */
    private static final byte[] KEY = "vcjhgutfkhu".getBytes(StandardCharsets.UTF_8);

    private final File data;
    private final JsonArray rows = new JsonArray();

    AdConfigHandler(File data) {
        this.data = data;
    }

    void register(HttpServer server) {
        server.createContext(StubServer.PATH + "/getConfigNew4", this::config);
        server.createContext(StubServer.PATH + "/system/data/statistics/", this::statistics);
    }

    /** GET getConfigNew4?userName=<appId>&version=<v>: code 0 with the app's config, or code 1 for an unknown app. */
    private void config(HttpExchange ex) throws IOException {
        String appId = query(ex).get("userName");
        if (!"GET".equals(ex.getRequestMethod()) || appId == null || appId.isEmpty()) {
            send(ex, 400, "bad request");
            return;
        }
        // Read on each request, so the file can be edited while the server runs.
        JsonObject apps = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (apps.has(appId)) {
            answer.addProperty("code", 0);
            answer.add("data", apps.get(appId));
        } else {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "unknown app id");
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= KEY[i % KEY.length];
        }
        send(ex, 200, Base64.getEncoder().encodeToString(bytes));
    }

    /** POST statistics/add stores the JSON row; GET statistics/list[?fumiId=] answers the stored rows. */
    private void statistics(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/add")) {
            JsonElement row;
            try {
                row = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                send(ex, 400, "bad json");
                return;
            }
            synchronized (rows) {
                rows.add(row);
            }
            send(ex, 200, "{\"code\":0}");
        } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/list")) {
            String fumiId = query(ex).get("fumiId");
            JsonArray found = new JsonArray();
            synchronized (rows) {
                for (JsonElement row : rows) {
                    JsonElement id = row.isJsonObject() ? row.getAsJsonObject().get("fumiId") : null;
                    if (fumiId == null || (id != null && fumiId.equals(id.getAsString()))) found.add(row);
                }
            }
            send(ex, 200, found.toString());
        } else {
            send(ex, 404, "not found");
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
