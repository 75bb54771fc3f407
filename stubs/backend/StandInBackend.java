/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server (the JDK's
 * HTTP server and Gson) that answers the three calls of ApiInterface from backend-data.json
 * beside it. It listens on the port of the app's API base URL setting (R.string.api_base_url).
 * Run on its own: mvn -q compile exec:java -Dexec.args=18089 (see README); tests start it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInBackend {

    private final HttpServer server;
    private final JsonObject data;

    private StandInBackend(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                StandInBackend.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/content", this::handleContent);
        server.createContext("/live/channels", this::handleChannels);
        server.createContext("/wishlist", this::handleWishlist);
    }

    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** A category's items, less those for another device kind and, out of debug mode, the debug-only ones. */
    private void handleContent(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) return;
        Map<String, String> query = query(exchange);
        boolean debugMode = Boolean.parseBoolean(query.get("debugMode"));
        JsonArray items = new JsonArray();
        for (JsonElement element : array(data.getAsJsonObject("categories"), query.get("categoryId"))) {
            JsonObject item = element.getAsJsonObject();
            boolean forDevice = !item.has("devices") || item.getAsJsonArray("devices").contains(new JsonPrimitive(String.valueOf(query.get("deviceType"))));
            boolean debugOnly = item.has("debugOnly") && item.get("debugOnly").getAsBoolean();
            if (forDevice && (debugMode || !debugOnly)) items.add(item);
        }
        send(exchange, 200, items);
    }

    /** The live channels offered in the request's country. */
    private void handleChannels(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) return;
        String countryCode = query(exchange).get("countryCode");
        JsonArray channels = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("channels")) {
            for (JsonElement country : element.getAsJsonObject().getAsJsonArray("countries")) {
                if (country.getAsString().equalsIgnoreCase(countryCode)) {
                    channels.add(element);
                    break;
                }
            }
        }
        send(exchange, 200, channels);
    }

    /** The wishlist of the request's profile. */
    private void handleWishlist(HttpExchange exchange) throws IOException {
        if (!authorized(exchange)) return;
        String profileId = query(exchange).get("profileId");
        if (profileId == null) {
            send(exchange, 400, error("profileId is required"));
        } else {
            send(exchange, 200, array(data.getAsJsonObject("wishlists"), profileId));
        }
    }

    private boolean authorized(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.isEmpty()) {
            send(exchange, 401, error("missing token"));
            return false;
        }
        return true;
    }

    private static JsonArray array(JsonObject byId, String id) {
        return id != null && byId.has(id) ? byId.getAsJsonArray(id) : new JsonArray();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Stand-in backend listening on http://localhost:" + port + "/");
    }
}
