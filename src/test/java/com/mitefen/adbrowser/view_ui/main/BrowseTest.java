package com.mitefen.adbrowser.view_ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.MainThread;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.model.Recently;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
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

    @After
    public void freshInstall() {
        Screens.freshInstall();
    }

    /** The tab on screen: the last one shown, over the others. */
    FragmentWeb tab() {
        FragmentWeb shown = null;
        for (FragmentWeb web : main.webs) if (web.isVisible()) shown = web;
        if (shown == null) throw new AssertionError("no tab shown");
        return shown;
    }

    <T extends View> T view(int id) {
        return tab().getView().findViewById(id);
    }

    WebView web() {
        return view(R.id.web);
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
        screens.run(100);
        screens.toOtherApps.removeIf(asked -> asked.getAction().equals(PackageManager.ACTION_REQUEST_PERMISSIONS));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        screens.run(100);
    }

    Intent toOtherApp() {
        screens.run(100);
        return screens.toOtherApps.get(screens.toOtherApps.size() - 1);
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

    void searchedBefore(String query) {
        CompletableFuture<Object> stored = new CompletableFuture<>();
        new ServiceSqlite(app).setRecently(new Recently(query), stored::complete);
        MainThread.await(stored);
    }

    /** From the home screen's search bar: what the user types goes to the address bar of a tab. */
    EditText addressBar() {
        main.findViewById(R.id.home_search).performClick();
        screens.run(200);
        return view(R.id.web_search_input);
    }

    @Test
    public void searchFromHomeWithSuggestionsAndEarlierSearches() {
        searchedBefore("weather radar");

        addressBar().setText("weath");
        RecyclerView list = view(R.id.web_search_list);
        screens.until(() -> list.getChildCount() == 3);
        assertEquals(List.of("weather radar", "weather", "weather today"), rows(list));

        list.getChildAt(2).performClick();   // a suggestion
        screens.run(200);
        assertEquals("https://www.google.com/search?q=weather+today", shadowOf(web()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view(R.id.web_top).getVisibility());

        load("weather today - Search");
        assertEquals(List.of("www.google.com/search?q=weather+today"), Screens.histories());
        assertTrue(recentlies().contains("weather today"));
        // the page view earned its points: two, as the app is the default browser (under Robolectric the only one)
        String credited = String.format(app.getString(R.string.toast_added_point), "2");
        screens.until(() -> ((TextView) view(R.id.web_point)).getText().toString().equals(credited));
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

    @Test
    public void aLoadErrorShowsTheErrorPageThatRefreshClears() {
        open("https://down.example/");
        WebView web = web();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://down.example/next", null);
        client.onReceivedError(web, new WebResourceRequest() {   // the page itself could not be had
            public Uri getUrl() { return Uri.parse("https://down.example/next"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        client.onPageFinished(web, "https://down.example/next");
        screens.run(100);
        assertEquals(View.VISIBLE, view(R.id.web_error).getVisibility());

        view(R.id.web_refresh).performClick();
        assertEquals("https://down.example/next", shadowOf(web).getLastLoadedUrl());   // the page that failed
        load("Down");
        assertEquals(View.GONE, view(R.id.web_error).getVisibility());
    }

    @Test
    public void aFullScreenAdFollowsAPagePointUnlessTheOptionTurnsItOff() {
        ActivityMain.startInterstitialAd = false;   // a new process: no page has earned a point yet
        ManagerPreference.setSettingsAdFullScreen(app, true);   // Settings, Ad settings, Full-screen ads
        open("https://first.example/");
        screens.until(() -> ActivityMain.startInterstitialAd);   // its page view earned a point
        Dialog before = ShadowDialog.getLatestDialog();
        open("https://second.example/");
        assertTrue(before == ShadowDialog.getLatestDialog());

        ManagerPreference.setSettingsAdFullScreen(app, false);
        screens.until(() -> ActivityMain.startInterstitialAd);
        open("https://third.example/");
        assertTrue(before != ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void specialLinksGoToTheAppsThatHandleThem() {
        open("https://links.example/");
        WebView web = web();
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        allow();   // CALL_PHONE
        assertEquals(Intent.ACTION_CALL + " tel:0212345678", toOtherApp().getAction() + " " + toOtherApp().getData());

        assertTrue(client.shouldOverrideUrlLoading(web, "sms:01012345678"));
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        allow();
        assertEquals(Intent.ACTION_SENDTO + " sms:01012345678", toOtherApp().getAction() + " " + toOtherApp().getData());

        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=com.example.game"));
        assertEquals("market://details?id=com.example.game", toOtherApp().getDataString());

        // an app link: the app when it is installed, else its page in the store
        String scan = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end";
        assertTrue(client.shouldOverrideUrlLoading(web, scan));
        assertEquals("market://details?id=com.example.scanner", toOtherApp().getDataString());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.scanner");
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.example.scanner";
        scanner.activityInfo.name = "com.example.scanner.Scan";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, scanner);
        assertTrue(client.shouldOverrideUrlLoading(web, scan));
        assertEquals("zxing://scan/", toOtherApp().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(web, "adball://open"));
        assertEquals("market://details?id=" + app.getString(R.string.family_app_adball), toOtherApp().getDataString());

        // any other link the web view loads itself
        assertFalse(client.shouldOverrideUrlLoading(web, "https://links.example/next"));
    }

    @Test
    public void newWindowsOpenAsTabsThatCloseOnBack() {
        open("https://opener.example/");
        FragmentWeb opener = tab();
        main.onFragmentInteraction(540, "https://other.example/");   // a second tab
        screens.run(200);
        load("Other");
        FragmentWeb other = tab();
        main.onFragmentInteraction(500, "0");   // the first one again
        screens.run(200);
        WebView web = web();
        // a link with a target: a new tab with its address
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://opener.example/blank"));
        assertFalse(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, null));
        screens.run(300);
        assertEquals(3, main.webs.size());
        assertEquals("https://opener.example/blank", shadowOf(web()).getLastLoadedUrl());
        main.onBackPressed();
        screens.run(300);
        assertEquals(List.of(opener, other), main.webs);
        assertEquals(opener, tab());   // back shows the tab that opened it

        // a window that a script opens: the new tab's web view goes back to the page
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        WebView.WebViewTransport transport = web.new WebViewTransport();
        CompletableFuture<WebView> created = new CompletableFuture<>();
        Message message = Message.obtain(new Handler(Looper.getMainLooper(), m -> created.complete(transport.getWebView())));
        message.obj = transport;
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, false, message));
        WebView window = MainThread.await(created);
        assertEquals(3, main.webs.size());
        assertEquals(web(), window);
        main.onBackPressed();
        screens.run(300);
        assertEquals(List.of(opener, other), main.webs);
        assertEquals(opener, tab());

        // the tab the user opened stays when back leaves it for the home screen
        main.onBackPressed();
        screens.run(300);
        assertFalse(opener.isVisible());
        assertEquals(List.of(opener, other), main.webs);
        assertEquals("https://opener.example/", opener.getCurrentUrl());
    }

    @Test
    public void downloadsGoToTheDownloadManager() {
        open("https://files.example/");
        shadowOf(web()).getDownloadListener().onDownloadStart("https://files.example/get?id=7", "Mozilla/5.0",
                "attachment; filename=\"report.pdf\"", "application/pdf", 2048);
        screens.run(100);
        allow();   // WRITE_EXTERNAL_STORAGE
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://files.example/get?id=7", shadowOf(request).getUri().toString());
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
        assertEquals(app.getString(R.string.toast_downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFileChooserHandsThePickedFileToThePage() {
        open("https://upload.example/");
        CompletableFuture<Uri[]> picked = new CompletableFuture<>();
        shadowOf(web()).getWebChromeClient().onShowFileChooser(web(), picked::complete, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        screens.run(100);
        allow();   // CAMERA
        allow();   // READ_EXTERNAL_STORAGE
        Intent chooser = toOtherApp();
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the device's WebView reads the picked file from the picker's answer (Robolectric has no WebView of its own)
        WebViewFactoryProvider.Statics statics = (WebViewFactoryProvider.Statics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewFactoryProvider.Statics.class}, (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[]{((Intent) args[1]).getData()} : null);
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewFactoryProvider.class}, (proxy, method, args) -> statics));
        try {
            Uri photo = Uri.parse("content://media/external/images/media/7");
            shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
            assertEquals(List.of(photo), List.of(MainThread.await(picked)));
        } finally {
            ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
        }
    }

    @Test
    public void pageDialogsShowInPopupsWithAnAd() {
        open("https://dialogs.example/");
        ActivityMain.sAdnews = ActivityMain.sAdnews.subList(0, 1);   // fewer than ten news ads: what a server with one answers
        WebView web = web();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        JsResult.ResultReceiver page = r -> answers.add(r instanceof JsPromptResult ? ((JsPromptResult) r).getStringResult() : String.valueOf(r.getResult()));

        assertTrue(chrome.onJsAlert(web, "https://dialogs.example/", "Saved", new JsResult(page)));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Saved", ((TextView) popup.findViewById(R.id.popup_contents)).getText().toString());
        popup.findViewById(R.id.popup_confirm2).performClick();

        JsResult confirm = new JsResult(page);
        assertTrue(chrome.onJsConfirm(web, "https://dialogs.example/", "Delete?", confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_cancel1).performClick();
        assertTrue(shadowOf(confirm).wasCancelled());

        assertTrue(chrome.onJsPrompt(web, "https://dialogs.example/", "Name?", "Kim", new JsPromptResult(page)));
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_confirm1).performClick();
        assertEquals(List.of("true", "Kim"), answers);

        // the ad line, one of the news ads: the page's dialog ends and the ad opens in a new tab with its points
        chrome.onJsAlert(web, "https://dialogs.example/", "Saved", new JsResult(page));
        TextView ad = ShadowDialog.getLatestDialog().findViewById(R.id.popup_ad_top);
        assertEquals(ActivityMain.sAdnews.get(0).title, ad.getText().toString());
        ad.performClick();
        screens.run(300);
        assertEquals("true", answers.get(2));
        assertEquals(ActivityMain.sAdnews.get(0).link, shadowOf(web()).getLastLoadedUrl());
        String credited = String.format(app.getString(R.string.toast_added_point), "10");
        screens.until(() -> ((TextView) view(R.id.web_point)).getText().toString().equals(credited));
    }

    @Test
    public void aPagePromptTakesTypingWithNoNewsAds() {
        open("https://dialogs.example/");
        ActivityMain.sAdnews = new ArrayList<>();   // what a server with no news ads answers
        WebView web = web();
        List<String> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://dialogs.example/", "Name?", "Kim", new JsPromptResult(r -> answers.add(((JsPromptResult) r).getStringResult())));
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.item_input_box_text).performClick();   // the keyboard comes up
        prompt.findViewById(R.id.prompt_confirm1).performClick();
        assertEquals(List.of("Kim"), answers);
    }

    /** The menu of the shown screen (a tab's, or the home screen's); a tap on one of its entries. */
    Dialog menu(int entry) {
        View button = main.webs.stream().anyMatch(FragmentWeb::isVisible) ? view(R.id.web_menu) : main.findViewById(R.id.top_menu_button);
        button.performClick();
        screens.run(200);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(entry).performClick();
        screens.run(200);
        return menu;
    }

    boolean bookmarked(String url) {
        CompletableFuture<Boolean> found = new CompletableFuture<>();
        new ServiceSqlite(app).getBookmark(url, found::complete);
        return MainThread.await(found);
    }

    // the menu's login or my info, home, history, bookmarks and settings are in SignInTest, SettingsProfileTest and BookmarkHistoryTest
    @Test
    public void theMenuOfAPage() {
        open("https://one.example/");
        main.onFragmentInteraction(510, "https://two.example/");
        screens.run(200);
        load("Two");
        WebView web = web();
        menu(R.id.context_menu_base_back);
        assertEquals("https://one.example/", web.getUrl());
        menu(R.id.context_menu_base_forward);
        assertEquals("https://two.example/", web.getUrl());

        Dialog favourite = menu(R.id.context_menu_base_favorite);
        assertTrue(bookmarked("https://two.example/"));
        assertEquals(app.getString(R.string.toast_add_bookmarks), ShadowToast.getTextOfLatestToast());
        favourite.findViewById(R.id.context_menu_base_favorite).performClick();   // the menu stays: again takes it off
        screens.run(200);
        assertFalse(bookmarked("https://two.example/"));
        favourite.dismiss();

        menu(R.id.context_menu_base_share);
        Intent share = toOtherApp().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " https://two.example/", share.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT));

        menu(R.id.context_menu_base_add_home);
        ShortcutInfo shortcut = main.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("https://two.example/", shortcut.getIntent().getStringExtra("contentURL"));

        menu(R.id.context_menu_base_newtab);
        assertEquals(2, main.webs.size());
        assertTrue(main.findViewById(R.id.home_search).isShown());
    }

    @Test
    public void offAPageTheMenuKeepsOpenOnItsPageEntries() {
        for (int entry : new int[]{R.id.context_menu_base_back, R.id.context_menu_base_forward, R.id.context_menu_base_favorite,
                R.id.context_menu_base_share, R.id.context_menu_base_add_home}) {
            assertTrue(menu(entry).isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        screens.run(100);
        assertEquals(List.of(), screens.toOtherApps);
        assertEquals(List.of(), main.getSystemService(ShortcutManager.class).getPinnedShortcuts());
    }

    @Test
    public void anEarlierSearchIsDeletedFromTheSuggestions() {
        searchedBefore("weather radar");
        addressBar().setText("weather");
        RecyclerView list = view(R.id.web_search_list);
        screens.until(() -> rows(list).contains("weather radar"));
        list.getChildAt(0).findViewById(R.id.item_search_delete_button).performClick();
        screens.until(() -> !rows(list).contains("weather radar") && rows(list).contains("weather today"));
        assertEquals(List.of(), recentlies());
    }
}
