/*
 * Stand-in for the browser's API server (the endpoints that com.mitefen.adbrowser.common.network.NetworkInterface
 * names), which can't be had. A small working replacement on 127.0.0.1 with its own state: users, JWT access and
 * refresh tokens (HS256, expiring; a refresh hands out a new pair and retires the old refresh token), points that
 * turn into adballs, news ads, alarm settings, push tokens, app releases and the weekly lotto round. A known user
 * who signs in with another platform has it joined to the account. It also serves
 * the plain web pages that ActivityWeb shows under /web/: sign-in (a sign-in service is not rebuilt: a name signs in,
 * a new one signs up) and the information and account pages; and, plain as well, WeChat's OAuth service under /sns/
 * (an auth code for an access token and the user's openid). When a StompServer runs, the prize of the round is
 * published to it at each change, and points that the server credits by itself (credit) as the user's live points.
 * The app reaches it through the system properties adbrowser.api.url (NetworkService) and adbrowser.wechat.url (WeChat).
 * From a test: System.setProperty("adbrowser.api.url", ApiServer.start()); from a shell: main() prints the URL.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    public static final long ACCESS_TTL = 30 * 60, REFRESH_TTL = 14 * 24 * 3600, WEEK = 7 * 24 * 3600; // seconds
    static final int PAGE_VIEW_POINT = 1, NEWS_JOIN_POINT = 10, POINT_TO_ADBALL = 100, PRIZE_PER_ADBALL = 1000;

    private static ApiServer running;
    private static String runningUrl;

    private final Gson gson = new Gson();
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final long epoch = System.currentTimeMillis() / 1000;   // start of lotto round 1
    private long clockOffset;
    private long nextJti = 1;
    private final Map<String, User> users = new LinkedHashMap<>();  // by userName
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<Map<String, Object>> releases = new ArrayList<>();
    private final Map<Long, Integer> adballsPerRound = new HashMap<>();
    private final Map<String, String> weChatCodes = new HashMap<>(), weChatTokens = new HashMap<>();  // -> openid

    static class User {
        long idx;
        String userName, userType, gender = "M", birthYear = "2000", pushToken, refreshJti;
        int point, adballCount;
        long joined;
        Map<String, String> alarms = new LinkedHashMap<>();
        List<String> joinedNews = new ArrayList<>();
        List<String> joinTypes = new ArrayList<>();   // the platforms the account is joined with, first the one it signed up with
    }

    /** Starts the shared server once and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            ApiServer server = new ApiServer();
            runningUrl = server.listen(0);
            running = server;
        }
        return runningUrl;
    }

    /** The server that start() runs. */
    public static synchronized ApiServer server() {
        return running;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    public ApiServer() {
        for (int i = 1; i <= 12; i++) {
            addAd("News " + i, "https://homesite.example/news/" + i);
        }
        publish(1, "1.0.0", false);
    }

    /** Serves on the given port of 127.0.0.1 (0: a free one) and returns the base URL. */
    public String listen(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/web/", this::page);
        http.createContext("/sns/", this::weChat);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------------------------------------------------------
    // state that a test or a run may change

    public synchronized void addAd(String title, String link) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("nid", String.valueOf(ads.size() + 1));
        ad.put("title", title);
        ad.put("link", link);
        ads.add(ad);
    }

    /** A new release of the app; a forced one makes every older build update before it starts. */
    public synchronized void publish(int buildCode, String appVer, boolean force) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("buildCode", buildCode);
        r.put("appVer", appVer);
        r.put("appUrl", "market://details?id=com.mitefen.adbrowser");
        r.put("forceUdtYn", force ? "Y" : "N");
        r.put("udtContent", "");
        releases.add(r);
    }

    /** Moves the server's clock forward, so that tokens expire and lotto rounds pass. */
    public synchronized void advance(long seconds) {
        clockOffset += seconds;
    }

    /** The push token that the user's device registered last. */
    public synchronized String pushToken(String userName) {
        return users.get(userName).pushToken;
    }

    /**
     * Points that the server credits by itself, such as a news join on the user's other device: no reply of the app
     * carries them, so they go out on the user's live topic (the replies' points the app shows from the reply).
     */
    public synchronized void credit(String userName, int points) {
        User u = users.get(userName);
        award(u, points);
        StompServer stomp = StompServer.server();
        if (stomp != null && points > 0) {
            stomp.publish("/user/info/adball", String.valueOf(u.idx), gson.toJson(Map.of("ticketCnt", String.valueOf(u.adballCount),
                    "rewardPoint", String.valueOf(points), "maxPoint", String.valueOf(POINT_TO_ADBALL))));
        }
    }

    /** Signs a user in (a new name signs up) and returns [accessToken, refreshToken, newbie]. */
    public synchronized Object[] login(String userName, String userType) {
        User u = users.get(userName);
        boolean newbie = u == null;
        if (newbie) {
            u = new User();
            u.idx = users.size() + 1;
            u.userName = userName;
            u.userType = userType == null ? "EMAIL" : userType;
            u.joined = now();
            u.alarms.put("NOTY", "Y");
            u.alarms.put("PROMOTION", "N");
            users.put(userName, u);
        }
        String joinType = userType == null ? "EMAIL" : userType;
        if (!u.joinTypes.contains(joinType)) u.joinTypes.add(joinType);
        return new Object[]{issue(u, "access"), issue(u, "refresh"), newbie};
    }

    /** What WeChat does when its user agrees to sign in to the app: a one-time auth code for that user. */
    public synchronized String weChatCode(String openid) {
        String code = UUID.randomUUID().toString();
        weChatCodes.put(code, openid);
        return code;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        Object[] reply;
        try {
            JsonObject body = null;
            if (ex.getRequestMethod().equals("POST") || ex.getRequestMethod().equals("PUT")) {
                body = gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            }
            synchronized (this) {
                reply = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), ex, body == null ? new JsonObject() : body);
            }
        } catch (RuntimeException e) {
            reply = new Object[]{400, false, String.valueOf(e.getMessage()), null};
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", reply[1]);
        envelope.put("data", reply[2]);
        if (reply[3] != null) envelope.put("pagination", reply[3]);
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders((Integer) reply[0], out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Returns {status, success, data, pagination}. */
    private Object[] route(String call, HttpExchange ex, JsonObject body) {
        switch (call) {
            case "GET /versions/last":
                return ok(versions());
            case "POST /auth/login": {
                String name = str(body, "userName");
                if (name == null || name.isEmpty()) return fail("userName required");
                if ("WECHAT".equals(str(body, "userType"))) {   // "<WeChat access token>|<openid>", as WeChat issued them
                    String[] wx = name.split("\\|");
                    if (wx.length != 2 || !wx[1].equals(weChatTokens.get(wx[0]))) return fail("WeChat sign-in refused");
                    name = wx[1];
                }
                return ok(token(login(name, str(body, "userType"))));
            }
            case "POST /auth/refresh": {
                User u = verify(str(body, "refreshToken"), "refresh");
                if (u == null) return new Object[]{401, false, "refresh token invalid or expired", null};
                return ok(token(new Object[]{issue(u, "access"), issue(u, "refresh"), false}));
            }
            case "GET /news":
                return news(ex);
        }
        User u = verify(bearer(ex), "access");
        if (u == null) return new Object[]{401, false, "access token invalid or expired", null};
        switch (call) {
            case "GET /users/info":
                return ok(userInfo(u));
            case "GET /users/alram":
                return ok(alarms(u));
            case "PUT /users/alram": {
                String type = str(body, "alramTypeCd"), use = str(body, "useYn");
                if (!u.alarms.containsKey(type) || !("Y".equals(use) || "N".equals(use))) return fail("bad alarm setting");
                u.alarms.put(type, use);
                return ok(alarms(u));
            }
            case "PUT /users/gender": {
                String gender = str(body, "gender");
                if (!"M".equals(gender) && !"F".equals(gender)) return fail("gender must be M or F");
                u.gender = gender;
                return ok(null);
            }
            case "PUT /users/birth-year": {
                String year = str(body, "birthYear");
                int y = year != null && year.matches("\\d{4}") ? Integer.parseInt(year) : 0;
                if (y < 1900 || y >= Calendar.getInstance().get(Calendar.YEAR)) return fail("bad birth year");
                u.birthYear = year;
                return ok(null);
            }
            case "POST /users/device": {
                String token = str(body, "pushToken");
                if (token == null || token.isEmpty()) return fail("pushToken required");
                u.pushToken = token;
                return ok(null);
            }
            case "POST /page/view":
                return ok(award(u, body.has("defaultBrowser") && body.get("defaultBrowser").getAsBoolean() ? 2 * PAGE_VIEW_POINT : PAGE_VIEW_POINT));
            case "POST /news/join": {
                String nid = str(body, "nid");
                if (nid == null || ads.stream().noneMatch(a -> nid.equals(a.get("nid")))) return fail("unknown news");
                if (u.joinedNews.contains(nid)) return ok(award(u, 0));
                u.joinedNews.add(nid);
                return ok(award(u, NEWS_JOIN_POINT));
            }
            case "GET /lotto/progress":
                return ok(lotto());
        }
        return new Object[]{404, false, "no such endpoint: " + call, null};
    }

    private Object[] news(HttpExchange ex) {
        String auth = bearer(ex);   // guests send none; a header with a bad token is refused
        if (auth != null && verify(auth, "access") == null) return new Object[]{401, false, "access token invalid or expired", null};
        Map<String, String> q = query(ex);
        int page = Integer.parseInt(q.getOrDefault("page", "1")), rows = Integer.parseInt(q.getOrDefault("rows", "10"));
        if (page < 1 || rows < 1 || rows > 100) return fail("bad page or rows");
        List<Map<String, Object>> newestFirst = new ArrayList<>(ads);
        java.util.Collections.reverse(newestFirst);
        int from = Math.min((page - 1) * rows, newestFirst.size()), to = Math.min(from + rows, newestFirst.size());
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("page", page);
        pagination.put("rows", rows);
        pagination.put("totalCount", newestFirst.size());
        return new Object[]{200, true, newestFirst.subList(from, to), pagination};
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return q;
    }

    /** WeChat's OAuth service: GET /sns/oauth2/access_token turns a one-time auth code into an access token and openid. */
    private void weChat(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        Map<String, Object> reply = new LinkedHashMap<>();
        synchronized (this) {
            String openid = ex.getRequestURI().getPath().equals("/sns/oauth2/access_token")
                    && "authorization_code".equals(q.get("grant_type")) ? weChatCodes.remove(q.get("code")) : null;
            if (openid == null) {
                reply.put("errcode", 40029);
                reply.put("errmsg", "invalid code");
            } else {
                String token = UUID.randomUUID().toString();
                weChatTokens.put(token, openid);
                reply.put("access_token", token);
                reply.put("expires_in", 7200);
                reply.put("openid", openid);
                reply.put("scope", "snsapi_userinfo");
            }
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // the web pages of ActivityWeb: /web/<target in lower case>, /web/login without one

    private static final Map<String, String> TITLES = Map.of("login", "Sign in", "faq", "FAQ", "notice", "Notice",
            "qna", "Q&A", "privacy", "Privacy policy", "usage", "Terms of use", "cert_me", "Identity check",
            "change_phone", "Change phone number", "re_password", "Change password");

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/web/".length());
        int status = 200;
        String body;
        synchronized (this) {
            if (name.equals("login") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = new HashMap<>();
                for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) form.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
                String userName = form.getOrDefault("userName", "").trim();
                if (!userName.isEmpty()) {
                    Object[] t = login(userName, form.getOrDefault("userType", "EMAIL"));
                    User u = users.get(userName);
                    ex.getResponseHeaders().set("Location", "adbrowser://signin?platform=" + u.userType
                            + "&accessToken=" + t[0] + "&refreshToken=" + t[1] + "&userIdx=" + u.idx + "&userCode=R" + u.idx
                            + "&name=" + enc(userName) + "&email=" + enc(userName.contains("@") ? userName : ""));
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return;
                }
                status = 400;
            }
            User u = verify(bearer(ex), "access");
            if (!TITLES.containsKey(name)) {
                status = 404;
                body = "<p>No such page.</p>";
            } else if (name.equals("login")) {
                body = (status == 400 ? "<p>Enter your name or e-mail.</p>" : "")
                        + "<form method='post' action='/web/login'><input name='userName' placeholder='name or e-mail'>"
                        + "<button name='userType' value='EMAIL'>E-mail</button><button name='userType' value='KAKAO'>Kakao</button>"
                        + "<button name='userType' value='NAVER'>Naver</button></form>"
                        + "<p><a href='adbrowser://signin?platform=WECHAT'>WeChat</a></p>"
                        + "<p><a href='adbrowser://signin?platform=NONE'>Go on without signing in</a></p>";
            } else if (List.of("qna", "cert_me", "change_phone", "re_password").contains(name) && u == null) {
                status = 401;
                body = "<p>Sign in first.</p>";
            } else if (name.equals("notice")) {
                StringBuilder list = new StringBuilder("<ul>");
                for (Map<String, Object> r : releases) list.append("<li>Version ").append(r.get("appVer")).append("</li>");
                body = list.append("</ul>").toString();
            } else {
                body = u == null ? "" : "<p>" + u.userName + "</p>";
            }
        }
        byte[] out = ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + TITLES.getOrDefault(name, "")
                + "</title></head><body><h1>" + TITLES.getOrDefault(name, "") + "</h1>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // tokens

    private String issue(User u, String typ) {
        long now = now(), jti = nextJti++;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", u.userName);
        claims.put("no", u.idx);
        claims.put("typ", typ);
        claims.put("jti", String.valueOf(jti));
        claims.put("iat", now);
        claims.put("exp", now + (typ.equals("access") ? ACCESS_TTL : REFRESH_TTL));
        if (typ.equals("refresh")) u.refreshJti = String.valueOf(jti);
        String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64(sign(unsigned));
    }

    /** The user of a well-signed, unexpired token of the given type (a refresh token only while it is the latest). */
    private User verify(String jwt, String typ) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length != 3 || !b64(sign(parts[0] + "." + parts[1])).equals(parts[2])) return null;
        JsonObject claims = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
        User u = users.get(claims.get("sub").getAsString());
        if (u == null || !typ.equals(claims.get("typ").getAsString()) || claims.get("exp").getAsLong() <= now()) return null;
        if (typ.equals("refresh") && !claims.get("jti").getAsString().equals(u.refreshJti)) return null;
        return u;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The token of the Authorization header ("" when it names none), or null without the header. */
    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h == null ? null : h.replaceFirst("^Bearer\\s*", "");
    }

    // ---------------------------------------------------------------------------------------------------------------
    // replies

    private Map<String, Object> token(Object[] t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", t[0]);
        m.put("refreshToken", t[1]);
        m.put("newbie", t[2]);
        return m;
    }

    private Map<String, Object> versions() {
        Map<String, Object> m = new HashMap<>();
        for (Map<String, Object> r : releases) {
            if ("Y".equals(r.get("forceUdtYn"))) m.put("forceVersionInfo", r);
            m.put("lastVersionInfo", r);
        }
        return m;
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> adball = new LinkedHashMap<>();
        adball.put("adballCount", u.adballCount);
        adball.put("adballPoint", u.point);
        adball.put("pointToAdball", POINT_TO_ADBALL);
        List<Map<String, Object>> joins = new ArrayList<>();
        for (String type : u.joinTypes) {
            Map<String, Object> join = new LinkedHashMap<>();
            join.put("joinType", type);
            join.put("userSnsId", u.userName);
            join.put("regDtm", date(u.joined));
            joins.add(join);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userIdx", u.idx);
        m.put("userId", u.userName);
        m.put("name", u.userName);
        m.put("gender", u.gender);
        m.put("birthYear", u.birthYear);
        m.put("countryCode", "KR");
        m.put("userHp", "");
        m.put("checkCert", false);
        m.put("userType", u.userType);
        m.put("userStatus", "ACTIVE");
        m.put("userAdball", adball);
        m.put("userJoins", joins);
        m.put("referralCode", "R" + u.idx);
        m.put("referralUrl", "https://homesite.example/r/R" + u.idx);
        return m;
    }

    private List<Map<String, String>> alarms(User u) {
        List<Map<String, String>> list = new ArrayList<>();
        u.alarms.forEach((type, use) -> list.add(Map.of("alramTypeCd", type, "useYn", use)));
        return list;
    }

    /** Adds points; each POINT_TO_ADBALL of them becomes an adball that enters the current lotto round. */
    private Map<String, Object> award(User u, int points) {
        boolean adballCreated = false;
        u.point += points;
        while (u.point >= POINT_TO_ADBALL) {
            u.point -= POINT_TO_ADBALL;
            u.adballCount++;
            adballsPerRound.merge(round(), 1, Integer::sum);
            adballCreated = true;
        }
        StompServer stomp = StompServer.server();
        if (stomp != null && points > 0) {   // the prize of the round, for everyone
            stomp.publish("/info/prize", null, gson.toJson(Map.of("totalPrize", String.valueOf(lotto().get("winMoney")))));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adballCreated", adballCreated);
        m.put("adballPoint", points);
        m.put("adballPointCreated", points > 0);
        return m;
    }

    private Map<String, Object> lotto() {
        long round = round(), start = epoch + (round - 1) * WEEK;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lottoRound", round);
        m.put("entryStartDate", date(start));
        m.put("entryEndDate", date(start + WEEK - 3600));
        m.put("lotteryDate", date(start + WEEK));
        m.put("winMoney", (long) adballsPerRound.getOrDefault(round, 0) * PRIZE_PER_ADBALL);
        return m;
    }

    private long round() {
        return 1 + (now() - epoch) / WEEK;
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + clockOffset;
    }

    private static String date(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, true, data, null};
    }

    private static Object[] fail(String message) {
        return new Object[]{200, false, message, null};
    }
}
