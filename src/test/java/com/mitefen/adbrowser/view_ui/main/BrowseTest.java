package com.mitefen.adbrowser.view_ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.MainThread;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.StorIOFactory;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkTable;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Browsing and searching in a tab of the main screen, with the web view's part played as the WebView plays it. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Screens screens;
    private ActivityMain main;

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
        IntroTest.signedIn(app, "browse@example.com");
        freshInstall();
        screens = new Screens().launch(new Intent(app, ActivityMain.class)).run(500);
        main = screens.current(ActivityMain.class);
    }

    /** The database is one per process (StorIOFactory): each test starts and ends with a fresh install's tables. */
    @After
    public void freshInstall() {
        for (String sql : new String[]{"DELETE FROM url_recently", "DELETE FROM url_history", "DELETE FROM url_favorite",
                BookmarkTable.createDefaultBookmarks()}) {
            StorIOFactory.get(app).lowLevel().executeSQL(RawQuery.builder().query(sql).build());
        }
    }

    /** The tab on screen. */
    FragmentWeb tab() {
        for (FragmentWeb web : main.webs) if (web.isVisible()) return web;
        throw new AssertionError("no tab shown");
    }

    <T extends View> T view(int id) {
        return tab().getView().findViewById(id);
    }

    WebView web() {
        return view(R.id.web);
    }

    void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("not within 10 s", System.currentTimeMillis() < end);
            screens.run(50);
        }
    }

    /** What the web view does with the load it was asked for last: the page starts, gets its title, enters the history. */
    void load(String title) {
        WebView web = web();
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        shadowOf(web).pushEntryToHistory(url);
        client.onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        client.doUpdateVisitedHistory(web, url, false);
        client.onPageFinished(web, url);
        screens.run(300);
    }

    /** A page opened from a bookmark of the home screen, loaded. */
    void open(String url) {
        main.onFragmentInteraction(510, url);
        screens.run(200);
        load("Page");
    }

    /** The user allows what the screen asked for last, as the system's permission dialog reports it. */
    void allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        screens.run(100);
    }

    Intent toOtherApp() {
        screens.run(100);
        return screens.toOtherApps.get(screens.toOtherApps.size() - 1);
    }

    List<String> histories() {
        CompletableFuture<List<History>> rows = new CompletableFuture<>();
        new ServiceSqlite(app).getHistories(rows::complete);
        return MainThread.await(rows).stream().map(h -> h.URL).collect(Collectors.toList());
    }

    List<String> recentlies() {
        CompletableFuture<List<Recently>> rows = new CompletableFuture<>();
        new ServiceSqlite(app).getRecentlies("", rows::complete);
        return MainThread.await(rows).stream().map(r -> r.QUERY).collect(Collectors.toList());
    }

    List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.item_search_title)).getText().toString());
        }
        return texts;
    }

    /** From the home screen's search bar: what the user types goes to the address bar of a tab. */
    EditText addressBar() {
        main.findViewById(R.id.home_search).performClick();
        screens.run(200);
        return view(R.id.web_search_input);
    }

    @Test
    public void searchFromHomeWithSuggestionsAndEarlierSearches() {
        CompletableFuture<Object> stored = new CompletableFuture<>();
        new ServiceSqlite(app).setRecently(new Recently("weather radar"), stored::complete);
        MainThread.await(stored);

        addressBar().setText("weath");
        RecyclerView list = view(R.id.web_search_list);
        until(() -> list.getChildCount() == 3);
        assertEquals(List.of("weather radar", "weather", "weather today"), rows(list));

        list.getChildAt(2).performClick();   // a suggestion
        screens.run(200);
        assertEquals("https://www.google.com/search?q=weather+today", shadowOf(web()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(R.id.web_top).getVisibility());

        load("weather today - Search");
        assertEquals(List.of("www.google.com/search?q=weather+today"), histories());
        assertTrue(recentlies().contains("weather today"));
        // the page view earned a point
        String credited = String.format(app.getString(R.string.toast_added_point), "2");
        until(() -> ((TextView) view(R.id.web_point)).getText().toString().equals(credited));
    }

    @Test
    public void enterLoadsAnAddressOrSearchesWithTheChosenEngineOnce() {
        ManagerPreference.setSettingsSearchEngine(app, "NAVER");
        EditText bar = addressBar();
        bar.setText("example.com/page");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);   // the keyboard's Go key
        screens.run(300);
        assertEquals("http://example.com/page", shadowOf(web()).getLastLoadedUrl());
        load("Example");

        view(R.id.web_url).performClick();
        bar.setText("날씨");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        screens.run(300);
        assertEquals("https://m.search.naver.com/search.naver?sm=mtp&where=m&query=%EB%82%A0%EC%94%A8", shadowOf(web()).getLastLoadedUrl());
        assertEquals(List.of("날씨"), recentlies());
    }
}
