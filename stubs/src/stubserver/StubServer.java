/*
 * Stand-in for the servers the app talks to: its own data server at visitjo.example
 * (eventsData.php, embassiesData.php, hotelsData.php, restaurantsData.php, weatherData.php and
 * images/) and the YouTube Data API playlistItems call at www.googleapis.com. It answers on
 * 127.0.0.1 over HTTP (port 80) and HTTPS (port 443) from data files in a folder, read again on
 * every request, so tests can change the data between requests. A missing or unreadable data
 * file gives HTTP 500. Parameters are taken from the query string and from a form-encoded body.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Routes every request on both listeners through handle: paths under /images/ return a file kept
 * inside the images folder, the data paths return JSON built from the data files, and any other
 * path gets 404. Query and body parameters land in one map, and a body value replaces a query
 * value with the same name.
 */
public class StubServer {

    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private final Path dataDir;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;

    private StubServer(Path dataDir) throws Exception {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        SSLContext ssl = sslContext();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.httpPort", 80)), 0);
        try {
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.httpsPort", 443)), 0);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(executor);
        }
    }

    /** Starts the HTTP and HTTPS listeners, answering from the files in dataDir. */
    public static StubServer start(Path dataDir) throws Exception {
        StubServer server = new StubServer(dataDir);
        server.http.start();
        server.https.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("Stub server on 127.0.0.1: http port " + server.http.getAddress().getPort()
                + ", https port " + server.https.getAddress().getPort() + ", data from " + server.dataDir);
    }

    /** Loads stub.keystore (default stubs/server.p12), else server.p12 beside the data folder. */
    private SSLContext sslContext() throws Exception {
        Path store = Paths.get(System.getProperty("stub.keystore", "stubs/server.p12"));
        if (!Files.isReadable(store) && dataDir.getParent() != null) {
            store = dataDir.getParent().resolve("server.p12");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            if (path.startsWith("/images/")) {
                Path images = dataDir.resolve("images");
                Path file = images.resolve(path.substring("/images/".length())).normalize();
                if (!file.startsWith(images) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, imageType(file.getFileName().toString()), Files.readAllBytes(file));
                }
                return;
            }
            JSONObject body = answer(path, params);
            if (body == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            System.err.println("stub server: " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer for a data path, or null if the path is unknown. */
    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        switch (path) {
            case "/eventsData.php":
                return new JSONObject().put("Events", readArray("events.json"));
            case "/embassiesData.php":
                return new JSONObject().put("emb", readArray("embassies.json"));
            case "/hotelsData.php": {
                String location = params.getOrDefault("location", "");
                JSONArray[] groups = {new JSONArray(), new JSONArray(), new JSONArray()};
                JSONArray hotels = readArray("hotels.json");
                for (int i = 0; i < hotels.length(); i++) {
                    JSONObject hotel = hotels.getJSONObject(i);
                    int stars = hotel.getInt("stars");
                    if (hotel.getString("location").equalsIgnoreCase(location) && stars >= 3 && stars <= 5) {
                        groups[5 - stars].put(pick(hotel, "name", "address", "phone"));
                    }
                }
                return new JSONObject().put("hotels", new JSONArray()
                        .put(new JSONObject().put("five-stars", groups[0]))
                        .put(new JSONObject().put("four-stars", groups[1]))
                        .put(new JSONObject().put("three-stars", groups[2])));
            }
            case "/restaurantsData.php":
                return new JSONObject().put("restaurants", filter(readArray("restaurants.json"), "city",
                        params.getOrDefault("city", ""), "name", "phone", "speciality"));
            case "/weatherData.php": {
                JSONArray weather = readArray("weather.json");
                String city = params.get("city");
                return new JSONObject().put("weather", city == null || city.isEmpty() ? weather
                        : filter(weather, "city", city, "city", "temperature", "conditions"));
            }
            case "/youtube/v3/playlistItems": {
                JSONObject playlists = new JSONObject(readFile("playlists.json"));
                JSONArray items = playlists.optJSONArray(params.getOrDefault("playlistId", ""));
                // Differs from the public YouTube Data API v3 playlistItems call, which returns
                // items at the top level of its response rather than under data, requires a part
                // parameter that is ignored here, and answers an unknown playlistId with an error
                // rather than an empty items list.
                return new JSONObject().put("data", new JSONObject().put("items", items == null ? new JSONArray() : items));
            }
            default:
                return null;
        }
    }

    /** The rows whose field equals value (ignoring case), each cut down to the given keys. */
    private static JSONArray filter(JSONArray rows, String field, String value, String... keys) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (row.getString(field).equalsIgnoreCase(value)) {
                result.put(pick(row, keys));
            }
        }
        return result;
    }

    private static JSONObject pick(JSONObject row, String... keys) throws Exception {
        JSONObject result = new JSONObject();
        for (String key : keys) {
            result.put(key, row.getString(key));
        }
        return result;
    }

    private JSONArray readArray(String name) throws Exception {
        return new JSONArray(readFile(name));
    }

    private String readFile(String name) throws IOException {
        Path file = dataDir.resolve(name);
        if (!Files.isRegularFile(file)) {
            throw new FileNotFoundException(file.toString());
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static String imageType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
