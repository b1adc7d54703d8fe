package com.mitefen.adbrowser.view_ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.auth0.android.jwt.JWT;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.network.GoogleSearchService;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuidePermission;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AdServer;
import standin.ApiServer;
import standin.StompServer;
import standin.SuggestServer;

/** The start: the intro's checks (locale, version, install referrer) and where it routes each kind of user. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        standIns();
    }

    /** The settings that point the app at the stand-ins on this machine. */
    public static void standIns() throws Exception {
        System.setProperty(NetworkService.API_URL_PROPERTY, ApiServer.start());
        System.setProperty(GoogleSearchService.SEARCH_URL_PROPERTY, SuggestServer.start());
        System.setProperty("adbrowser.stomp.url", StompServer.serve());
        System.setProperty("gad.server", AdServer.start());
    }

    /** The preferences that the sign-in page leaves for a user who has accepted the terms; returns the user's number. */
    public static String signedIn(Context ctx, String name) {
        Object[] tokens = ApiServer.server().login(name, "EMAIL");
        ManagerPreference.setLaunchFirst(ctx, false);
        ManagerPreference.setTermsConfirm(ctx, true);
        ManagerPreference.setDefaultBrowserSelect(ctx, true);
        ManagerPreference.setPlatform(ctx, "EMAIL");
        ManagerPreference.setTokenAccess(ctx, (String) tokens[0]);
        ManagerPreference.setTokenRefresh(ctx, (String) tokens[1]);
        ManagerPreference.setUserIdx(ctx, new JWT((String) tokens[0]).getClaim("no").asString());
        return ManagerPreference.getUserIdx(ctx);
    }

    public static Screens start() {
        return new Screens().launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), ActivityIntro.class.getName()));
    }

    @Test
    public void firstLaunchInTheChosenLanguageKeepsTheReferrerAndGoesThroughThePermissionGuide() {
        playStoreWithReferrer("utm_source=invite&refCd=R42");
        ManagerPreference.setLocale(ctx, "zh");
        try {
            Screens screens = start();
            ActivityGuidePermission guide = screens.until(ActivityGuidePermission.class);
            assertEquals("应用权限说明", ((TextView) guide.findViewById(R.id.permission_text1)).getText().toString());
            assertEquals("R42", ManagerPreference.getRecommender(ctx));

            screens.click(R.id.permission_ok).until(ActivityWeb.class);
            assertFalse(ManagerPreference.getLaunchFirst(ctx));
        } finally {
            BaseUtil.setLocale("en");
        }
    }

    @Test
    public void aSignedInUserIsSignedInAgainAndABadTokenGoesToTheSignInPage() {
        signedIn(ctx, "again@example.com");
        String refresh = ManagerPreference.getTokenRefresh(ctx);
        start().until(ActivityMain.class);
        assertNotEquals(refresh, ManagerPreference.getTokenRefresh(ctx));

        ManagerPreference.setTokenRefresh(ctx, refresh);   // retired by the refresh above
        start().until(ActivityWeb.class);
        assertEquals("", ManagerPreference.getTokenAccess(ctx));
        assertEquals("", ManagerPreference.getPlatform(ctx));
        assertEquals("", ManagerPreference.getUserIdx(ctx));
    }

    @Test
    public void aGuestGoesToTheMainScreenOnlyAfterTheTerms() {
        signedIn(ctx, "guest@example.com");
        ManagerPreference.setPlatform(ctx, "NONE");
        start().until(ActivityMain.class);
        assertEquals("NONE", ManagerPreference.getPlatform(ctx));
        assertEquals("", ManagerPreference.getTokenAccess(ctx));

        ManagerPreference.setTermsConfirm(ctx, false);
        start().until(ActivityWeb.class);
    }

    @Test
    public void newReleasesAreOfferedAndAForcedOneStopsTheStart() throws Exception {
        ApiServer releases = new ApiServer();
        System.setProperty(NetworkService.API_URL_PROPERTY, releases.listen(0));
        ManagerPreference.setLaunchFirst(ctx, false);
        releases.publish(2, "1.1.0", false);
        Screens screens = start().run(1500);
        popup().findViewById(R.id.popup_cancel1).performClick();   // later
        screens.until(ActivityWeb.class);
        assertTrue(ManagerPreference.getHasNextVersion(ctx));

        releases.publish(3, "2.0.0", true);
        screens = start().run(1500);
        Dialog forced = popup();
        assertEquals(ctx.getString(R.string.popup_update_forced), ((TextView) forced.findViewById(R.id.popup_contents)).getText().toString());
        forced.findViewById(R.id.popup_confirm2).performClick();
        screens.run(2500);
        assertEquals("market://details?id=com.mitefen.adbrowser", screens.toOtherApps.get(0).getDataString());
        assertEquals(1, screens.passed().size());   // the intro alone: it goes no further
        assertTrue(ManagerPreference.getLaunchFirst(ctx));
    }

    private static Dialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The Play Store as the install-referrer client finds it: its referrer service answers with the given referrer. */
    private static void playStoreWithReferrer(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }
}
