package com.mitefen.adbrowser.view_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.mitefen.adbrowser.MainThread;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.network.GoogleSearchService;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.settings.AlarmSetting;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuideDefaultBrowser;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.settings.ActivitySettings;
import com.mitefen.adbrowser.view_ui.settings.profile.ActivityProfile;
import com.mitefen.adbrowser.view_ui.settings.selector.ActivitySelector;
import com.mitefen.adbrowser.view_ui.settings.version.ActivityVersion;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import standin.AdServer;
import standin.ApiServer;
import standin.StompServer;
import standin.SuggestServer;

/** Settings with their selectors, the version screen, the default-browser guide and the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProfileTest {
    private static final Intent HTTP = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
    private Context app;
    private Screens screens;
    private String api;

    @Before
    public void setUp() throws Exception {
        api = ApiServer.start();
        System.setProperty(NetworkService.API_URL_PROPERTY, api);
        System.setProperty(GoogleSearchService.SEARCH_URL_PROPERTY, SuggestServer.start());
        System.setProperty("adbrowser.stomp.url", StompServer.serve());
        System.setProperty("gad.server", AdServer.start());
        app = RuntimeEnvironment.getApplication();
        ManagerPreference.setTermsConfirm(app, true);
        screens = new Screens();
    }

    /** What the sign-in pages leave behind. */
    private void signIn(String name, String platform) {
        Object[] tokens = ApiServer.server().login(name, platform);
        ManagerPreference.setTokenAccess(app, (String) tokens[0]);
        ManagerPreference.setTokenRefresh(app, (String) tokens[1]);
        ManagerPreference.setPlatform(app, platform);
    }

    private <T extends Activity> T open(Class<T> screen) {
        screens.launch(new Intent(app, screen)).run(300);
        return screens.current(screen);
    }

    private void menu(int entry) {
        screens.click(R.id.top_menu_button);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** A row of the settings screen, or a button of the shown screen. */
    private void tap(int id) {
        View view = screens.current().findViewById(id);
        View row = view.findViewById(R.id.item_settings_button);
        (row != null ? row : view).performClick();
        screens.run(200);
    }

    private void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        screens.run(200);
    }

    /** A row of the selector's list. */
    private View row(int position) {
        return ((RecyclerView) screens.current().findViewById(R.id.radio_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void choose(int position, int button) {
        row(position).findViewById(button).performClick();
    }

    private String text(int id) {
        return ((TextView) screens.current().findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the intent for another app (chooser, system settings, store) that it started. */
    private Intent outside(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The one language topic that the install is subscribed to, once Firebase has queued it: Firebase keeps the topic
     * operations for its server in a queue of "S!topic" and "U!topic" entries, the last one of a topic counting.
     */
    private void subscribedTo(String topic) {
        List<String> subscribed = List.of();
        long end = System.currentTimeMillis() + 5000;
        while (!subscribed.equals(List.of(topic)) && System.currentTimeMillis() < end) {
            screens.run(50);
            Map<String, Boolean> last = new TreeMap<>();
            for (String op : app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "").split(",")) {
                if (op.matches("[SU]!topic_[a-z]{2}")) last.put(op.substring(2), op.startsWith("S"));
            }
            subscribed = last.keySet().stream().filter(last::get).collect(Collectors.toList());
        }
        assertEquals(List.of(topic), subscribed);
    }

    private String alarm(String type) {
        CompletableFuture<List<AlarmSetting>> alarms = new CompletableFuture<>();
        new ServiceSetting(app).getAlarmsSettingLookup(alarms::complete, null);
        return MainThread.await(alarms).stream().filter(a -> a.alramTypeCd.equals(type)).findFirst().get().useYn;
    }

    /** Another browser, as the system would have it installed; preferred when the user chose it as the default. */
    private void otherBrowser(boolean preferred) {
        PackageManager pm = app.getPackageManager();
        ComponentName other = new ComponentName("org.other.browser", "org.other.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(pm).addActivityIfNotPresent(other);
        shadowOf(pm).addIntentFilterForActivity(other, filter);
        if (preferred) pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_SCHEME, null, other);
    }

    /** Two browsers and no default: the system answers with its chooser, labelled in the device's language. */
    private void noDefaultBrowser() {
        otherBrowser(false);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ResolverActivity";
        chooser.activityInfo.applicationInfo = new ApplicationInfo();
        chooser.activityInfo.applicationInfo.packageName = "android";
        chooser.activityInfo.applicationInfo.nonLocalizedLabel = app.getString(R.string.default_browser_android_system);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(HTTP, chooser);
    }

    /** The family app installed, with its launcher activity. */
    private void familyApp() {
        ComponentName launcher = new ComponentName(app.getString(R.string.family_app_adball), "com.mitefen.adball.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    // ---------------------------------------------------------------------------------------------------------------
    // settings

    @Test
    public void settingsFromMenu() {
        signIn("settings@example.com", "EMAIL");
        ActivityMain main = open(ActivityMain.class);
        menu(R.id.context_menu_base_setting);
        screens.until(ActivitySettings.class);

        tap(R.id.settings_search_engine);
        screens.until(ActivitySelector.class);
        choose(1, R.id.item_settings_radio_button);
        tap(R.id.top_bar_back_button);
        screens.until(ActivitySettings.class);
        assertEquals("NAVER", ManagerPreference.getSettingsSearchEngine(app));
        assertTrue(screens.texts().contains(app.getString(R.string.setting_search_engine_naver)));

        tap(R.id.settings_home);
        screens.until(ActivitySelector.class);
        choose(1, R.id.item_settings_radio_button);
        screens.run(100);
        ((EditText) row(1).findViewById(R.id.item_settings_radio_url)).setText("homesite.example/start");
        tap(R.id.top_bar_back_button);
        screens.until(ActivitySettings.class);
        assertEquals("https://homesite.example/start", ManagerPreference.getSettingsCustomHome(app));

        tap(R.id.settings_advertise);
        screens.until(ActivitySelector.class);
        choose(0, R.id.item_settings_switch_button);
        tap(R.id.top_bar_back_button);
        assertTrue(ManagerPreference.getSettingsAdFullScreen(app));
        assertFalse(ManagerPreference.getSettingsAdKeyboard(app));

        tap(R.id.top_bar_back_button);
        assertEquals(main, screens.until(ActivityMain.class));
        menu(R.id.context_menu_base_home);   // the start page
        screens.run(300);
        assertEquals("https://homesite.example/start", shadowOf((WebView) main.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void languageRecreatesEveryScreen() {
        String before = BaseUtil.getLocale(app);
        try {
            signIn("language@example.com", "EMAIL");
            ManagerPreference.setLocale(app, "ko");   // as the intro stored it
            FirebaseApp.clearInstancesForTest();   // a new process: Firebase keeps this install's state, not an earlier test's
            screens = new Screens();
            open(ActivityMain.class);
            subscribedTo("topic_ko");
            menu(R.id.context_menu_base_setting);
            screens.until(ActivitySettings.class);
            tap(R.id.settings_language);
            screens.until(ActivitySelector.class);
            choose(2, R.id.item_settings_radio_button);   // 中文
            tap(R.id.top_bar_back_button);
            screens.until(ActivitySettings.class);
            screens.run(300);
            assertEquals("zh", ManagerPreference.getLocale(app));
            subscribedTo("topic_zh");   // the push topic moved with the language
            assertTrue(screens.texts(), screens.texts().startsWith("返回 | 设置 | 默认浏览器"));

            // the selectors' rows and the screens' toasts in the chosen language too
            tap(R.id.settings_home);
            screens.until(ActivitySelector.class);
            assertTrue(screens.texts(), screens.texts().contains("ADBrowser 主页"));
            choose(1, R.id.item_settings_radio_button);   // another page, with no address
            tap(R.id.top_bar_back_button);
            assertEquals("请输入网址。", ShadowToast.getTextOfLatestToast());
            screens.current().finish();
            screens.until(ActivitySettings.class);
            tap(R.id.top_bar_back_button);
            screens.until(ActivityMain.class);
            screens.run(300);
            assertTrue(screens.texts(), screens.texts().startsWith("搜索或输入网址"));
        } finally {
            BaseUtil.setLocale(before);   // the chosen locale is kept in a static field, which outlives the test
        }
    }

    @Test
    public void pushesInfoPagesAndFamilyApp() {
        signIn("pushes@example.com", "EMAIL");
        open(ActivitySettings.class);
        tap(R.id.settings_notice_push);   // on
        tap(R.id.settings_notice_push);   // off
        tap(R.id.settings_event_push);    // on
        screens.run(300);
        assertEquals("N", alarm("NOTY"));
        assertEquals("Y", alarm("PROMOTION"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("동의"));

        tap(R.id.settings_qna);
        assertEquals("QNA", screens.until(ActivityWeb.class).getIntent().getStringExtra("TARGET"));
        tap(R.id.top_bar_back_button);
        screens.until(ActivitySettings.class);

        Intent store = outside(screens.current().findViewById(R.id.settings_family_app1));   // not installed
        assertEquals("market://details?id=" + app.getString(R.string.family_app_adball), store.getDataString());

        // the app is the default browser: turning it off leads to its app details
        tap(R.id.settings_default_browser);
        Intent details = outside(ShadowDialog.getLatestDialog().findViewById(R.id.popup_browser_confirm));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    @Test
    public void qnaAndPushesOfAGuest() {
        open(ActivitySettings.class);
        tap(R.id.settings_qna);
        assertEquals("LOGIN", screens.until(ActivityWeb.class).getIntent().getStringExtra("TARGET"));
        tap(R.id.top_bar_back_button);
        screens.until(ActivitySettings.class);
        tap(R.id.settings_event_push);    // on, kept on the device only
        assertTrue(ManagerPreference.getSettingsEventPush(app));

        // after signing in, the main screen sends the choices made as a guest
        signIn("guest.then.user@example.com", "EMAIL");
        assertEquals("N", alarm("PROMOTION"));
        tap(R.id.top_bar_back_button);
        open(ActivityMain.class);
        screens.run(500);
        assertEquals("Y", alarm("PROMOTION"));
        assertEquals("N", alarm("NOTY"));
    }

    @Test
    public void turningOnTheDefaultBrowser() {
        noDefaultBrowser();
        open(ActivitySettings.class);
        tap(R.id.settings_default_browser);
        Intent chooser = outside(ShadowDialog.getLatestDialog().findViewById(R.id.popup_browser_confirm));
        assertEquals(Intent.ACTION_VIEW, chooser.getAction());
        assertEquals("http://", chooser.getDataString());
    }

    @Test
    public void anotherDefaultBrowserMustBeCleared() {
        otherBrowser(true);
        open(ActivitySettings.class);
        tap(R.id.settings_default_browser);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_browser_confirm).performClick();   // GUIDE
        Intent details = outside(ShadowDialog.getLatestDialog().findViewById(R.id.popup_browser_confirm));   // FAIL
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:org.other.browser", details.getDataString());
    }

    // ---------------------------------------------------------------------------------------------------------------
    // version

    @Test
    public void versionFromSettingsOffersTheStoreToAnOlderBuild() {
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 0;
        installed.versionName = "0.9.0";
        ManagerPreference.setHasNextVersion(app, true);   // the intro found a newer release
        open(ActivitySettings.class);
        assertEquals(View.VISIBLE, screens.current().findViewById(R.id.settings_version).findViewById(R.id.item_settings_new).getVisibility());
        tap(R.id.settings_version);
        screens.until(ActivityVersion.class);
        screens.run(300);
        assertEquals("v0.9.0", text(R.id.version_current_version));
        assertEquals("v1.0.0", text(R.id.version_latest_version));
        assertEquals(app.getString(R.string.setting_version_update), text(R.id.version_desc));
        assertEquals("market://details?id=com.mitefen.adbrowser", outside(screens.current().findViewById(R.id.version_update_button)).getDataString());
    }

    @Test
    public void versionErrorRetryAndGoMain() throws Exception {
        // the API server answers 503 once, then it is back
        AtomicInteger calls = new AtomicInteger();
        HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        flaky.createContext("/", ex -> {
            if (calls.getAndIncrement() == 0) {
                ex.sendResponseHeaders(503, -1);
            } else {
                ex.getResponseHeaders().set("Location", api + ex.getRequestURI().getPath().substring(1));
                ex.sendResponseHeaders(307, -1);
            }
            ex.close();
        });
        flaky.start();
        try {
            signIn("version@example.com", "EMAIL");
            ActivityMain main = open(ActivityMain.class);
            menu(R.id.context_menu_base_setting);
            screens.until(ActivitySettings.class);
            System.setProperty(NetworkService.API_URL_PROPERTY, "http://127.0.0.1:" + flaky.getAddress().getPort() + "/");
            tap(R.id.settings_version);
            screens.until(ActivityVersion.class);
            screens.run(300);
            tapDialog(R.id.popup_apierror_retry);
            screens.run(300);
            assertEquals("v1.0.0", text(R.id.version_latest_version));

            calls.set(0);
            tap(R.id.top_bar_back_button);
            screens.until(ActivitySettings.class);
            tap(R.id.settings_version);
            screens.until(ActivityVersion.class);
            screens.run(300);
            tapDialog(R.id.popup_apierror_gomain);
            assertEquals(main, screens.until(ActivityMain.class));   // the settings screen closed too
            assertFalse(main.isFinishing());
        } finally {
            flaky.stop(0);
            System.setProperty(NetworkService.API_URL_PROPERTY, api);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // default-browser guide

    @Test
    public void guideFromMainWhenAnotherBrowserIsDefault() {
        signIn("guide@example.com", "EMAIL");
        otherBrowser(true);
        screens.launch(new Intent(app, ActivityMain.class)).until(ActivityGuideDefaultBrowser.class);
        tap(R.id.default_ok);
        Intent details = outside(ShadowDialog.getLatestDialog().findViewById(R.id.popup_browser_confirm));
        assertEquals("package:org.other.browser", details.getDataString());
        assertTrue(ManagerPreference.getDefaultBrowserSelect(app));
    }

    @Test
    public void guideWithNoDefaultOpensTheChooserAndNotNowCloses() {
        noDefaultBrowser();
        ActivityGuideDefaultBrowser guide = open(ActivityGuideDefaultBrowser.class);
        guide.findViewById(R.id.default_ok).performClick();
        assertEquals("http://", shadowOf(guide).getNextStartedActivityForResult().intent.getDataString());
        assertTrue(ManagerPreference.getDefaultBrowserSelect(app));

        ManagerPreference.setDefaultBrowserSelect(app, false);
        tap(R.id.default_text3);
        assertTrue(guide.isFinishing());
        assertTrue(ManagerPreference.getDefaultBrowserSelect(app));
    }

    // ---------------------------------------------------------------------------------------------------------------
    // profile

    @Test
    public void profileFromMenu() {
        signIn("profile@example.com", "EMAIL");
        familyApp();
        ActivityMain main = open(ActivityMain.class);
        menu(R.id.context_menu_base_first);   // my info
        screens.until(ActivityProfile.class);
        screens.run(300);
        assertEquals("profile@example.com", text(R.id.profile_account));
        assertTrue(text(R.id.profile_winnings_times).matches("Round \\d+"));

        tap(R.id.profile_birth_button);
        screens.until(ActivitySelector.class);
        choose(Calendar.getInstance().get(Calendar.YEAR) - 1 - 1999, R.id.item_settings_radio_button);   // 1999, next to the shown 2000
        tap(R.id.top_bar_back_button);
        screens.until(ActivityProfile.class);
        screens.run(300);
        assertEquals(String.format(app.getString(R.string.user_info_birthyear), "1999"), text(R.id.profile_birth_text));

        tap(R.id.profile_gender_button);
        screens.until(ActivitySelector.class);
        choose(1, R.id.item_settings_radio_button);   // female
        tap(R.id.top_bar_back_button);
        screens.until(ActivityProfile.class);
        screens.run(300);
        assertEquals(app.getString(R.string.user_info_female), text(R.id.profile_gender_text));

        for (Object[] page : new Object[][]{{R.id.profile_name_cert, "CERT_ME"}, {R.id.profile_phone_change, "CHANGE_PHONE"},
                {R.id.profile_change_password_button, "RE_PASSWORD"}}) {
            tap((Integer) page[0]);
            assertEquals(page[1], screens.until(ActivityWeb.class).getIntent().getStringExtra("TARGET"));
            tap(R.id.top_bar_back_button);
            screens.until(ActivityProfile.class);
        }

        Intent family = outside(screens.current().findViewById(R.id.profile_adball_entry_button));
        assertEquals("apply", family.getStringExtra("TARGET"));
        assertEquals(ManagerPreference.getTokenAccess(app), family.getStringExtra("A_TOKEN"));

        ActivityProfile profile = screens.current(ActivityProfile.class);
        tap(R.id.profile_logout_button);
        assertNotSame(main, screens.until(ActivityMain.class));
        assertEquals("", ManagerPreference.getTokenAccess(app));
        assertEquals(3, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void linkedAccountKeepsThePasswordPage() {
        signIn("linked@example.com", "EMAIL");
        signIn("linked@example.com", "KAKAO");
        open(ActivityProfile.class);
        assertEquals(View.VISIBLE, screens.current().findViewById(R.id.profile_cert_kakao).getVisibility());
        assertEquals(View.VISIBLE, screens.current().findViewById(R.id.profile_change_password_text).getVisibility());
    }

    @Test
    public void genderStaysOpenOnAnError() {
        signIn("gender@example.com", "EMAIL");
        Intent intent = new Intent(app, ActivitySelector.class).putExtra("SETTINGS_TYPE", "SETTINGS_TYPE_GENDER")
                .putExtra("SETTINGS_DEFAULT_VALUE", "M");
        ActivitySelector selector = (ActivitySelector) screens.launch(intent).run(200).current();
        choose(1, R.id.item_settings_radio_button);
        ManagerPreference.setTokenAccess(app, "expired");
        ManagerPreference.setTokenRefresh(app, "expired");
        tap(R.id.top_bar_back_button);
        screens.run(500);
        assertFalse(selector.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.popup_apierror_retry) != null);
    }
}
