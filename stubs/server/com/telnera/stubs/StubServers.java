/*
 * Replacement for the app's servers, which no machine here can reach: the content servers
 * (advisories, promos and products, clinics), the store finder, the branches server and the orders
 * server, all on one HTTPS port of this machine. stubs/hosts leads their host names here, and the
 * certificate that android-res.sh makes names them all. Everything is served from stubs/data.json;
 * search, nearest-first, regions, cities, stores and orders are worked out per request.
 * It is a JUnit RunListener (surefire's "listener" property), so it starts before any test.
 */
package com.telnera.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each instance reads data.json and calls start, which returns early once the static server is
 * set, so later instances reuse the running server. The single "/" context routes by Host header,
 * with any port stripped, to a builder per host. Each builder returns a JSON body, or null, which
 * handle answers with 404. The orders host writes its own replies after checking the Authorization
 * header against authorizationKey, and new orders are appended to the loaded orders array in
 * memory under a lock. A RuntimeException in any handler becomes a 500 reply, and testRunFinished
 * stops the server and clears the field.
 */
public class StubServers extends RunListener {
    private static final int PAGE_SIZE = 10;
    private static final int NEAR_ME = 5;
    private static HttpsServer server;

    private final JsonObject data;
    private final JsonArray branches;
    private final JsonArray orders;

    public StubServers() throws Exception {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        branches = data.getAsJsonArray("branches");
        orders = data.getAsJsonArray("orders");
        start();
    }

    private synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-servers");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, message("Server error"));
            }
        });
        server.start();

        // One request now, so that the JDK's TLS classes are set up before Robolectric installs
        // its own security provider (set up after it, they fail to load).
        ((HttpURLConnection) new URL("https://www.telnera.net/").openConnection()).getResponseCode();
    }

    @Override
    public void testRunFinished(Result result) {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        JsonElement body;
        switch (host) {
            case "www.telnera.net":
                body = path.equals("/mdc/index.php/newadvisories") ? wrap("events", data.getAsJsonArray("advisories")) : null;
                break;
            case "shop.example":
                body = shop(path);
                break;
            case "www.server.example":
                body = clinics(path);
                break;
            case "api.storefinder.example":
                body = storeFinder(path);
                break;
            case "branches.pharmacy.example":
                body = branchesServer(path);
                break;
            case "orders.pharmacy.example":
                orders(exchange, path);
                return;
            default:
                body = null;
        }
        if (body == null) {
            reply(exchange, 404, message("Not found"));
        } else {
            reply(exchange, 200, body);
        }
    }

    // --- content: promos, products and their categories

    private JsonElement shop(String path) {
        String prefix = "/app/index.php/";
        String[] parts = path.startsWith(prefix) ? path.substring(prefix.length()).split("/", 2) : new String[]{""};
        String name = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "promos":
                return wrap("promos", data.getAsJsonArray("promos"));
            case "otherpromos":
                return wrap("promos", data.getAsJsonArray("otherpromos"));
            case "featured":
                return nonEmpty("sukipointspromo", filter(data.getAsJsonArray("products"), inList("featured")));
            case "promolist":
                return nonEmpty("sukipointspromo", filter(data.getAsJsonArray("products"), inList(name)));
            case "productlist":
                return nonEmpty("productlist", filter(data.getAsJsonArray("products"), inList(name)));
            case "promocat":
                return nonEmpty("productcat", filter(data.getAsJsonArray("categories"), c -> c.get("promo").getAsString().equals(name)));
            default:
                return null;
        }
    }

    private static Predicate<JsonObject> inList(String name) {
        return product -> product.getAsJsonArray("lists").contains(new JsonPrimitive(name));
    }

    // --- Bantay Kalusugan clinics and their schedules

    private JsonElement clinics(String path) {
        String prefix = "/app/index.php/bantaykalusugan";
        if (path.equals(prefix)) {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("clinics")) {
                JsonObject clinic = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("title", clinic.get("title").getAsString());
                item.addProperty("link", "https://www.server.example" + prefix + "/" + clinic.get("id").getAsString());
                list.add(item);
            }
            return wrap("bantaykalusugan", list);
        }
        for (JsonElement clinic : data.getAsJsonArray("clinics")) {
            if (path.equals(prefix + "/" + clinic.getAsJsonObject().get("id").getAsString())) {
                return wrap("data", clinic.getAsJsonObject().getAsJsonArray("schedule"));
            }
        }
        return null;
    }

    // --- store finder: areas, an area's branches, a branch, search, nearest branches

    private JsonElement storeFinder(String path) {
        String base = "https://api.storefinder.example/app/index.php/";
        String prefix = "/app/index.php/";
        if (!path.startsWith(prefix)) {
            return null;
        }
        String[] parts = path.substring(prefix.length()).split("/");
        JsonArray list = new JsonArray();
        switch (parts[0]) {
            case "location":
                for (String region : distinct("region", b -> true)) {
                    JsonObject area = new JsonObject();
                    area.addProperty("area", region);
                    area.addProperty("link", base + "area/" + encode(region));
                    list.add(area);
                }
                return wrap("locations", list);
            case "area":
                for (JsonElement element : filter(branches, b -> parts.length > 1 && b.get("region").getAsString().equals(parts[1]))) {
                    JsonObject branch = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("branch", branch.get("branch").getAsString());
                    item.addProperty("link", base + "branch/" + branch.get("id").getAsString());
                    list.add(item);
                }
                return wrap("locations", list);
            case "branch":
                return wrap("locations", filter(branches, b -> parts.length > 1 && b.get("id").getAsString().equals(parts[1])));
            case "searchloc":
                String query = parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "";
                return wrap("locations", filter(branches, b -> b.get("branch").getAsString().toLowerCase(Locale.ROOT).contains(query)
                        || b.get("address").getAsString().toLowerCase(Locale.ROOT).contains(query)));
            case "nearme":
                double longitude = Double.parseDouble(parts[1]);
                double latitude = Double.parseDouble(parts[2]);
                List<JsonObject> sorted = new ArrayList<>();
                branches.forEach(b -> sorted.add(b.getAsJsonObject()));
                sorted.sort(Comparator.comparingDouble(b -> distance(b, latitude, longitude)));
                for (JsonObject branch : sorted.subList(0, Math.min(NEAR_ME, sorted.size()))) {
                    JsonObject item = branch.deepCopy();
                    item.addProperty("link", base + "branch/" + branch.get("id").getAsString());
                    list.add(item);
                }
                return wrap("locations", list);
            default:
                return null;
        }
    }

    private static double distance(JsonObject branch, double latitude, double longitude) {
        double dLat = Math.toRadians(branch.get("latitude").getAsDouble() - latitude);
        double dLng = Math.toRadians(branch.get("longitude").getAsDouble() - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(branch.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }

    // --- branches server: regions, the provinces of a region, the stores of a province

    private JsonElement branchesServer(String path) {
        String[] parts = path.replaceFirst("^/api/", "").split("/", 2);
        String name = parts.length > 1 ? parts[1] : "";
        JsonArray list = new JsonArray();
        switch (parts[0]) {
            case "region":
                distinct("region", b -> true).forEach(region -> list.add(property("area", region)));
                break;
            case "location":
                distinct("province", b -> b.get("region").getAsString().equals(name)).forEach(p -> list.add(property("province", p)));
                break;
            case "province":
                distinct("branch", b -> b.get("province").getAsString().equals(name)).forEach(s -> list.add(property("branch", s)));
                break;
            default:
                return null;
        }
        return nonEmpty("locations", list);
    }

    // --- orders server

    private void orders(HttpExchange exchange, String path) throws IOException {
        if (!data.get("authorizationKey").getAsString().equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply(exchange, 401, message("Unauthorized"));
            return;
        }
        if (path.equals("/api/orders/create") && exchange.getRequestMethod().equals("POST")) {
            JsonObject checkout;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                checkout = JsonParser.parseReader(reader).getAsJsonObject();
            }
            String uid = checkout.has("uid") ? checkout.get("uid").getAsString() : UUID.randomUUID().toString();
            JsonObject order = new JsonObject();
            synchronized (orders) {
                order.addProperty("uid", uid);
                order.addProperty("orderNumber", String.format(Locale.ROOT, "%06d", orders.size() + 1));
                order.addProperty("orderStatus", "Pending");
                order.addProperty("dateCreated", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                order.addProperty("totalAmount", "0");
                for (String key : new String[]{"recipientName", "recipientAddress", "recipientContactNumber1", "store", "orderItems"}) {
                    order.add(key, checkout.get(key));
                }
                orders.add(order);
            }
            JsonObject response = message("Order received");
            response.add("data", property("uid", uid));
            reply(exchange, 200, response);
        } else if (path.equals("/api/orders/view")) {
            String uid = query(exchange, "uid");
            int page = Integer.parseInt(query(exchange, "pgNumber"));
            JsonArray all = filter(orders, o -> o.get("uid").getAsString().equals(uid));
            JsonArray pageOrders = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                pageOrders.add(all.get(i));
            }
            reply(exchange, 200, wrap("data", pageOrders));
        } else {
            reply(exchange, 404, message("Not found"));
        }
    }

    private static String query(HttpExchange exchange, String name) {
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals(name)) {
                return URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    // --- helpers

    private Set<String> distinct(String key, Predicate<JsonObject> which) {
        Set<String> values = new LinkedHashSet<>();
        filter(branches, which).forEach(b -> values.add(b.getAsJsonObject().get(key).getAsString()));
        return values;
    }

    private static JsonArray filter(JsonArray array, Predicate<JsonObject> which) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            if (which.test(element.getAsJsonObject())) {
                result.add(element);
            }
        }
        return result;
    }

    /** An empty list is answered as not found. */
    private static JsonObject nonEmpty(String key, JsonArray array) {
        return array.size() == 0 ? null : wrap(key, array);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject property(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject message(String text) {
        return property("message", text);
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
