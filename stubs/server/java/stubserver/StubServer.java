// Stands in for the app's HTTP server: every /api endpoint the app calls, state in memory, seeded from seed.json.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP plumbing, routing, state and the helpers the handlers share. */
public class StubServer {
    /** One request: its JSON body and the user of its token header (null when missing or unknown). */
    record Req(JsonObject b, JsonObject user) {
        JsonObject need() {
            if (user == null) throw new Fail("请先登录");
            return user;
        }
    }

    /** A failed request: answered as {code: 1, msg}. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern REL = Pattern.compile("@(-?\\d+)(.*)");

    final JsonObject db;
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Path seed = Path.of(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        // The seed's links name port 8080; they are pointed at the port this server got.
        db = (JsonObject) relative(JsonParser.parseString(Files.readString(seed).replace("127.0.0.1:8080", "127.0.0.1:" + port())));
        Accounts.add(this);
        Catalog.add(this);
        server.createContext("/", this::handle);
        byte[] image = Files.readAllBytes(seed.resolveSibling("img.png"));
        // Every picture the seed names is this one placeholder.
        server.createContext("/img/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, image.length);
            ex.getResponseBody().write(image);
            ex.close();
        });
        // Each news link of the seed answers with a page of its item's title and content.
        server.createContext("/news/", ex -> {
            String link = "http://127.0.0.1:" + port() + ex.getRequestURI().getPath();
            Optional<JsonObject> item = list("news").stream().filter(n -> str(n, "link").equals(link)).findFirst();
            byte[] page = item.map(n -> "<html><body><h3>" + str(n, "title") + "</h3>" + str(n, "content") + "</body></html>")
                    .orElse("").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(item.isPresent() ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        System.out.println("Stub server on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port());
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject b = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            Function<Req, JsonObject> route = routes.get(ex.getRequestURI().getPath());
            if (route == null) throw new Fail("接口不存在");
            String token = ex.getRequestHeaders().getFirst("token");
            out = route.apply(new Req(b, token == null ? null : tokens.get(token)));
        } catch (Fail e) {
            out = env(1, e.getMessage(), null);
        } catch (RuntimeException e) {
            out = env(1, "请求错误: " + e, null);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Seed strings "@n" / "@n HH:mm:ss" become the date n days from today. */
    private static JsonElement relative(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(relative(m.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, relative(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + m.group(2));
        }
        return e;
    }

    // ---- helpers shared by the handlers ----

    /** An object of key/value pairs; values that are not JSON already go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject env(int code, String msg, Object result) { return obj("code", code, "msg", msg, "result", result); }

    static JsonObject ok(Object result) { return env(0, "成功", result); }

    static JsonObject done(String msg) { return env(0, msg, null); }

    /** A top-level array of the state, as a live list of its objects. */
    List<JsonObject> list(String key) { return items(db.getAsJsonArray(key)); }

    /** An array member of o (created empty when missing), as a live list. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static List<JsonObject> items(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray json(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static double num(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    /** The object of the list whose key k has the value v (compared as text), or a Fail with msg. */
    static JsonObject find(List<JsonObject> l, String k, String v, String msg) {
        for (JsonObject o : l) if (str(o, k).equals(v)) return o;
        throw new Fail(msg);
    }

    JsonObject userById(String id) { return find(list("users"), "id", id, "用户不存在"); }

    JsonObject merchant(String id) { return find(list("merchants"), "businessId", id, "商家不存在"); }

    /** An empty filter matches everything. */
    static boolean match(String filter, String value) { return filter.isEmpty() || filter.equals(value); }

    /** yyyy-MM-dd with any number of leading zeros (2026-012-020), time part ignored; null when empty. */
    static LocalDate day(String s) {
        if (s.isBlank()) return null;
        String[] p = s.trim().split(" ")[0].split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String now() { return LocalDateTime.now().withNano(0).format(TIME); }

    /** Metres between two points (haversine). */
    static long dist(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** A copy of merchant m with its distance from the request's point. */
    static JsonObject withDistance(JsonObject m, JsonObject b) {
        JsonObject c = m.deepCopy();
        c.addProperty("distance", dist(num(b, "latitude"), num(b, "longitude"), num(m, "latitude"), num(m, "longitude")));
        return c;
    }
}
