/*
 * Stand-in for the search-suggestion service that GoogleSearchInterface.googleSuggestSearch calls
 * (GET /complete/search?client=firefox&q=..&hl=..), which can't be had here. A small working replacement on
 * 127.0.0.1: it answers in the same two-entry form, [query, [suggestions]], with the words it holds that start
 * with the query (case aside), the most asked first, ten at most; a query that is one of its words counts as one more ask of it.
 * The app reaches it through the system property adbrowser.search.url (GoogleSearchService).
 * From a test: System.setProperty("adbrowser.search.url", SuggestServer.start()); from a shell: main() prints the URL.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class SuggestServer {
    private static String runningUrl;

    private final Map<String, Integer> words = new LinkedHashMap<>();  // word -> times asked

    public SuggestServer(String... seed) {
        for (String w : seed) words.put(w, 0);
    }

    /** Starts the shared server once (with a small Korean and English vocabulary) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (runningUrl == null) {
            runningUrl = new SuggestServer("날씨", "날씨 서울", "날씨 부산", "뉴스", "뉴스 속보", "환율", "주식", "영화", "영화 순위",
                    "맛집", "지도", "번역", "weather", "weather today", "news", "news today", "movies", "maps", "music",
                    "translate", "recipes", "recipe pasta").listen();
        }
        return runningUrl;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    String listen() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/complete/search", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The held words that start with q, the most asked first; q itself counts as asked when it is held. */
    public synchronized List<String> suggest(String q) {
        String prefix = q.toLowerCase(Locale.ROOT);
        words.computeIfPresent(q, (w, n) -> n + 1);
        return words.entrySet().stream()
                .filter(e -> e.getKey().toLowerCase(Locale.ROOT).startsWith(prefix))
                .sorted((a, b) -> b.getValue() - a.getValue())
                .limit(10)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    private void handle(HttpExchange ex) throws IOException {
        String q = "";
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith("q=")) q = URLDecoder.decode(kv.substring(2), StandardCharsets.UTF_8);
        }
        byte[] out = new Gson().toJson(Arrays.asList(q, suggest(q))).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
