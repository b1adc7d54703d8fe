package com.mitefen.adbrowser.service;

import static org.junit.Assert.assertEquals;

import com.mitefen.adbrowser.MainThread;
import com.mitefen.adbrowser.Screens;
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

/** The rules of ServiceSqlite's tables that the screens' tests do not reach: one row for a repeated visit or search. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSqliteTest {
    private ServiceSqlite db;

    @Before
    public void setUp() {
        Screens.freshInstall();
        db = new ServiceSqlite(RuntimeEnvironment.getApplication());
    }

    private static <T> T call(Consumer<CompletableFuture<T>> operation) {
        CompletableFuture<T> result = new CompletableFuture<>();
        operation.accept(result);
        return MainThread.await(result);
    }

    @Test
    public void historyRows() {
        call(cb -> db.setHistory(new History(null, "a.example", "A", null, 100L), cb::complete));
        call(cb -> db.setHistory(new History(null, "a.example", "A", null, 200L), cb::complete));
        call(cb -> db.setHistory(new History(null, "b.example", "B", null, 300L), cb::complete));
        MainThread.settle(100);
        List<History> list = call(cb -> db.getHistories(cb::complete));
        assertEquals("back-to-back visits keep one row, the last", List.of("b.example 300", "a.example 200"),
                list.stream().map(h -> h.URL + " " + h.REG_DATE).collect(Collectors.toList()));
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
    }
}
