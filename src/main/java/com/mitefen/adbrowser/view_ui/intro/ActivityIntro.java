/*
 * Runs the launch screen in two gated stages that share flags on this object. Three checks each
 * call stepFirst when done: the saved or device locale, a server version comparison that may show
 * an update popup, and a one-second display timer. stepFirst goes on only after all three, then
 * picks the next screen from stored preferences or leaves it null. stepSecond starts a two-second
 * timer and, when next is null, auto-login with the stored refresh token. stepThird waits for
 * both, then moves on. Separately, the Play Install Referrer connection reads the install referrer
 * and stores any refCd parameter as the recommender.
 */
package com.mitefen.adbrowser.view_ui.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.manager.external.ManagerExternal;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.model.settings.Version;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.view_component.popup.PopupDialog;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuidePermission;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * [화면] Intro
 */

public class ActivityIntro extends BaseActivity implements InstallReferrerStateListener {

    /**
     * Built and connected in initLayout; its result comes back through
     * onInstallReferrerSetupFinished, apart from the intro steps.
     */
    private InstallReferrerClient installReferrerClient;

    /**
     * 0-[Init]
     */

    private ServiceSetting service;
    /**
     * Screen chosen by stepFirst; null means stepThird decides from the login result, Web without
     * a token and Main with one.
     */
    private Class next;

    /**
     * Set by every version-check path except the forced-update popup, so with a forced update
     * stepFirst never gets past its gate.
     */
    private boolean isVersionCheckedComplete = false;
    private boolean isLanguageCheckedComplete = false;
    /**
     * Set by whichever timer fires and reset by stepFirst, so stepThird waits for the two-second
     * timer from stepSecond, not the first one.
     */
    private boolean isShowingTimer = false;
    /**
     * Set by autoLoginResult; stepThird needs it as well as the timer flag.
     */
    private boolean isLoginCheck = false;

    /**
     * Null after autoLoginResult means no logged-in session, and stepThird clears user data.
     */
    private JwtToken jwtToken;

    /**
     * Set only when the launching intent carries a "url" extra.
     */
    private String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void initLayout() {
        DataBindingUtil.setContentView(this, R.layout.activity_intro);

        //0-초기설정
        service = new ServiceSetting(getApplicationContext());
        // The refresh lock is persisted: one left set by a process killed mid-refresh is released at the start.
        ManagerPreference.setTokenRefreshing(getApplicationContext(), false);
        // Reads the intent before the checks so a shortcut URL is stored before any screen is
        // chosen.
        checkIntent();

        // Step 1. Initialize and connect to Play Install Referrer API.
        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // Runs in parallel with the checks below; this screen's navigation never waits on it.
        installReferrerClient.startConnection(this);


        // Stays visible until stepFirst passes its gate and dismisses it.
        super.showProgress();
        // All three checks call stepFirst, so the last one to finish passes the gate. checkLocale
        // finishes at once here, and that call returns early.
        checkLocale(this::stepFirst);
        checkVersion(this::stepFirst);
        checkViewTimer(1, this::stepFirst);
    }

    /**
     * 외부에서의 사용자 접근 처리
     */

    private void checkIntent(){
        // Without extras no shortcut URL is stored.
        if(getIntent().getExtras() != null){
            url = getIntent().getExtras().getString("url");

            if(url != null) {
                ManagerExternal.getInstance().setShortcutUrl(url);
            }
        }
    }

    private void stepFirst() {
        // The gate for the first stage: the first timer, the locale and the version check must all
        // be done.
        if(isShowingTimer && isLanguageCheckedComplete && isVersionCheckedComplete) {
            // Cleared so the same flag can mark the second timer in stepThird.
            isShowingTimer = false;
            super.dismissProgress();

            // The first-launch preference takes the user to the permission guide before anything
            // else.
            if(ManagerPreference.getLaunchFirst(getApplicationContext())) {
                stepSecond(ActivityGuidePermission.class);
            }else {
                String platform = ManagerPreference.getPlatform(getApplicationContext());
                // An empty platform goes to Web. "NONE" goes to Main only after terms are
                // confirmed, otherwise Web. Any other platform passes null, which triggers
                // auto-login.
                if (platform.equals("")) { /*플랫폼이 없는 경우*/
                    stepSecond(ActivityWeb.class);
                }else if (platform.equals("NONE")){ /* 비회원인 경우*/
                    if(!ManagerPreference.getTermsConfirm(getApplicationContext())) {
                        stepSecond(ActivityWeb.class);
                    }else{
                        stepSecond(ActivityMain.class);
                    }
                }else{
                    stepSecond(null);
                }
            }
        }
    }

    private void stepSecond(Class next) {
        this.next = next;
        super.showProgress();
        checkViewTimer(2, this::stepThird);
        // With a screen already chosen, no login runs: a false result with a null token makes
        // stepThird clear user data and keep the chosen screen.
        if(this.next != null) {
            autoLoginResult(false, null, this::stepThird);
        }else {
            // The callback result feeds autoLoginResult, which then calls stepThird.
            service.autoLogin(
                    ManagerPreference.getTokenRefresh(getApplicationContext()),
                    (isSucceed, jwtToken) -> autoLoginResult(isSucceed, jwtToken, this::stepThird));
        }
    }

    private void stepThird() {
        // Called once by the timer and once by the login result; only the later of the two calls
        // proceeds.
        if(!isShowingTimer || !isLoginCheck) return;

        // Without a token, user data is cleared and the default is Web. With one, refreshComplete
        // is called and the default is Main. A screen chosen by stepFirst is kept in both cases.
        if(jwtToken == null) {
            super.clearUserData();
            next = next == null ? ActivityWeb.class : next;
        }else {
            service.refreshComplete(jwtToken, false);
            next = next == null ? ActivityMain.class : next;
        }
        super.moveActivity(getApplicationContext(), next);
    }

    /**
     * 1. 타이머 설정
     */

    private void checkViewTimer(int second, BaseUtil.PredicateVoid closure) {
        // The flag is set before the closure runs, so the step called here sees the timer as
        // finished.
        BaseUtil.runTimer(second, TimeUnit.SECONDS, () -> {
            isShowingTimer = true;
            closure.run();
        }); // --- 초반 이미지 보여주기
    }

    /**
     * 2.언어 설정 체크
     */

    private void checkLocale(BaseUtil.PredicateVoid closure) {
        String locale = ManagerPreference.getLocale(getApplicationContext());
        // An empty saved locale falls back to the device locale.
        String setting = locale.equals("") ? BaseUtil.getLocale(getApplicationContext()) : locale;

        BaseUtil.setLocale(setting);
        // Saving the result means later launches use the saved locale instead of the device one.
        ManagerPreference.setLocale(getApplicationContext(), setting);

        isLanguageCheckedComplete = true;
        closure.run();
    }

    /**
     * 3. 업데이트 버전 확인
     */

    private void checkVersion(BaseUtil.PredicateVoid closure) {
        // A failed request counts as a finished check, so launch goes on without any update
        // prompt.
        service.getVersion(
                version -> versionCheckResult(version, closure), // ---- 버전 비교표
                modelError -> {
                    isVersionCheckedComplete = true;
                    closure.run();
                });
    }

    private void versionCheckResult(Version version, BaseUtil.PredicateVoid closure) {

        // For example, build 12 with a forced build of 13 gives the forced popup. A forced build
        // of 10 with a latest build of 14 gives the recommend popup. Otherwise no popup is shown.
        int buildCode = Integer.valueOf(BaseUtil.getAppVersionCode(getApplicationContext()));
        // Forced branch: the popup can't be cancelled. Confirming opens the store URL and
        // declining finishes the activity. Neither path marks the check complete, so the intro
        // flow stops here.
        if(version.forceVersionInfo != null && buildCode< version.forceVersionInfo.buildCode) { // ---- 강제 업데이트를 해야 하는 경우
            // Sets the first-launch preference in the forced-update case.
            ManagerPreference.setLaunchFirst(getApplicationContext(), true);
            new PopupDialog(this)
                    .type(2)
                    .contents(R.string.popup_update_forced)
                    .setCancelables(false)
                    .addPopupListener((activity, tag, result) -> {
                        if (result) {
                            super.moveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.forceVersionInfo.appUrl)));
                        } else {
                            finish();
                        }
                    })
                    .adVisible(false)
                    .show();
        }else if(buildCode < version.lastVersionInfo.buildCode) { // ---- 업데이트를 안내 해야 하는 경우
            // Recommended branch: confirming opens the latest URL and finishes. Declining marks
            // the check complete and resumes the gated flow.
            ManagerPreference.setHasNextVersion(getApplicationContext(), true);
            new PopupDialog(this)
                    .type(1)
                    .contents(R.string.popup_update_recommand)
                    .setCancelables(true)
                    .addPopupListener((activity, tag, result) -> {
                        if (result) {
                            super.moveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.lastVersionInfo.appUrl)));
                            finish();
                        } else {
                            isVersionCheckedComplete = true;
                            closure.run();
                        }
                    })
                    .adVisible(false)
                    .show();
        }else{
            // Up to date: clears the next-version preference and completes the check.
            ManagerPreference.setHasNextVersion(getApplicationContext(), false);
            isVersionCheckedComplete = true;
            closure.run();
        }
    }


    /**
     * 4. 자동로그인 (회원/비회원 체크)
     */


    private void autoLoginResult(boolean isSucceed, JwtToken jwtToken, BaseUtil.PredicateVoid closure) {
        JwtToken response = jwtToken;
        // A success that carries no token is rebuilt from the stored access and refresh tokens. A
        // failure keeps the passed token unchanged.
        if(isSucceed && response == null){
            response = new JwtToken();
            response.accessToken = ManagerPreference.getTokenAccess(getApplicationContext());
            response.refreshToken = ManagerPreference.getTokenRefresh(getApplicationContext());
        }
        this.jwtToken = response;
        // The flag is set before the closure so stepThird's gate can see the login result.
        isLoginCheck = true;
        closure.run();
    }


    /**
     *  5. 유입 PN 확인
     */

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only OK reads the referrer; the other codes are ignored, and the connection is ended
        // after any code.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {
                    getReferralUser();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                break;
            default:
                break;
        }
        installReferrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    private void getReferralUser() throws RemoteException {
        // The referrer is parsed as a query string: splitting "refCd=AB12&utm_source=play" on &
        // and = gives {refCd: AB12, utm_source: play}, each part URL-decoded. A pair without "="
        // throws in the parse, the catch below ends it, and nothing is stored.
        String referrerUrl = installReferrerClient.getInstallReferrer().getInstallReferrer();
        Map<String, String> paramMap = new HashMap<String, String>();
        if(referrerUrl!=null){
            try{
                String[] params = referrerUrl.split("&");
                for(String param : params){
                    String[] keyValue = param.split("=");
                    paramMap.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1],"UTF-8"));
                }
                String refCd = paramMap.get("refCd");
                if(refCd!=null && refCd.length()>0){
                    // A non-empty refCd is saved as the recommender and shown in a dialog.
                    ManagerPreference.setRecommender(this, refCd);
                    new AlertDialog.Builder(this)
                            .setTitle("SAMPLEAPP")
                            .setMessage("실험용 추천인 코드 : "+refCd)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                            .create()
                            .show();
                    // End the connection
                    installReferrerClient.endConnection();
                }
            }catch (Exception e) { }
        }
    }
}
