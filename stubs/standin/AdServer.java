/*
 * Stand-in for the ad SDK's ad server (the API of com.ralnezo.sdk.service.GadService). An ad service is not rebuilt:
 * this plain server on 127.0.0.1 answers each call from its own small state (a few ads, and per media key and user the
 * joins, visits, completions, rewards, missions and inquiries), so that the SDK's jobs run against it. Point the SDK at
 * it with the system property gad.server (gad.debugServer for Gad.useDebugServer) set to the URL that start() returns.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class AdServer {
    /** The ads, by key, in list order. */
    public final Map<String, Map<String, Object>> ads = new LinkedHashMap<>();
    public final List<Map<String, Object>> inquiries = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();
    /** "METHOD path" of every request, in order. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    final Map<String, String> scripts = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    HttpServer server;
    String base;
    int nextId = 1;

    static class User {
        final Map<String, Map<String, Object>> joins = new LinkedHashMap<>();
        final Set<String> opened = new HashSet<>();
        final Set<String> completed = new HashSet<>();
        final Set<String> groups = new HashSet<>();
        final List<Map<String, Object>> rewards = new ArrayList<>();
        final List<Map<String, Object>> missions = new ArrayList<>();
    }

    private static String running;

    /** Starts the shared server once and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) running = new AdServer().listen();
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /** Serves this server's own state on a free port of 127.0.0.1 and returns its base URL. */
    public String listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ad("visit", "쇼핑몰 방문하기", 100, "쇼핑몰을 둘러보면 포인트를 드립니다.", "shop", null, null);
        ad("review", "리뷰 쓰기 미션", 300, "상품 리뷰를 남기고 화면을 첨부해 주세요.", "", "리뷰를 쓴 뒤 작성한 내용을 적어 주세요.", null);
        ad("women20", "20대 여성 전용 이벤트", 200, "20대 여성 회원만 참여할 수 있습니다.", "", null, target("F", 20, 29));
        ad("visit2", "쇼핑몰 앱 둘러보기", 150, "같은 쇼핑몰의 다른 광고입니다.", "shop", null, null);
        scripts.put("gad", "window.gadReady = true;");
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    void ad(String key, String title, int point, String description, String group, String mission, Map<String, Object> target) {
        Map<String, Object> detail = map("description", description, "image1", "", "data4", group, "url", base + "page/" + key, "mission", mission);
        ads.put(key, map("key", key, "title", title, "point", point, "detail", detail, "pub", map("offer", "GAD"), "target", target));
    }

    static Map<String, Object> target(String gender, int minAge, int maxAge) {
        return map("gender", gender, "minAge", minAge, "maxAge", maxAge);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    static Map<String, Object> answer(int code, String message, Object... pairs) {
        Map<String, Object> m = map(pairs);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        calls.add(exchange.getRequestMethod() + " " + path);
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("page/")) {
                out = ("<html><body><h1>" + path.substring(5) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                contentType = "text/html; charset=utf-8";
            } else {
                out = new Gson().toJson(route(path, params, files)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    Map<String, Object> route(String path, Map<String, String> p, Map<String, byte[]> files) {
        if (path.startsWith("script/")) {
            String source = scripts.get(path.substring(7));
            return source == null ? answer(50, "no such script") : answer(0, null, "script", source);
        }
        if (path.equals("log")) {
            logs.add(p.get("event"));
            return answer(0, null);
        }
        if (isEmpty(p.get("media"))) {
            return answer(1, "media key missing");
        }
        if (path.equals("setup")) {
            return answer(0, null, "script", "gad");
        }
        if (path.equals("ads")) {
            return answer(0, null, "items", new ArrayList<>(ads.values()), "unit", "P");
        }
        if (path.equals("ad")) {
            Map<String, Object> ad = ads.get(p.get("ad"));
            return ad == null ? answer(10, "no such ad") : answer(0, null, "advertisement", ad);
        }
        if (isEmpty(p.get("uid"))) {
            return answer(2, "user id missing");
        }
        User user = users.computeIfAbsent(p.get("media") + "/" + p.get("uid"), k -> new User());
        switch (path) {
            case "joins":
                return answer(0, null, "items", new ArrayList<>(user.joins.values()));
            case "missions":
                return answer(0, null, "items", user.missions);
            case "rewards":
                return answer(0, null, "items", user.rewards);
            case "join":
                return join(user, p.get("ad"));
            case "action":
                user.opened.add(p.get("ad"));
                return answer(0, null);
            case "complete":
                return complete(user, p.get("ad"), p.get("tid"));
            case "mission":
                return mission(user, p.get("ad"), p.get("tid"), p.get("datum"), files.size());
            case "inquiry":
                return inquiry(user, p.get("ad"), p.get("content"), files.get("upload"));
            default:
                return answer(404, "no such call");
        }
    }

    Map<String, Object> join(User user, String key) {
        Map<String, Object> ad = ads.get(key);
        if (ad == null) {
            return answer(10, "no such ad");
        }
        String group = group(ad);
        if (!user.completed.contains(key) && !isEmpty(group) && user.groups.contains(group)) {
            return answer(22, "이미 참여한 광고입니다.", "participation", map("filter1", group));
        }
        Map<String, Object> join = user.joins.get(key);
        if (join == null) {
            join = map("status", 0, "tid", "T" + nextId++, "advertisement", ad);
            user.joins.put(key, join);
        }
        return answer(0, null, "join", join);
    }

    Map<String, Object> complete(User user, String key, String tid) {
        Map<String, Object> join = user.joins.get(key);
        if (join == null || !join.get("tid").equals(tid)) {
            return answer(30, "참여 정보가 없습니다.");
        }
        Map<String, Object> ad = ads.get(key);
        if (!isEmpty((String) detail(ad).get("mission"))) {
            return answer(31, "미션을 제출해 주세요.");
        }
        if (user.completed.contains(key)) {
            return answer(21, "이미 적립된 광고입니다.");
        }
        if (!user.opened.contains(key)) {
            return answer(32, "광고 페이지를 먼저 확인해 주세요.");
        }
        user.completed.add(key);
        join.put("status", 1);
        String group = group(ad);
        if (!isEmpty(group)) {
            user.groups.add(group);
        }
        user.rewards.add(map("advertisement", ad, "point", ad.get("point"), "date", now()));
        return answer(0, null, "participation", isEmpty(group) ? null : map("filter1", group));
    }

    Map<String, Object> mission(User user, String key, String tid, String datum, int fileCount) {
        Map<String, Object> join = user.joins.get(key);
        if (join == null || !join.get("tid").equals(tid)) {
            return answer(30, "참여 정보가 없습니다.");
        }
        if (isEmpty(datum)) {
            return answer(40, "내용이 없습니다.");
        }
        user.missions.add(map("advertisement", ads.get(key), "date", now(), "datum", datum, "files", fileCount));
        return answer(0, null);
    }

    Map<String, Object> inquiry(User user, String key, String content, byte[] image) {
        if (!user.joins.containsKey(key)) {
            return answer(30, "참여 정보가 없습니다.");
        }
        if (isEmpty(content)) {
            return answer(40, "내용이 없습니다.");
        }
        Map<String, Object> inquiry = map("id", "Q" + nextId++, "ad", key, "content", content, "image", image == null ? 0 : image.length);
        inquiries.add(inquiry);
        return answer(0, null, "inquiry", inquiry);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(Map<String, Object> ad) {
        return (Map<String, Object>) ad.get("detail");
    }

    static String group(Map<String, Object> ad) {
        return (String) detail(ad).get("data4");
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text parts go to params, parts with a file name to files (by part name). */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
