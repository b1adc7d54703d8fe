package com.mitefen.adbrowser.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitefen.adbrowser.MainThread;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.service.sqlite.model.Recently;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** Round trips through ServiceSqlite and the StorIO tables. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSqliteTest {
    private ServiceSqlite db;

    @Before
    public void setUp() {
        db = new ServiceSqlite(RuntimeEnvironment.getApplication());
    }

    private static <T> T call(Consumer<CompletableFuture<T>> operation) {
        CompletableFuture<T> result = new CompletableFuture<>();
        operation.accept(result);
        return MainThread.await(result);
    }

    private List<Bookmark> bookmarks() {
        return call(cb -> db.getBookmarks(cb::complete));
    }

    private List<History> histories() {
        return call(cb -> db.getHistories(cb::complete));
    }

    private static List<String> urls(List<Bookmark> bookmarks) {
        return bookmarks.stream().map(b -> b.URL + "#" + b.ORDER).collect(Collectors.toList());
    }

    @Test
    public void bookmarksInOrder() {
        List<Bookmark> defaults = bookmarks();
        assertEquals(5, defaults.size());
        assertEquals("https://homesite.example#1", urls(defaults).get(0));

        call(cb -> db.setBookmark(new Bookmark("https://a.example/", "A"), cb::complete));
        List<Bookmark> all = bookmarks();
        assertEquals(List.of("https://a.example#1", "https://homesite.example#2"), urls(all).subList(0, 2));
        assertEquals(6, all.size());
        assertTrue(call(cb -> db.getBookmark("https://a.example/", cb::complete)));

        assertEquals(1, call((CompletableFuture<ServiceSqlite.BookmarkResult> cb) -> db.delBookmark("https://a.example", cb::complete)).delResult.numberOfRowsDeleted());
        assertFalse(call(cb -> db.getBookmark("https://a.example", cb::complete)));
        call((CompletableFuture<ServiceSqlite.BookmarkResult> cb) -> db.delBookmarks(all.subList(1, 3), cb::complete));
        assertEquals(3, bookmarks().size());

        call(cb -> db.clearBookmarks(cb::complete));
        assertTrue(bookmarks().isEmpty());
    }

    @Test
    public void historyRows() {
        call(cb -> db.setHistory(new History(null, "a.example", "A", null, 100L), cb::complete));
        call(cb -> db.setHistory(new History(null, "a.example", "A", null, 200L), cb::complete));
        call(cb -> db.setHistory(new History(null, "b.example", "B", null, 300L), cb::complete));
        MainThread.settle(100);
        List<History> list = histories();
        assertEquals("back-to-back visits keep one row", 2, list.size());
        assertEquals("b.example", list.get(0).URL);
        assertEquals(200L, (long) list.get(1).REG_DATE);

        assertEquals(1, call((CompletableFuture<ServiceSqlite.HistoryResult> cb) -> db.delHistories(150L, 250L, cb::complete)).delResult.numberOfRowsDeleted());
        call((CompletableFuture<ServiceSqlite.HistoryResult> cb) -> db.delHistory(list.get(0), cb::complete));
        assertTrue(histories().isEmpty());
        call(cb -> db.setHistory(new History("c.example", "C", null), cb::complete));
        call(cb -> db.clearHistories(cb::complete));
        assertTrue(histories().isEmpty());
    }

    @Test
    public void recentSearches() {
        Recently apricot = new Recently("apricot"), banana = new Recently("banana");
        apricot.REG_DATE = 200L;
        banana.REG_DATE = 300L;
        call(cb -> db.setRecently(new Recently("apple"), cb::complete));
        call(cb -> db.setRecently(apricot, cb::complete));
        call(cb -> db.setRecently(banana, cb::complete));
        call(cb -> db.setRecently(new Recently("apple"), cb::complete));
        List<Recently> ap = call(cb -> db.getRecentlies("AP", cb::complete));
        assertEquals("newest first, one row a query", List.of("apple", "apricot"),
                ap.stream().map(r -> r.QUERY).collect(Collectors.toList()));

        assertEquals(1, call((CompletableFuture<ServiceSqlite.RecentlyResult> cb) -> db.delRecentlies(150L, 250L, cb::complete)).delResult.numberOfRowsDeleted());
        call((CompletableFuture<ServiceSqlite.RecentlyResult> cb) -> db.delRecently(ap.get(0), cb::complete));
        assertEquals(List.of("banana"), call((CompletableFuture<List<Recently>> cb) -> db.getRecentlies("", cb::complete)).stream().map(r -> r.QUERY).collect(Collectors.toList()));
        call(cb -> db.clearRecently(cb::complete));
        assertTrue(call((CompletableFuture<List<Recently>> cb) -> db.getRecentlies("", cb::complete)).isEmpty());
    }
}
