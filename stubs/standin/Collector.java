/*
 * Stand-in for the analytics SDK's collector (io.draveza.service), which can't be had: the session open and close,
 * screen shot, object shot, app icon, scroll shot and screen-shot-settings endpoints under /v2/a/<key>/, the web
 * script and service status files under /sdk-production/ and each app's status (kill switch) file under
 * /status/<key>/app, all on one port of 127.0.0.1 (the SDK's setting draveza.base.url points it here).
 * It keeps what it receives (session files unzipped into their records) and answers from that: an open gets the
 * app's transfer strategy, the settings request the app's capture setting and the screens and objects already
 * received. An app's strategy starts as mode 0 (no block) over any network ("ooo"), its capture setting as 0
 * (nothing asked) and its status, from its first request on, as a switch that expired at 0 (nothing in force);
 * the set* calls change them. No web script is published (it answers 404), so the SDK injects its built-in bridge
 * script into pages.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class Collector {

    /** One request as received: its kind, the app key, the session id (open and close), the JSON sent. */
    public static final class Received {
        public final String kind;
        public final String key;
        public final String session;
        public final JSONObject data;
        /** The records of a closed session's file, one JSON object a line. */
        public final List<JSONObject> records = new ArrayList<>();
        /** The file part (image, icon or session file), null when there is none, and its bytes. */
        public final byte[] file;
        public final int fileBytes;

        Received(String kind, String key, String session, JSONObject data, byte[] file) {
            this.kind = kind;
            this.key = key;
            this.session = session;
            this.data = data;
            this.file = file;
            this.fileBytes = file != null ? file.length : 0;
        }

        @Override
        public String toString() {
            StringBuilder line = new StringBuilder(kind).append(' ').append(key);
            if (session != null) line.append(" session ").append(session);
            if (fileBytes > 0) line.append(", file of ").append(fileBytes).append(" bytes");
            if (!records.isEmpty()) {
                line.append(", ").append(records.size()).append(" records:");
                for (JSONObject record : records) line.append(' ').append(record.optInt("t"));
            }
            return line.toString();
        }
    }

    private static final class App {
        int mode;
        long countdown;
        String pattern = "ooo";
        int method;
        int take;
        JSONObject status;
    }

    private static HttpServer server;
    private static String baseUrl;
    private static final List<Received> received = new ArrayList<>();
    private static final Map<String, App> apps = new HashMap<>();
    private static boolean serviceActive = true;

    private Collector() {
    }

    /** Starts once on a free port of 127.0.0.1 and returns its base URL (the same one on later calls). */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", Collector::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return baseUrl;
    }

    /** Everything received so far, in order. */
    public static synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The requests of one kind (open, close, settings, screenshot, object, icon, scroll, script, service, status). */
    public static synchronized List<Received> received(String kind) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) if (r.kind.equals(kind)) list.add(r);
        return list;
    }

    /** The transfer strategy an open of this app gets: mode (0 none, 1 count, 2 time, 3 version), its value, the pattern. */
    public static synchronized void setTransport(String key, int mode, long countdown, String pattern) {
        App app = app(key);
        app.mode = mode;
        app.countdown = countdown;
        app.pattern = pattern;
    }

    /** The capture setting (method 1 every screen once, 2 listed screens; take: 1 screens, 2 objects). */
    public static synchronized void setCapture(String key, int method, int take) {
        app(key).method = method;
        app(key).take = take;
    }

    /** The app's status file: code, expiry (epoch seconds), SDK versions and app versions it names. */
    public static synchronized void setStatus(String key, int code, long expiry, List<String> versions, List<String> keys) {
        app(key).status = statusJson(code, expiry, versions, keys);
    }

    /** Whether the service status file says the service is in use. */
    public static synchronized void setServiceActive(boolean active) {
        serviceActive = active;
    }

    private static App app(String key) {
        App app = apps.get(key);
        if (app == null) {
            app = new App();
            app.status = statusJson(0, 0, new ArrayList<String>(), new ArrayList<String>());
            apps.put(key, app);
        }
        return app;
    }

    private static JSONObject statusJson(int code, long expiry, List<String> versions, List<String> keys) {
        try {
            return new JSONObject().put("code", code).put("expiry", expiry)
                    .put("versions", new JSONArray(versions)).put("keys", new JSONArray(keys));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] reply;
        try {
            synchronized (Collector.class) {
                reply = answer(exchange);
            }
            if (reply == null) {
                status = 404;
                reply = "{}".getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] answer(HttpExchange exchange) throws Exception {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        byte[] body = readAll(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod())) {
            return answerFile(exchange, path);
        }
        // POST /v2/a/<key>/...
        String key = path[2];
        App app = app(key);
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject data;
        if (type.startsWith("multipart/form-data")) {
            parts = multipart(body, type.substring(type.indexOf("boundary=") + 9));
            data = new JSONObject(new String(parts.get("d"), StandardCharsets.UTF_8));
        } else {
            data = new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
        byte[] file = parts.get("f");
        String kind = path[3].equals("s") ? (path.length > 6 ? "close" : "open")
                : path[3].equals("g") ? "settings" : path[3].equals("v") ? "screenshot" : path[3].equals("o") ? "object"
                : path[3].equals("i") ? "icon" : path[3].equals("ss") ? "scroll" : null;
        if (kind == null) return null;
        Received r = new Received(kind, key, path[3].equals("s") ? path[5] : null, data, file);
        if (kind.equals("close") && file != null) {
            BufferedReader lines = new BufferedReader(new InputStreamReader(
                    new GZIPInputStream(new ByteArrayInputStream(file)), StandardCharsets.UTF_8));
            for (String line; (line = lines.readLine()) != null; ) {
                if (!line.isEmpty()) r.records.add(new JSONObject(line));
            }
        }
        received.add(r);
        JSONObject reply = new JSONObject();
        switch (kind) {
            case "open":
                reply.put("syncTime", System.currentTimeMillis())
                        .put("transportConst", new JSONObject().put("t", app.mode).put("v", app.countdown))
                        .put("transportMethod", new JSONObject().put("d", app.pattern));
                break;
            case "settings":
                reply.put("method", app.method).put("take", app.take)
                        .put("screenList", screens(key)).put("screenObjectList", objects(key));
                break;
            case "close":
                reply.put("i", r.session).put("records", r.records.size());
                break;
            default:
                reply.put("received", count(kind, key));
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] answerFile(HttpExchange exchange, String[] path) {
        if (path[0].equals("status") && path.length == 3 && apps.containsKey(path[1])) {
            received.add(new Received("status", path[1], null, null, null));
            return apps.get(path[1]).status.toString().getBytes(StandardCharsets.UTF_8);
        }
        String file = path[path.length - 1];
        if (file.equals("service_status.json")) {
            received.add(new Received("service", "-", null, null, null));
            String use = serviceActive ? "active" : "inactive";
            exchange.getResponseHeaders().set("x-amz-meta-use", use);
            return ("{\"use\":\"" + use + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        if (file.equals("tracker_6.min.js")) {
            // no tracker script is published here: the SDK keeps to its built-in bridge script
            received.add(new Received("script", "-", null, null, null));
            return null;
        }
        return null;
    }

    /** The screens of which a shot was received: {"a": page, "f": sub-page, "r": orientation}. */
    private static JSONArray screens(String key) throws Exception {
        JSONArray list = new JSONArray();
        for (Received r : received) {
            if (r.kind.equals("screenshot") && r.key.equals(key)) {
                JSONObject s = r.data.getJSONObject("s");
                list.put(new JSONObject().put("a", s.get("a")).put("f", s.opt("f")).put("r", s.get("r")));
            }
        }
        return list;
    }

    /** The objects of which a shot was received, by screen: {"a", "f", "o": [{"i": object}]}. */
    private static JSONArray objects(String key) throws Exception {
        Map<String, JSONObject> screens = new LinkedHashMap<>();
        for (Received r : received) {
            if (r.kind.equals("object") && r.key.equals(key)) {
                JSONObject s = r.data.getJSONObject("s");
                String id = s.get("a") + "::" + s.optString("f");
                if (!screens.containsKey(id)) {
                    screens.put(id, new JSONObject().put("a", s.get("a")).put("f", s.opt("f")).put("o", new JSONArray()));
                }
                screens.get(id).getJSONArray("o").put(new JSONObject().put("i", r.data.getJSONObject("o").get("i")));
            }
        }
        return new JSONArray(screens.values());
    }

    private static int count(String kind, String key) {
        int n = 0;
        for (Received r : received) if (r.kind.equals(kind) && r.key.equals(key)) n++;
        return n;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headStart = start + marker.length + 2;
            int next = indexOf(body, marker, headStart);
            if (next < 0) break;
            String part = new String(body, headStart, next - headStart, StandardCharsets.ISO_8859_1);
            int headEnd = part.indexOf("\r\n\r\n");
            String head = part.substring(0, headEnd);
            int nameAt = head.indexOf("name=\"") + 6;
            String name = head.substring(nameAt, head.indexOf('"', nameAt));
            byte[] value = new byte[next - 2 - (headStart + headEnd + 4)];
            System.arraycopy(body, headStart + headEnd + 4, value, 0, value.length);
            parts.put(name, value);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] marker, int from) {
        outer:
        for (int i = from; i <= data.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
