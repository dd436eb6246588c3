// Stand-in for the app's own backend behind com.auto.airtouch.net.ApiClient (paths under /api/): the app config,
// a token and a tactic code per device, share records, token sync and the VIP check. Config and tactic codes come
// from data/backend.json. VIP is a purchase: every token is unpaid until a test's own POST /api/setVip sets it.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendHandler implements HttpHandler {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();   // device -> token
    private final Map<String, String> tactics = new HashMap<>();  // token -> tactic code
    private final Set<String> vips = new HashSet<>();
    private final List<JsonObject> shares = new ArrayList<>();

    public BackendHandler(File dataFile) throws IOException {
        data = gson.fromJson(Files.readString(dataFile.toPath()), JsonObject.class);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^.*/api/", "");
        JsonObject body = "POST".equals(ex.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        JsonObject answer = new JsonObject();
        switch (path) {
            case "config":
                answer.add("data", data.get("config"));
                break;
            case "tactic": {
                String device = query(ex).getOrDefault("androidId", "");
                String token = tokens.computeIfAbsent(device, d -> UUID.randomUUID().toString());
                List<?> codes = gson.fromJson(data.get("tactics"), List.class);
                String tactic = tactics.computeIfAbsent(token, t -> (String) codes.get(tactics.size() % codes.size()));
                JsonObject d = new JsonObject();
                d.addProperty("token", token);
                d.addProperty("tactic", tactic);
                answer.addProperty("code", 0);
                answer.add("data", d);
                break;
            }
            case "share":
                shares.add(body);
                answer.addProperty("code", 0);
                answer.addProperty("data", true);
                break;
            case "token":
            case "vip": {
                String token = body.get("token").getAsString();
                answer.addProperty("code", tactics.containsKey(token) ? 0 : 1);
                answer.addProperty("data", vips.contains(token));
                break;
            }
            case "setVip":
                if (body.get("vip").getAsBoolean()) vips.add(body.get("token").getAsString());
                else vips.remove(body.get("token").getAsString());
                answer.addProperty("code", 0);
                answer.addProperty("data", true);
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) return map;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
