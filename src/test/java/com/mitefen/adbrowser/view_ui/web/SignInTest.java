package com.mitefen.adbrowser.view_ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.auth0.android.jwt.JWT;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.network.NetworkService;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.manager.wechat.WeChat;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuideTerms;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.wxapi.WeChatLoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.ApiServer;

/** The sign-in page and the account pages (ActivityWeb), the terms, and the sign-in through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private String api;

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
        api = ApiServer.start();
        System.setProperty(WeChat.OAUTH_URL_PROPERTY, api);
        ManagerPreference.setLaunchFirst(ctx, false);
        ManagerPreference.setDefaultBrowserSelect(ctx, true);
    }

    private static Screens signInPage() {
        return new Screens().launch(new Intent(RuntimeEnvironment.getApplication(), ActivityWeb.class));
    }

    private static WebView page(Screens screens) {
        return screens.current().findViewById(R.id.web_page);
    }

    /** What the page does when the user follows one of its links: the WebView asks its client first. */
    private static void follow(Screens screens, String link) {
        WebView page = page(screens);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        screens.run(100);
    }

    /** The user's part of the sign-in page: the form posts the name, and the page answers with a sign-in link. */
    private static void signIn(Screens screens, String name) throws Exception {
        HttpURLConnection form = (HttpURLConnection) new URL(shadowOf(page(screens)).getLastLoadedUrl()).openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        try (OutputStream out = form.getOutputStream()) {
            out.write(("userName=" + name + "&userType=EMAIL").getBytes(StandardCharsets.UTF_8));
        }
        follow(screens, form.getHeaderField("Location"));
    }

    @Test
    public void aGuestGoesOnThroughTheTermsAndSignsInLaterFromTheMenu() throws Exception {
        Screens screens = signInPage();
        assertEquals(api + "web/login", shadowOf(page(screens)).getLastLoadedUrl());
        follow(screens, "adbrowser://signin?platform=NONE");
        screens.until(ActivityGuideTerms.class);
        screens.click(R.id.guide_terms_all_button).click(R.id.guide_terms_ok).until(ActivityMain.class);
        assertEquals("NONE", ManagerPreference.getPlatform(ctx));
        assertEquals("", ManagerPreference.getTokenAccess(ctx));
        assertTrue(ManagerPreference.getSettingsEventPush(ctx));

        screens.click(R.id.top_menu_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_base_first).performClick();
        screens.until(ActivityWeb.class);
        signIn(screens, "later@example.com");
        screens.until(ActivityMain.class);   // the terms are accepted already: back to the main screen
        assertEquals("EMAIL", ManagerPreference.getPlatform(ctx));
        assertEquals("later@example.com", ManagerPreference.getEmail(ctx));
        assertEquals(new JWT(ManagerPreference.getTokenAccess(ctx)).getClaim("no").asString(), ManagerPreference.getUserIdx(ctx));
    }

    @Test
    public void theTermsNeedTheTermsOfUseAndThePrivacyPolicy() {
        Screens screens = new Screens().launch(new Intent(ctx, ActivityGuideTerms.class));
        screens.click(R.id.guide_terms_ok);
        assertEquals(ctx.getString(R.string.toast_terms_required), ShadowToast.getTextOfLatestToast());
        screens.click(R.id.guide_terms_terms_button).click(R.id.guide_terms_ok);
        assertEquals(ctx.getString(R.string.toast_privacy_required), ShadowToast.getTextOfLatestToast());

        screens.click(R.id.guide_terms_terms_detail_button).until(ActivityWeb.class);
        assertEquals(api + "web/usage", shadowOf(page(screens)).getLastLoadedUrl());
        screens.current().onBackPressed();
        screens.until(ActivityGuideTerms.class);
        screens.click(R.id.guide_terms_privacy_detail_button).until(ActivityWeb.class);
        assertEquals(api + "web/privacy", shadowOf(page(screens)).getLastLoadedUrl());
        screens.current().onBackPressed();
        screens.until(ActivityGuideTerms.class);

        // all on, then all off again: the terms are no longer checked
        screens.click(R.id.guide_terms_all_button).click(R.id.guide_terms_all_button).click(R.id.guide_terms_ok);
        assertEquals(ctx.getString(R.string.toast_terms_required), ShadowToast.getTextOfLatestToast());
        screens.click(R.id.guide_terms_terms_button).click(R.id.guide_terms_privacy_button).click(R.id.guide_terms_ok);
        screens.until(ActivityMain.class);
        assertTrue(ManagerPreference.getTermsConfirm(ctx));
        assertFalse(ManagerPreference.getSettingsEventPush(ctx));
    }

    @Test
    public void eachTargetOpensItsPageAndTheAccountPagesGoWithTheUsersToken() {
        IntroTest.signedIn(ctx, "pages@example.com");
        for (ActivityWeb.TARGET target : ActivityWeb.TARGET.values()) {
            Screens screens = new Screens().launch(new Intent(ctx, ActivityWeb.class).putExtra("TARGET", target.name()));
            assertEquals(api + "web/" + target.name().toLowerCase(), shadowOf(page(screens)).getLastLoadedUrl());
            Map<String, String> headers = shadowOf(page(screens)).getLastAdditionalHttpHeaders();
            assertEquals("Bearer " + ManagerPreference.getTokenAccess(ctx), headers.get("Authorization"));
        }
    }

    @Test
    public void weChatSignsTheUserInWithTheCodeThatWeChatHandsBack() throws Exception {
        Screens screens = signInPage();
        follow(screens, "adbrowser://signin?platform=WECHAT");
        screens.until(WeChatLoginActivity.class);
        // WeChat is not installed: a dialog, and back to the sign-in page
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screens.until(ActivityWeb.class);

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(ctx.getPackageManager()).installPackage(weChat);
        follow(screens, "adbrowser://signin?platform=WECHAT");
        screens.until(WeChatLoginActivity.class);
        screens.run(100);
        assertEquals("com.tencent.mm", screens.toOtherApps.get(0).getComponent().getPackageName());
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);   // the user cancels in WeChat
        screens.until(ActivityWeb.class);

        follow(screens, "adbrowser://signin?platform=WECHAT");
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "a-code-that-WeChat-never-issued");
        screens.run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_apierror_retry).performClick();
        screens.until(ActivityWeb.class);

        follow(screens, "adbrowser://signin?platform=WECHAT");
        weChatAnswers(BaseResp.ErrCode.ERR_OK, ApiServer.server().weChatCode("wx-openid-7"));
        screens.until(ActivityGuideTerms.class);
        screens.click(R.id.guide_terms_all_button).click(R.id.guide_terms_ok).until(ActivityMain.class);
        assertEquals("WECHAT", ManagerPreference.getPlatform(ctx));
        JWT token = new JWT(ManagerPreference.getTokenAccess(ctx));
        assertEquals("wx-openid-7", token.getSubject());
        assertEquals(token.getClaim("no").asString(), ManagerPreference.getUserIdx(ctx));
    }

    @Test
    public void aGuestWhoSignsInWithWeChatFromTheMenuLandsOnTheMainScreen() {
        ManagerPreference.setTermsConfirm(ctx, true);
        ManagerPreference.setPlatform(ctx, "NONE");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(ctx.getPackageManager()).installPackage(weChat);
        Screens screens = new Screens().launch(new Intent(ctx, ActivityMain.class)).run(300);
        ActivityMain main = screens.current(ActivityMain.class);
        screens.click(R.id.top_menu_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_base_first).performClick();
        screens.until(ActivityWeb.class);
        follow(screens, "adbrowser://signin?platform=WECHAT");
        screens.until(WeChatLoginActivity.class);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, ApiServer.server().weChatCode("wx-openid-8"));
        assertEquals(main, screens.until(ActivityMain.class));   // the sign-in page closed as well
        assertEquals("WECHAT", ManagerPreference.getPlatform(ctx));
    }

    /** What WeChat does when the user has answered its sign-in request: it calls the app's WXEntryActivity back. */
    private void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = WeChat.STATE;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = ctx.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(ctx) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
    }
}
