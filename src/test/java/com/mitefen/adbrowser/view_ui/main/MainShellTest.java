package com.mitefen.adbrowser.view_ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;
import com.ralnezo.sdk.ui.GadActivity;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;
import standin.OfferwallActivity;

/** The main screen's shell (tabs kept over a restart, back, the exit toast), its tabs list and its home. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Screens screens;
    private ActivityMain main;

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
        IntroTest.signedIn(app, "shell" + System.nanoTime() + "@example.com");   // a new user: no news joined yet
        screens = new Screens();
        main = launch();
    }

    private ActivityMain launch() {
        screens.launch(new Intent(app, ActivityMain.class));
        return screens.run(500).current(ActivityMain.class);
    }

    /** The shown fragment of the main screen: the home, the tabs list or a tab. */
    private Fragment shown() {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) visible = f;
        return visible;
    }

    private String shownUrl() {
        return ((FragmentWeb) shown()).getCurrentUrl();
    }

    private List<String> tabs() {
        List<String> urls = new ArrayList<>();
        for (FragmentWeb web : main.webs) urls.add(web.getCurrentUrl());
        return urls;
    }

    private void openBookmark(int slot) {   // the home's bookmark grid; slot 0 is "add"
        View grid = main.findViewById(R.id.home_scroll);
        int[] units = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        grid.findViewById(units[slot]).findViewById(R.id.item_book_mark_unit_button).performClick();
        screens.run(200);
        WebView web = shown().getView().findViewById(R.id.web);
        visit(shadowOf(web).getLastLoadedUrl());
    }

    /** What the web engine does when the shown tab's page loads: it keeps the page in the tab's history. */
    private void visit(String url) {
        WebView web = shown().getView().findViewById(R.id.web);
        if (!url.equals(shadowOf(web).getLastLoadedUrl())) web.loadUrl(url);
        shadowOf(web).pushEntryToHistory(url);
    }

    private void back() {
        main.onBackPressed();
        screens.run(100);
    }

    private RecyclerView tabList() {
        screens.click(R.id.top_tab_button).run(100);
        return (RecyclerView) shown().getView().findViewById(R.id.tab_list);
    }

    /** A finger on a row of the tabs list, moved by dx in steps; then lifted. */
    private void touch(RecyclerView list, int row, float dx) {
        touch(list, row, dx, 5);
    }

    private void touch(RecyclerView list, int row, float dx, int moves) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        float x = item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= moves && dx != 0; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / moves, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // the row's swipe animation
        screens.run(100);
    }

    // ---- the main shell ----

    @Test
    public void tabsAreKeptOverARestart() {
        openBookmark(1);
        tabList();
        screens.click(R.id.tab_add_image).run(200);
        openBookmark(2);
        tabList();
        screens.click(R.id.tab_add_image).run(200);
        openBookmark(3);
        touch(tabList(), 1, 0);   // the user is on the second tab when leaving
        assertEquals(List.of("https://homesite.example", "https://www.google.co.kr", "https://m.naver.com"), tabs());

        restart();
        assertEquals(List.of("https://homesite.example", "https://www.google.co.kr", "https://m.naver.com"), tabs());
        assertEquals("https://www.google.co.kr", shownUrl());
    }

    /** The user leaves the app and the system ends it; the user starts it again. */
    private void restart() {
        main.finish();
        screens.run(500);   // onStop writes a file per tab and the meta file
        main = launch();
    }

    @Test
    public void backGoesThroughTheHistoryThenHomeAndAsksBeforeLeaving() {
        openBookmark(1);
        visit("https://homesite.example/next");   // a link on the page
        back();
        assertEquals("https://homesite.example", shownUrl());
        back();
        assertTrue(shown() instanceof FragmentHome);
        assertEquals("a tab the user opened stays", List.of("https://homesite.example"), tabs());
        back();
        assertEquals(app.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPageOpenedFromTheHomeThatClosesItselfLeavesTheHome() {   // window.close() in the page's script
        openBookmark(1);
        WebView web = shown().getView().findViewById(R.id.web);
        shadowOf(web).getWebChromeClient().onCloseWindow(web);
        screens.run(100);
        assertTrue(shown() instanceof FragmentHome);
        assertFalse(tabs().contains("https://homesite.example"));
    }

    // ---- the tabs list ----

    @Test
    public void swipeATabAway() {
        openBookmark(1);
        tabList();
        screens.click(R.id.tab_add_image).run(200);
        openBookmark(2);
        RecyclerView list = tabList();
        touch(list, 0, list.getWidth() * 0.8f);
        assertEquals(List.of("https://www.google.co.kr"), tabs());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // ---- the home ----

    @Test
    public void adButtonsOpenTheAdListAndTheOfferwalls() {
        screens.click(R.id.item_home_sdk_ad_button_gpa);
        screens.until(GadActivity.class).finish();
        screens.until(ActivityMain.class);
        screens.click(R.id.item_home_sdk_ad_button_iv);
        assertTrue(screens.texts(), screens.until(OfferwallActivity.class).getIntent().getStringExtra(OfferwallActivity.EXTRA_TEXT).startsWith("IVE offerwall"));
        screens.current().finish();
        screens.until(ActivityMain.class);
        screens.click(R.id.item_home_sdk_ad_button_mitaps);
        assertTrue(screens.until(OfferwallActivity.class).getIntent().getStringExtra(OfferwallActivity.EXTRA_TEXT).startsWith("NAS offerwall"));
    }

    @Test
    public void aNewsAdOpensAndEarnsPoints() {
        View row = newsRow(0);
        String title = ((TextView) row.findViewById(R.id.item_home_article_title)).getText().toString();
        row.performClick();
        screens.run(500);
        assertEquals(ActivityMain.sAdnews.get(0).link, shownUrl());
        assertEquals(title, ActivityMain.sAdnews.get(0).title);
        assertEquals(String.format(app.getString(R.string.toast_added_point), "10"),
                ((TextView) shown().getView().findViewById(R.id.web_point)).getText().toString());
    }

    private View newsRow(int i) {
        RecyclerView home = main.findViewById(R.id.home_scroll);
        home.scrollToPosition(2 + i);   // the user scrolls down to it
        screens.run(100);
        return home.findViewHolderForAdapterPosition(2 + i).itemView;
    }

    // ---- the rules they rest on ----

    @Test
    public void aGuestIsSentToSignInByTheAdButtons() {
        ManagerPreference.setTokenRefresh(app, "");
        ManagerPreference.setTokenAccess(app, "");
        screens = new Screens();
        main = launch();
        screens.click(R.id.item_home_sdk_ad_button_gpa);
        assertEquals(app.getString(R.string.toast_alert_login), ShadowToast.getTextOfLatestToast());
        screens.until(ActivityWeb.class);
    }

    @Test
    public void theNewsRowsShowTheAdsOfTheLastRefresh() {   // a row bound before a refresh shows and opens the refreshed ad
        newsRow(0);   // seen before the refresh
        ApiServer.server().addAd("Fresh news", "https://homesite.example/fresh");
        tabList();
        back();   // the home again: it reloads its lists
        View row = newsRow(0);
        assertEquals("Fresh news", ((TextView) row.findViewById(R.id.item_home_article_title)).getText().toString());
        row.performClick();
        screens.run(300);
        assertEquals("https://homesite.example/fresh", shownUrl());
    }

    @Test
    public void aShortSidewaysFlickOpensNoTab() {   // a short drag on a row of the tabs list is not a tap on it
        openBookmark(1);
        RecyclerView list = tabList();
        touch(list, 0, 40, 1);
        assertTrue(shown() instanceof FragmentTab);
        assertEquals(1, main.webs.size());
    }

    @Test
    public void anUnreadableTabFileLeavesTheOtherTabsRestored() {   // that tab comes back empty in its place, the others as they were
        openBookmark(1);
        tabList();
        screens.click(R.id.tab_add_image).run(200);
        openBookmark(2);
        String lost = main.webs.get(0).getUid();
        main.finish();
        screens.run(500);
        assertTrue(app.deleteFile(lost));
        main = launch();
        assertEquals(List.of("", "https://www.google.co.kr"), tabs());
        assertEquals("https://www.google.co.kr", shownUrl());
    }

    @Test
    public void theBannerOfPointsEarnedByATabInTheBackgroundGoesAway() {   // a tab that is not laid out yet
        openBookmark(1);
        tabList();
        screens.click(R.id.tab_add_image).run(200);
        openBookmark(2);
        restart();
        WebView behind = main.webs.get(0).getView().findViewById(R.id.web);   // the engine reloads the restored tab
        shadowOf(behind).getWebViewClient().onPageStarted(behind, "https://homesite.example", null);
        shadowOf(behind).getWebViewClient().onPageFinished(behind, "https://homesite.example");
        screens.run(500);   // page-view points
        touch(tabList(), 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View banner = shown().getView().findViewById(R.id.web_point);
        assertEquals(-banner.getHeight(), banner.getTranslationY(), 0);
    }
}
