/*
 * Runs the browser's main screen: one container holds a home fragment, a tab-list fragment and a
 * list of web tab fragments, and one of them is shown at a time. Numeric tags passed to
 * onFragmentInteraction and onItemClicked are routed to showHome, showTab, showWeb and removeWeb.
 * These keep currentFragment, preFragment, currentIndex and lastWebIndex in step with the webs
 * list. On each stop every tab's state Bundle is written to its own file, and then a meta file
 * records the tab count and indexes; initLayout reads that back and rebuilds the tabs, which
 * report their attachment through onFragmentAttached tags. The activity also answers the tabs'
 * requests for file choosers, downloads, calls and texts, retrying each after its permission is
 * granted, and it runs banner and interstitial ads, push topic subscriptions and a socket that
 * animates earned points.
 */
package com.mitefen.adbrowser.view_ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseFragment;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.Dlog;
import com.mitefen.adbrowser.common.OnFragmentInteractionListener;
import com.mitefen.adbrowser.common.network.OnReceivedWebSocketDataListener;
import com.mitefen.adbrowser.common.network.StompService;
import com.mitefen.adbrowser.databinding.ActivityMainBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.manager.external.ActivityExternal;
import com.mitefen.adbrowser.manager.external.ManagerExternal;
import com.mitefen.adbrowser.model.DownloadData;
import com.mitefen.adbrowser.model.LottoPoint;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.model.ad.AdUserInfo;
import com.mitefen.adbrowser.model.meta.MetaData;
import com.mitefen.adbrowser.model.meta.MetaSubData;
import com.mitefen.adbrowser.model.request.ReqPageJoin;
import com.mitefen.adbrowser.model.settings.ReqAlarmSetting;
import com.mitefen.adbrowser.service.ServiceAd;
import com.mitefen.adbrowser.service.ServiceFile;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.ServiceUser;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_ui.bookmark.ActivityBookmark;
import com.mitefen.adbrowser.view_ui.bookmark.ActivityBookmarkEdit;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuideDefaultBrowser;
import com.mitefen.adbrowser.view_ui.history.ActivityHistory;
import com.mitefen.adbrowser.view_ui.main.item.PopupContextMenu;
import com.mitefen.adbrowser.view_ui.settings.ActivitySettings;
import com.mitefen.adbrowser.view_ui.settings.profile.ActivityProfile;
import com.mitefen.adbrowser.view_ui.web.ActivityWeb;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.ralnezo.sdk.Gad;
import com.google.firebase.messaging.FirebaseMessaging;
import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.IgawSSP;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;
import com.igaworks.ssp.part.interstitial.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.ive.offerwall_sdk.IveOfferwall;
import kr.ive.offerwall_sdk.IveOfferwallStyle;

/**
 * Listens on three interfaces. onFragmentInteraction and onItemClicked take an int tag and an
 * Object whose type depends on the tag. onFragmentAttached takes a tag string from a newly
 * attached fragment. onWebSocketReceivedData takes socket payloads while the socket is connected,
 * between onResume and onPause.
 */
public class ActivityMain extends BaseActivity implements OnFragmentInteractionListener, OnItemClickListener, OnReceivedWebSocketDataListener {

    /**
     * Static, so it can be read without a reference to this activity; the only write in this class
     * clears it after case 1010 shows the interstitial.
     */
    public static boolean startInterstitialAd;

    /**
     * Holds the first page of ads (page 1, 10 items) requested in initLayout. It is null until
     * that asynchronous callback runs, and it is replaced each time a main screen is created.
     */
    public static List<Ad> sAdnews;

    /**
     * Set true in initLayout and cleared in onDestroy, but only by the instance recorded in
     * sShown, so an older main screen that closes cannot clear it while a newer one is up.
     */
    public static boolean sIsMainOn;
    // the main screen that set sIsMainOn last: an older one that closes after it leaves the flag alone
    private static ActivityMain sShown;

    private ActivityMainBinding binding;

    private ServiceSetting serviceSetting;
    private ServiceAd serviceAd;
    private ServiceUser serviceUser;
    private ServiceFile serviceFile;
    private ServiceSqlite serviceSqlite;

    /**
     * The fragment shown last and the one shown before it. The show methods move currentFragment
     * into preFragment before replacing it. Back handling and tag 601 use preFragment to return to
     * the tab that was open before.
     */
    private BaseFragment currentFragment;
    private BaseFragment preFragment;
    /**
     * fragmentHome is created once in initLayout, before any tab, so every show path can fall back
     * to it; fragmentTab is created and added on first use in showTab.
     */
    private FragmentHome fragmentHome;
    private FragmentTab fragmentTab;

    private PopupContextMenu contextMenu;

    private final int LINKPAGE = -3; //마지막으로 보던 웹 화면에 보여지게 한다.
    /**
     * Has the same value, -2, as IGNORE. FLEXIBLE is only passed as opStatus, where it appends a
     * new tab at the end exactly like NEWPAGE; IGNORE is only passed as a tabIndex.
     */
    private final int FLEXIBLE = -2;
    private final int NEWPAGE = -1; //새로운 페이지로 보여지게한다.

    private final int IGNORE = -2; //현재 웹 화면이 있으면 그곳에 보여지게 한다.

    /**
     * Request code of the chooser started by chooseImage, chooseVideo and chooseAll;
     * onActivityResult uses it to answer filePathCallback.
     */
    private final int FILE_REQ_CODE = 2001;

    /**
     * Equal to NEWPAGE (-1); removeWeb reads -1 as a request to close every tab rather than as an
     * index.
     */
    private final int CLOSE_ALL = -1;

    /**
     * Created and loaded in initLayout; case 1010 shows it only once it is loaded, and otherwise
     * starts another load.
     */
    private InterstitialAd interstitialAd;

    /**
     * Tab state is not taken from savedInstanceState; initLayout restores it from the meta file
     * written in onStop.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    /**
     * The services are created before the meta file is read because its callbacks use serviceFile.
     * fragmentHome is added before tabs are restored because showHome and onFragmentAttached
     * switch to it.
     */
    @Override
    protected void initLayout() {
        // sShown is set together with the flag so that onDestroy and onActivityResult can tell
        // whether this instance is the newest main screen.
        sIsMainOn = true;
        sShown = this;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        super.addBackPressExit();

        serviceSetting = new ServiceSetting(getApplicationContext());
        serviceAd = new ServiceAd(getApplicationContext());
        serviceUser = new ServiceUser(getApplicationContext());
        serviceFile = new ServiceFile(getApplicationContext());
        serviceSqlite = new ServiceSqlite(getApplicationContext());

        // The request is asynchronous: sAdnews keeps its old value, null on a first launch, until
        // the lambda receives the page of ads.
        serviceAd.getAds(1, 10, (pagination, adnews) -> sAdnews = adnews, null);

        //홈 화면 추가
        fragmentHome = new FragmentHome();
        // Added before any tab; from then on hideAndShowFragment hides and shows it like the tabs.
        addFragment(fragmentHome);

        //저장된 탭 정보가 있으면 복원한다.
        if(serviceFile.checkMetaFile("FILE_META")) {
            // Saved tabs are rebuilt asynchronously: resultMetaFileRead reads each tab file, and
            // completeReadMetaData attaches the tabs once all of them have arrived.
            serviceFile.readMetaJson("FILE_META", this::resultMetaFileRead);
        } else {
            // With no saved tabs and the home setting AD, a blank tab is created behind the home
            // screen. With a custom home address, that page opens in a new tab, because
            // lastWebIndex is still NEWPAGE.
            showHome(false, true, NEWPAGE);
        }

        setFCM();

        Fabric.with(this,
                new Crashlytics.Builder()
                        .core(new CrashlyticsCore.Builder()
                                .disabled(false)
                                .build())
                        .build());

        // Runs on every launch, so a device does not stay subscribed to the test topic.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("topic_android_test");

        // The default browser guide opens only while the stored DefaultBrowserSelect flag is false
        // and the name BaseUtil reports for the default browser differs from this app's name.
        if (!ManagerPreference.getDefaultBrowserSelect(getApplicationContext()) &&
                !BaseUtil.getDefaultBrowserName(this).equals(getString(R.string.app_name))) {
            super.callActivity(this, ActivityGuideDefaultBrowser.class);
        }

        // The banner is configured here and starts loading; onResume reloads it whenever it is not
        // displayed, and onDestroy stops it.
        IgawSSP.init(this);
        binding.mainIgawBanner.setPlacementId(getString(R.string.app_key_igaw_banner));
        binding.mainIgawBanner.setAdSize(AdSize.BANNER_320x50);
        binding.mainIgawBanner.setRefreshTime(30);
        binding.mainIgawBanner.setNetworkScheduleTimeout(3);
        binding.mainIgawBanner.setAutoBgColor(false);
        binding.mainIgawBanner.loadAd();

        // Both callbacks only log which ad network served the banner or failed.
        binding.mainIgawBanner.setBannerEventCallbackListener(new IBannerEventCallbackListener() {
                                                           @Override
                                                           public void OnBannerAdReceiveSuccess() {
                                                               Dlog.d("320x50 bannerAdView.getCurrentNetwork() : " +
                                                               binding.mainIgawBanner.getCurrentNetwork());
                                                           }

                                                           @Override
                                                           public void OnBannerAdReceiveFailed(SSPErrorCode errorCode) {
                                                               Dlog.d("320x50 bannerAdView.getCurrentNetwork() : " +
                                                               binding.mainIgawBanner.getCurrentNetwork());
                                                           }
                                                       }
        );

        // Loaded in advance so that the first tag 1010 can show it without waiting.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setPlacementId(getString(R.string.app_key_igaw_interstitial));
        interstitialAd.loadAd();
    }

    @Override
    protected void keyboardAdclicked(Ad ad) {
        // Opens the ad link in a new tab at the end with isHistoryClear set. Because showWeb makes
        // that tab lastWebIndex, showEarnedBall later animates the points on it.
        showWeb(NEWPAGE, ad.link, "", true, false, NEWPAGE);

        // The KEYBOARD_AREA label sets this entry point apart in the join request from
        // SYSTEM_ALERT (tag 520) and from the ad's own category (item 20004).
        serviceAd.setNewsjoin(new ReqPageJoin(ad.nid, "KEYBOARD_AREA"), this::showEarnedBall);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // IGAWorks 광고 다시 로드.
        if(!binding.mainIgawBanner.isDisplayed() ) {
            // Only a banner that is not on display is reloaded, so an ad that is showing is not
            // replaced on each resume.
            binding.mainIgawBanner.loadAd();
        }

        // Called directly so that the visible home screen also refreshes when the activity returns
        // to the front; hidden fragments are not resumed here.
        if (currentFragment instanceof FragmentHome) {
            fragmentHome.onResume();
        }

        if (currentFragment instanceof FragmentTab) {
            serviceFile.deleteFiles(null);
        }

        //알림 수신 설정을 서버에 한 번 전송한다.
        if(!ManagerPreference.getUpateFcm(getApplicationContext()) && !ManagerPreference.getTokenRefresh(getApplicationContext()).equals("")) {
            // The flag is set before the requests go out, so later resumes skip this block
            // whatever the responses are. The block waits until a refreshed token has been stored
            // (TokenRefresh not empty).
            ManagerPreference.setUpateFcm(getApplicationContext(), true);

            String alNotyState = ManagerPreference.getSettingsNoticePush(getApplicationContext()) ? "Y" : "N";
            String alPromotionState = ManagerPreference.getSettingsEventPush(getApplicationContext()) ? "Y" : "N";

            // Dismissed in succeedPormotionAlarmSetting, so the PROMOTION response ends the
            // progress; the NOTY response does not touch it.
            super.showProgress();

            // Both settings are sent as Y or N from the local switches, and their responses may
            // arrive in either order.
            serviceSetting.setAlarmsSetting(new ReqAlarmSetting("NOTY", alNotyState), this::succeedSetNotySetting, super::networkError);
            serviceSetting.setAlarmsSetting(new ReqAlarmSetting("PROMOTION", alPromotionState), this::succeedPormotionAlarmSetting, super::networkError);
        }
        //저장된 토큰이 있고 아직 확인하지 않은 경우
        if (!ManagerPreference.getDeviceToken(getApplicationContext()).equals("")
                && !ManagerPreference.getDeviceTokenCheck(getApplicationContext())) {

            //토큰을 리프레쉬한다.
            ManagerPreference.setDeviceTokenCheck(getApplicationContext(), true);
            // The check flag is set first, so the token is refreshed at most once while the flag
            // stays set. setDeviceTokenData then stores the new token and sends the old and new
            // tokens to the server.
            serviceSetting.getDeviceToken(this::setDeviceTokenData);
        }

        // The first resume after creation skips checkExternalUrl, because every startup path ends
        // in showHome or completeReadMetaData, which call it themselves. Later resumes pick up a
        // URL or shortcut address handed over while the screen was away.
        if (init) {
            init = false;
        } else {
            checkExternalUrl();
        }

        // Brings the event push topic subscription in line with the setting on every resume.
        checkEventPush();

        // live points while the main screen is shown
        StompService.getInstance().connect(this, getApplicationContext());
    }

    @Override
    public void onWebSocketReceivedData(Object data) {
        // Payloads other than LottoPoint are dropped, and so are points that arrive while home or
        // the tab list is shown; rewardPoint arrives as text and is parsed to an int for the
        // animation.
        if (data instanceof LottoPoint && isCurrentWeb()) {
            ((FragmentWeb) currentFragment).startPointAnim(Integer.valueOf(((LottoPoint) data).rewardPoint));
        }
    }

    private void succeedSetNotySetting(ReqAlarmSetting ras) {
        // Only logs; the progress dialog is left to the PROMOTION callback.
        if (ras != null) {
            Dlog.d("NOTY 성공");
        }
    }

    private void succeedPormotionAlarmSetting(ReqAlarmSetting ras) {
        if (ras != null) {
            Dlog.d("Pormotion 성공");
        }
        // The consent toast is shown only for an opt-in. Either way the topic subscription is
        // brought in line with the setting before the progress is dismissed.
        if (ManagerPreference.getSettingsEventPush(getApplicationContext())) {
            showToast(true);
            FirebaseMessaging.getInstance().subscribeToTopic("topic_event_push");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("topic_event_push");
        }
        super.dismissProgress();
    }

    private void showToast(boolean bool) {
        Date date = new Date();
        // The only caller passes true, so the text always reports consent; the date pattern gives
        // year, month, day and hour only.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일 H시");

        super.longToast("1.전송자 : 애드브라우저" +
                "\n2.수신일시 :" + simpleDateFormat.format(date) +
                "\n3.처리 내용: 푸시 수신 " + (bool ? "동의" : "거부") + " 완료" +
                "\n\n애드브라우저 설정 메뉴에서 이벤트, 프로모션 수신 설정 변경이 가능합니다.");
    }

    private void checkEventPush() {
        // Same topic sync as the PROMOTION callback, without the toast or the progress dialog.
        if (ManagerPreference.getSettingsEventPush(getApplicationContext())) {
            FirebaseMessaging.getInstance().subscribeToTopic("topic_event_push");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("topic_event_push");
        }
    }

    @Override
    protected void onPause() {
        // Disconnects before super.onPause so that no points reach a paused screen; onResume
        // connects again.
        StompService.getInstance().disconnect();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Tabs are saved on every stop, not only on exit, so the next onCreate can rebuild them
        // from the files.
        makeMetaSubData();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only the newest main screen clears the flag; an older one that finishes later leaves it
        // for the one on show.
        if (sShown == this) {
            sIsMainOn = false;
            sShown = null;
        }
        super.onDestroy();
        binding.mainIgawBanner.stopAd();
        IgawSSP.destroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the tab's own history. For a tab that closes on back, it then goes to
        // the tab's opener or neighbour, and otherwise to the home screen. From the tab list, back
        // returns to the tab shown before it; anywhere else the base class handles it.
        if (isCurrentWeb()) {
            // FragmentWeb.onBackPressed returning true means the tab used the key itself, and
            // nothing else happens here.
            if (!((FragmentWeb) currentFragment).onBackPressed()) {
                // isClosedBack marks a tab that is closed rather than kept once it has no more
                // history; any other tab stays open behind the home screen.
                if (((FragmentWeb) currentFragment).isClosedBack) {
                    // Index and opener are read before removeWeb, since removal shifts the list
                    // and clears preFragment when it is the tab being closed.
                    int removeTabIndex = currentIndex;
                    Fragment opener = preFragment;
                    // removeWeb returns the number of tabs left; zero left means a blank tab is
                    // created behind the home screen.
                    if (removeWeb(removeTabIndex) - 1 < 0) {
                        //닫았는데 탭이 없는경우
                        showHome(true, true, NEWPAGE);
                    } else {
                        // the tab that opened this window, as a script's close shows it (601); else the one before
                        int resultIndex = webs.contains(opener) ? webs.indexOf(opener) : removeTabIndex - 1;

                        // Example: tabs A, B, C, with C open and opened from A. After removal the
                        // list is A, B; A is found at 0 and shown. If C was opened from the home
                        // screen, index 2 - 1 = 1 shows B. Closing tab 0 that way gives -1 and the
                        // home screen.
                        if (resultIndex >= 0) {
                            //닫고 ( 현재 탭 index > 0 ) 기 열려있는 페이지를 보여줘야하는경우
                            showWeb(resultIndex, null, "", false, null,FLEXIBLE);
                            ((FragmentWeb) currentFragment).refresh();
                        } else {
                            //닫고 ( 현재 탭 index < 0 ) 기 열려있는 페이지를 보여줘야하는경우 ( 홈화면 )
                            showHome(true, false, FLEXIBLE);
                        }
                    }
                } else {
                    showHome(true, false, FLEXIBLE);
                }
            }
        } else if (currentFragment instanceof FragmentTab) {

            // Returns to the web tab that was open before the tab list, then finds its index again
            // by scanning, since tabs may have been closed from the list in the meantime.
            if (preFragment != null && !(preFragment instanceof FragmentHome)) {
                hideAndShowFragment(preFragment);
                currentFragment = preFragment;
                preFragment = fragmentTab;

                for (int i = 0; i < webs.size(); i++) {
                    if (webs.get(i).equals((FragmentWeb) currentFragment)) {
                        currentIndex = i;
                    }
                }
            } else {
                // With no tabs left, a blank tab is made behind the home screen (NEWPAGE);
                // otherwise home is shown over the existing tabs.
                showHome(true, webs.size() == 0, webs.size() == 0 ? NEWPAGE : FLEXIBLE);
            }
        } else {
            // The home screen and any other fragment fall through to BaseActivity's back handling.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3 goes home: the main screen on show is home and stays; one that a new main screen replaced closes
        if (resultCode == 3 && sShown == this) return;
        // Any other result, including 3 on an older main screen, continues with the normal
        // handling below.
        super.onActivityResult(requestCode, resultCode, data);

        // The history (5000) and bookmark (5100) screens return the chosen address under KEY_URL.
        // It opens in the last web tab, or in a new one when lastWebIndex is NEWPAGE.
        if ((requestCode == 5100 || requestCode == 5000) && resultCode == Activity.RESULT_OK && data != null) {
            showWeb(LINKPAGE, data.getStringExtra("KEY_URL"), "", false, false,FLEXIBLE);
        }

        if (requestCode == FILE_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Nothing needs answering when no page is waiting on a chooser.
                if (filePathCallback == null) return;

                // A capture with EXTRA_OUTPUT can come back with no Intent at all, so an empty one
                // is made to carry the capture URI.
                if (data == null) {
                    data = new Intent();
                }

                // No picked content URI means a capture wrote to one of the prepared files. A
                // non-empty imgFile means a photo was taken; otherwise the video URI is reported.
                if (data.getData() == null) {
                    if (imgFile != null && imgFile.length() != 0) {
                        data.setData(cameraImageUri);
                    } else {
                        data.setData(cameraVideoUri);
                    }
                }

                // parseResult turns the result Intent into the Uri[] that the page's file input
                // expects; the callback is cleared so that it is answered only once.
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            } else {
                // A cancelled chooser still answers with null, because the WebView does not start
                // another chooser until the previous callback has been answered.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    }

    @Override
    public void onFragmentInteraction(int tag, Object obj) {
        // Each tag selects an action and fixes what obj must be. Tags 500 and 600 take an index as
        // text; 510, 530 and 540 take a URL; 511 takes a URL or a Message; 520 takes an Ad; 601
        // takes a FragmentWeb; 920 to 950 take strings; 960 and 980 take model objects.
        switch (tag) {
            case 200:
                showMenu();
                break;
            case 300:
                showHome(false, false, FLEXIBLE);
                break;
            case 310:
                showHome(true, true, NEWPAGE);
                break;
            case 400:
                showTab();
                break;
            case 500:
                // A tab with no address yet is not shown. The home screen appears instead, and the
                // tab becomes lastWebIndex, so the next LINKPAGE load from home goes into it.
                if((webs.get(Integer.parseInt(obj.toString()))).getCurrentUrl()==null || webs.get(Integer.parseInt(obj.toString())).getCurrentUrl().equals("")) {
                    showHome(true, false, FLEXIBLE);
                    lastWebIndex = Integer.parseInt(obj.toString());
                } else {
                    showWeb(Integer.parseInt(obj.toString()), null, "", false, false,FLEXIBLE);
                }
                break;
            case 510:
                showWeb(LINKPAGE, obj != null ? obj.toString() : null, "", false, false,FLEXIBLE);
                break;
            case 511:
                // A Message goes to a fresh tab through showNewWeb; anything else is taken as a
                // URL for a new tab at the end.
                if (obj instanceof Message) {
                    showNewWeb(true, (Message) obj);
                } else {
                    showWeb(NEWPAGE, obj != null ? obj.toString() : null, "", false, true, NEWPAGE);
                }
                break;
            case 512:
                //검색 모드로 보여준다.
                showWeb(LINKPAGE, null, "SEARCH", false, false,FLEXIBLE);
                break;
            case 520:
                // The cast accepts null; the null and empty-link checks come after it.
                Ad ad = (Ad) obj;
                if (obj == null || ad.link.equals("")) return;
                //광고 클릭 처리
                showWeb(NEWPAGE, ad.link, "", false, false, NEWPAGE);

                // Reported with SYSTEM_ALERT; showEarnedBall animates on lastWebIndex, which
                // showWeb has just pointed at the new tab.
                serviceAd.setNewsjoin(new ReqPageJoin(ad.nid, "SYSTEM_ALERT"), this::showEarnedBall);
                break;
            case 530:
                // IGNORE loads into the visible tab, or opens a new tab when home or the tab list
                // is shown.
                showWeb(IGNORE, obj != null ? obj.toString() : null, "", false, false, NEWPAGE);
                break;
            case 540:
                showWeb(NEWPAGE, obj.toString(), "", false, false, NEWPAGE);
                break;
            case 600:
                // Removes a tab without changing which fragment is shown.
                removeWeb(Integer.parseInt(obj.toString()));
                break;
            case 601:
                //이전 페이지를 보여주고 해당 페이지를 닫는다.
                boolean isNext = false;
                // obj is the closing FragmentWeb. When it is the tab on show, showing
                // preFragment's tab makes the closing tab preFragment, and removeWeb then clears
                // preFragment as it removes that tab.
                for (int i = 0; i < webs.size(); i++) {
                    if (webs.get(i).equals(preFragment)) {
                        //이전 페이지가 있으면 그 탭을 보여준다.
                        showWeb(i, "", "", false, false, FLEXIBLE);
                        isNext = true;
                        break;
                    }
                }
                // With only the closing tab open, a blank tab is created behind home before the
                // closing tab is removed, so one tab remains.
                if (!isNext) {
                    //이전페이지가 없을 때
                    if (webs.size() == 1) {
                        //하나 밖에 없는 웹이면 웹을 보여줄 이유가없다.
                        showHome(true, true, NEWPAGE);
                    } else {
                        showHome(true, false, FLEXIBLE);
                    }
                }

                // Removed by identity rather than by index, since the step above may have added a
                // tab and shifted positions.
                for (int i = 0; i < webs.size(); i++) {
                    if (webs.get(i).equals(obj)) {
                        removeWeb(i);
                        break;
                    }
                }
                break;
            case 610:
                // Only the tabs are removed; the fragment on show is not switched here.
                removeWeb(CLOSE_ALL);
                break;
            case 700:
                super.callActivity(this, ActivityBookmarkEdit.class);
                break;
            case 710:
                super.callActivityResult(new Intent(getApplicationContext(), ActivityBookmark.class), 5100);
                break;
            case 900:
                actUpLoadFile((String) obj);
                break;
            case 910:
                // Stores the page's callback before the chooser opens; an earlier callback that is
                // still pending is answered with null.
                actSetFilePath((ValueCallback) obj);
                break;

            case 920:
                // The address is kept in a field so that actPhoneCall can run again from
                // onRequestPermissionsResult after CALL_PHONE is granted; 930 does the same for
                // SEND_SMS.
                phoneCallUrl = (String) obj;
                actPhoneCall();
                break;
            case 930:
                smsUrl = (String) obj;
                actSms();
                break;
            case 940:
                super.callActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse((String) obj)));
                break;
            case 950:
                try {
                    // The intent: URI is rebuilt so that the resolved activity must accept
                    // BROWSABLE, no explicit component or selector from the page is used, and no
                    // URI read or write grants are carried.
                    Intent intent = Intent.parseUri((String) obj, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                        super.callActivity(intent);
                    } else {
                        Intent market = new Intent(Intent.ACTION_VIEW);
                        market.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                        super.callActivity(market);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 960:
                // Kept in a field so that actDownloadStart can run again once storage permission
                // is granted.
                downloadData = (DownloadData) obj;
                actDownloadStart();
                break;
            case 970:
                super.callActivityResult(new Intent(getApplicationContext(), ActivityWeb.class), 3000);
                break;
            case 980:
                AdUserInfo loginInfo = (AdUserInfo) obj;
                // The offerwall user gets the index and age from the login info. Gender M or F
                // maps to male or female; null or any other value maps to NONE.
                IveOfferwall.UserData userData = new IveOfferwall.UserData(loginInfo.userIdx);
                userData.setAge(loginInfo.userAge);

                IveOfferwall.Sex sex = IveOfferwall.Sex.NONE;

                if (loginInfo.userGender != null && loginInfo.userGender.equals("M")) {
                    sex = IveOfferwall.Sex.MALE;
                } else if (loginInfo.userGender != null && loginInfo.userGender.equals("F")) {
                    sex = IveOfferwall.Sex.FEMALE;
                }

                userData.setSex(sex);

                IveOfferwallStyle iveOfferwallStyle = new IveOfferwallStyle();
                iveOfferwallStyle.setType("NORMAL");

                IveOfferwall.openActivity(this, userData, iveOfferwallStyle);
                break;
            case 990:
                Gad.showAdList(this);
                break;
            case 1000:
                launchFamilyApp(getString(R.string.family_app_adball));
                break;
            case 1010:
                // When no ad is loaded yet, this request only starts a load, and a later 1010
                // shows the ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.showAd();
                    startInterstitialAd = false;
                } else {
                    interstitialAd.loadAd();
                }
                break;
        }
    }

    @Override
    public void onFragmentAttached(String tag) {
        // A tab made with WEB_BACKGROUND goes behind the home screen. currentIndex becomes NEWPAGE
        // while lastWebIndex still points at that tab, so the next LINKPAGE load uses it.
        if (tag.equals("WEB_BACKGROUND")) {
            hideAndShowFragment(fragmentHome);
            preFragment = currentFragment;
            currentFragment = fragmentHome;
            currentIndex = NEWPAGE;
        } else if (tag.startsWith("INIT_BACK_")) {
            // Each INIT_BACK_ tag shows the home screen. The progress is dismissed when the tag's
            // saved index equals webs.size() - 1, for example INIT_BACK_2 when three tabs were
            // restored.
            showHome(true, false, FLEXIBLE);
            if (Integer.parseInt(tag.replace("INIT_BACK_", "")) == webs.size() - 1) {
                super.dismissProgress();
                Log.e("=======================", "dismissProgress");
            }

        } else if (tag.equals("INIT_LAST")) {
            super.dismissProgress();
            Log.e("=======================", "dismissProgress");
            // NEWPAGE becomes 0, so the first tab is tried when no web index was kept.
            if (lastWebIndex == NEWPAGE) lastWebIndex = 0;
            // The kept tab is shown only if it has an address; an empty one leaves the home screen
            // up.
            if (webs != null && webs.size() > 0 && webs.get(lastWebIndex).getCurrentUrl() != null
                    && !webs.get(lastWebIndex).getCurrentUrl().equals("")) {
                preFragment = fragmentHome;
                currentFragment = webs.get(lastWebIndex);
                currentIndex = lastWebIndex;
                // shown too: the tabs attached before it have shown the home screen
                getSupportFragmentManager().beginTransaction().hide(fragmentHome).show(currentFragment).commitAllowingStateLoss();
            } else {
                showHome(true, false, FLEXIBLE);
            }
        }
    }

    @Override
    public void onItemClicked(int tag, Object obj) {
        // As in onFragmentInteraction, the type of obj depends on the tag.
        switch (tag) {
            case 20004:
                // Opens the ad in the last web tab with its history cleared, and reports the ad's
                // own category.
                Ad api = (Ad) obj;
                if (obj == null || api.link.equals("")) return;
                //광고 클릭 처리
                showWeb(LINKPAGE, api.link, "", true, false,FLEXIBLE);
                serviceAd.setNewsjoin(new ReqPageJoin(api.nid, api.category), this::showEarnedBall);
                break;
            case 99900:
                if (isCurrentWeb()) {
                    ((FragmentWeb) currentFragment).goBack();
                }
                break;
            case 99901:
                if (isCurrentWeb()) {
                    ((FragmentWeb) currentFragment).goForward();
                }
                break;
            case 99902:
                // obj is ADD or DEL; bookmarkProcess ignores the request when no web tab is shown.
                bookmarkProcess(obj.toString());
                break;
            case 99903:
                // The flag is set on the tab being left, before the home screen replaces it.
                if (currentFragment instanceof FragmentWeb) {
                    ((FragmentWeb) currentFragment).isHistoryClear = true;
                }
                showHome(false, false, FLEXIBLE);
                break;
            case 99904:
                super.callActivityResult(new Intent(getApplicationContext(), ActivityWeb.class), 3000);
                break;
            case 99905:
                super.callActivityResult(new Intent(getApplicationContext(), ActivityProfile.class), 4510);
                break;
            case 99906:
                // Makes a blank tab behind the home screen, which gives the user a new tab.
                showHome(true, true, NEWPAGE);
                break;
            case 99907:
                shareUrl();
                break;
            case 99908:
                super.callActivityResult(new Intent(getApplicationContext(), ActivityHistory.class), 5000);
                break;
            case 99909:
                super.callActivityResult(new Intent(getApplicationContext(), ActivityBookmark.class), 5100);
                break;
            case 99910:
                super.callActivityResult(new Intent(getApplicationContext(), ActivitySettings.class), 4500);
                break;
            case 99911:
                addToHome();
                break;
        }
    }


    /**
     * True until the first onResume, which resets it and skips checkExternalUrl that one time.
     */
    private boolean init = true;

    private void showMenu() {
        // The popup is built once and reused. Its back, forward and share items are enabled only
        // for a web tab whose page has finished loading.
        if (contextMenu == null) {
            contextMenu = new PopupContextMenu(this);
        }

        if (isCurrentWeb() && ((FragmentWeb) currentFragment).isPageFinish()) {
            contextMenu.setBackForward(((FragmentWeb) currentFragment).canGoBack(),
                    ((FragmentWeb) currentFragment).canGoForward());
            contextMenu.setShareEnabled(true);

            // The favourite state arrives asynchronously in resultGetBookmark, possibly after the
            // menu is already shown.
            serviceSqlite.getBookmark(((FragmentWeb) currentFragment).getCurrentUrl(), this::resultGetBookmark);

        } else {
            contextMenu.setBackForwardFavorite(false, false, false);
            contextMenu.setShareEnabled(false);
        }


        contextMenu.setDefaultData()
                .show();
    }

    private void showEarnedBall(Integer count) {
        // Animates the points on the tab at lastWebIndex; callers open or select the ad's tab just
        // before, which makes it that tab.
        webs.get(lastWebIndex).startPointAnim(count);
    }

    private void showHome(boolean byForce, boolean opTypeNewPage, int opStatus) {
        // byForce shows the built-in home whatever the home setting. Otherwise a custom home
        // address opens in the visible tab, or in the last web tab (a new one when none exists).
        // opTypeNewPage makes a blank WEB_BACKGROUND tab, which brings home back on top when it
        // attaches; opStatus matters only when a new tab is made.
        if (ManagerPreference.getSettingsHome(getApplicationContext()).equals("AD") || byForce) {
            // Example: tag 300 calls showHome(false, false, FLEXIBLE). With the home setting AD
            // the home fragment is shown; with a custom setting the visible tab navigates to that
            // address.
            if (opTypeNewPage) {
                showWeb(NEWPAGE, null, "WEB_BACKGROUND", false, false, opStatus);
            } else {
                hideAndShowFragment(fragmentHome);
                preFragment = currentFragment;
                currentFragment = fragmentHome;
                currentIndex = NEWPAGE;
            }


        } else {
            String customUrl = ManagerPreference.getSettingsCustomHome(getApplicationContext());
            if (isCurrentWeb()) {
                ((FragmentWeb) currentFragment).urlGo(customUrl);
            } else {
                showWeb(LINKPAGE, customUrl, "", false, false, opStatus);
            }

        }
        // A pending external or shortcut URL opens in a new tab after every switch to home.
        checkExternalUrl();
    }

    //TabPage 처리
    private void showTab() {
        // Built on first use and reused after that, so the tab list keeps a single fragment
        // instance.
        if (fragmentTab == null) {
            fragmentTab = new FragmentTab();
            addFragment(fragmentTab);
        }

        hideAndShowFragment(fragmentTab);
        preFragment = currentFragment;
        currentFragment = fragmentTab;
        currentIndex = NEWPAGE;
    }

    //Web 화면 처리 main
    private void showWeb(int tabIndex, String url, String attachTag, boolean isHistoryClear, Boolean isHistory, int opStatus) {
        // Routes by tabIndex as the comments below describe; LINKPAGE and IGNORE resolve to a real
        // index or to NEWPAGE and call showWeb again. isHistory is a Boolean and may be null, as
        // onBackPressed passes it.
        System.gc();
        System.gc();

        //tabIndex : 탭 index, LINKPAGE (마지막 탭), IGNORE (현재 탭), NEWPAGE (새 탭)
        //opStatus : 새 탭을 추가할 위치, NEWPAGE 이면 맨 끝에 추가

        if (tabIndex == LINKPAGE) {
            // Example: with lastWebIndex 2 the address opens in tab 2; with lastWebIndex NEWPAGE
            // (-1) the second call makes a new tab.
            showWeb(lastWebIndex, url, attachTag, isHistoryClear, isHistory, opStatus);
        } else if (tabIndex == IGNORE) {
            if (isCurrentWeb()) {
                ((FragmentWeb) currentFragment).isHistoryClear = isHistoryClear;
                ((FragmentWeb) currentFragment).urlGo(url);
            } else {
                // With no web tab on show the address goes into a new tab, and isHistoryClear is
                // passed as false.
                showWeb(NEWPAGE, url, "", false, isHistory, opStatus);
            }
        } else if (tabIndex == NEWPAGE) {
            // attachTag is handed to the new fragment; onFragmentAttached handles the tags
            // WEB_BACKGROUND, INIT_BACK_ and INIT_LAST.
            FragmentWeb fragmentWeb = FragmentWeb.newInstance(url, attachTag, isHistory);

            // Example: with two tabs, NEWPAGE or FLEXIBLE appends at index 2; any other opStatus
            // is the insertion index, and later tabs shift right.
            if (opStatus == NEWPAGE || opStatus == FLEXIBLE) {
                webs.add(fragmentWeb);
                tabIndex = webs.size() - 1;
            } else {
                tabIndex = opStatus;
                webs.add(tabIndex, fragmentWeb);
            }

            // The new tab is added to the container without hideAndShowFragment, so the other
            // fragments are not hidden or paused here.
            addFragment(webs.get(tabIndex));
            preFragment = currentFragment;
            currentFragment = webs.get(tabIndex);
            currentIndex = tabIndex;
            lastWebIndex = currentIndex;
        } else {
            // An existing tab is shown, and every other fragment is hidden and paused.
            hideAndShowFragment(webs.get(tabIndex));

            // isHistoryClear can be turned on here but never off; a flag set to true earlier stays
            // true.
            if (!webs.get(tabIndex).isHistoryClear) {
                webs.get(tabIndex).isHistoryClear = isHistoryClear;
            }
            // SEARCH empties the address and puts the tab in search mode, as tag 512 asks.
            if (attachTag.equals("SEARCH")) {
                webs.get(tabIndex).setUrlEmpty();
                webs.get(tabIndex).setSearchMode(true);
            }

            // State changes only when a different tab is chosen, so showing the same tab again
            // keeps preFragment as it was.
            if (currentIndex != tabIndex) {
                preFragment = currentFragment;
                currentFragment = webs.get(tabIndex);
                currentIndex = tabIndex;
                lastWebIndex = currentIndex;
            }

            // A null or empty address just reveals the tab at its current page.
            if (url != null && !url.equals("")) {
                ((FragmentWeb) currentFragment).urlGo(url);
            }
        }
    }

    private void showNewWeb(boolean isNewTab, Message msg) {
        // Only called with true, from tag 511, which gives the Message to a new empty tab at the
        // end; the false branch hands the Message to the tab on show.
        if (isNewTab) {
            FragmentWeb fragmentWeb = FragmentWeb.newInstance("", "", true);
            fragmentWeb.setMessage(msg, false);

            webs.add(fragmentWeb);
            int nextTabIdx = webs.size() - 1;   // 맨 끝에 새탭 추가

            addFragment(webs.get(nextTabIdx));
            preFragment = currentFragment;
            currentFragment = webs.get(nextTabIdx);
            currentIndex = nextTabIdx;
            lastWebIndex = currentIndex;
        } else {
            ((FragmentWeb) currentFragment).setMessage(msg, true);
        }
    }

    private void hideAndShowFragment(Fragment _fragment) {
        // Fragment hide and show leave the lifecycle state alone, so onPause and onResume are
        // called by hand. Every added fragment, the target included, is hidden and paused; then
        // the target is shown and resumed.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // One transaction per fragment; commitAllowingStateLoss lets the switch go through
            // even after the activity's state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .hide(fragment)
                    .commitAllowingStateLoss();
            fragment.onPause();
        }


        getSupportFragmentManager().beginTransaction()
                .show(_fragment)
                .commitAllowingStateLoss();

        _fragment.onResume();
    }

    private int removeWeb(Integer tabIndex) {
        // Returns how many tabs remain. currentFragment and currentIndex are not changed here;
        // callers choose what to show next.
        if (tabIndex == CLOSE_ALL) {
            // CLOSE_ALL removes every tab fragment and resets both indexes to NEWPAGE.
            for (FragmentWeb fw : webs) {
                getSupportFragmentManager().beginTransaction().remove(fw).commitAllowingStateLoss();
            }

            webs.clear();
            preFragment = null;
            currentIndex = NEWPAGE;

            lastWebIndex = NEWPAGE;
        } else {
            // An index past the end is clamped to the last tab: with 3 tabs, index 5 removes tab
            // 2.
            tabIndex = webs.size() - 1 < tabIndex ? webs.size() - 1 : tabIndex;
            FragmentWeb willRemove = webs.get(tabIndex);

            getSupportFragmentManager().beginTransaction().remove(willRemove).commitAllowingStateLoss();

            // preFragment is cleared so that back handling cannot return to a removed tab.
            if (willRemove.equals(preFragment)) preFragment = null;
            webs.remove(willRemove);

            // The last remaining tab becomes the target of LINKPAGE loads; with no tab left this
            // is -1, which equals NEWPAGE.
            lastWebIndex = webs.size() - 1;
        }

        System.gc();
        System.gc();
        return webs.size();
    }

    private void addFragment(Fragment _fragment) {
        // A fragment that is already added is skipped, so a second call for the same fragment does
        // nothing.
        if (!_fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.mainContainer.getId(), _fragment)
                    .commitAllowingStateLoss();
        }
    }

    private void setFCM() {
        // the push topic of the app's language, which a language change moves and logout leaves
        String topic = "topic_" + ManagerPreference.getLocale(getApplicationContext());
        ManagerPreference.setTopic(getApplicationContext(), topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    private void setDeviceTokenData(String firebaseTk) {
        String beforeFirebaseTk = ManagerPreference.getDeviceToken(this.getApplicationContext());

        // The old token is read before it is overwritten, so the server call receives both the
        // previous token and the new one.
        ManagerPreference.setDeviceToken(this.getApplicationContext(), firebaseTk);

        serviceUser.setDeviceToken(beforeFirebaseTk, firebaseTk);
    }

    //BOOKMARK
    private void bookmarkProcess(String bookmarkTgt) {
        //bookmarkTgt ( ADD, DEL )
        if (!isCurrentWeb()) return;

        FragmentWeb web = ((FragmentWeb) currentFragment);

        // ADD stores the visible page's address and title; any other value deletes by address.
        if (bookmarkTgt.equals("ADD")) {
            serviceSqlite.setBookmark(new Bookmark(web.getCurrentUrl(), web.getCurrentTitle()), this::resultSetBookmark);
        } else {
            serviceSqlite.delBookmark(web.getCurrentUrl(), this::resultDelBookmark);
        }
    }

    //BOOKMARK 의 조회여부
    private void resultGetBookmark(Boolean isFav) {
        // Sets the menu's favourite mark from the lookup made in showMenu.
        contextMenu.setFavorite(isFav, true);
    }

    //BOOKMARK 의 추가
    private void resultSetBookmark(ServiceSqlite.BookmarkResult result) {
        // The mark and the toast change only when a row was actually inserted.
        if (result.putResult.numberOfInserts() > 0) {
            contextMenu.setFavorite(true, true);

            super.shortToast(R.string.toast_add_bookmarks);
        }
    }

    //BOOKMARK 의 제거
    private void resultDelBookmark(ServiceSqlite.BookmarkResult result) {
        // The mark and the toast change only when a row was actually deleted.
        if (result.delResult.numberOfRowsDeleted() > 0) {
            contextMenu.setFavorite(false, true);

            super.shortToast(R.string.toast_del_bookmarks);
        }
    }

    /**
     * Index in webs of the visible web tab, or NEWPAGE while home or the tab list is on show.
     */
    private int currentIndex = NEWPAGE;
    /**
     * The tab that LINKPAGE loads go into, and where showEarnedBall animates points; NEWPAGE means
     * there is none, so such a load makes a new tab.
     */
    private int lastWebIndex = NEWPAGE;

    /**
     * Open web tabs in order; tags 500 and 600 carry positions in this list.
     */
    protected ArrayList<FragmentWeb> webs = new ArrayList<>();

    /**
     * Ids of tab files being written. Each write callback moves its id to responseSaveFiles, and
     * the meta file is written when none remain.
     */
    private List<String> requestSaveFiles = new ArrayList<>();
    private List<String> responseSaveFiles = new ArrayList<>();

    private void resultMetaFileRead(MetaData mtData) {
        webs = new ArrayList<>();

        // A missing or empty meta file restores nothing and follows the home setting without a
        // blank tab: the home fragment for AD, otherwise the custom address in a new tab.
        if (mtData == null || mtData.TAB_COUNT == null || mtData.TAB_COUNT == 0) {
            showHome(false, false, FLEXIBLE);
            return;
        }

        // Kept for the case where no tab matches CURRENT_INDEX; resultMetaSubFileRead overwrites
        // it when one does.
        lastWebIndex = mtData.LAST_WEB_INDEX;

        // Each tab file is read asynchronously. tmpIndex copies the loop index because the lambda
        // can capture only effectively final values.
        for (int index = 0; index < mtData.TAB_COUNT; index++) {
            final int tmpIndex = index;
            serviceFile.readMetaSubBundle(mtData.SUB_METAS.get(index), bundle ->
                    resultMetaSubFileRead(bundle, mtData.TAB_COUNT, tmpIndex, mtData.CURRENT_INDEX, mtData.SUB_METAS.get(tmpIndex)
                    ));
        }
    }

    private void resultMetaSubFileRead(Bundle bundle, Integer TAB_COUNT, Integer metaIndex,
                                       Integer CURRENT_INDEX, MetaSubData smetaData) {
        // an unreadable tab file comes back as an empty tab, so that the other tabs are still restored

        if (webs == null) webs = new ArrayList<>();

        // Tabs are appended in the order their reads complete, and TAB_COUNT shows when the last
        // one has arrived.
        FragmentWeb web;
        // The saved current tab gets INIT_LAST, and currentIndex and lastWebIndex take its
        // position in webs. Every other tab gets INIT_BACK_ plus its saved index, for example
        // INIT_BACK_2.
        if (metaIndex.equals(CURRENT_INDEX)) {
            currentIndex = webs.size();
            lastWebIndex = webs.size();
            web = FragmentWeb.newInstance("", "INIT_LAST", false);
        } else {
            web = FragmentWeb.newInstance("", "INIT_BACK_" + metaIndex, false);
        }

        // The saved Bundle is handed over before the fragment is attached, which happens later in
        // completeReadMetaData.
        web.setCurrentBundle(bundle);
        webs.add(web);

        // Example: with TAB_COUNT 3, completion runs when the third tab arrives.
        if (webs.size() == TAB_COUNT) {
            completeReadMetaData();
        }
    }

    private void completeReadMetaData() {
        // Adds the other tabs first and the current tab last, then makes the current tab
        // currentFragment with no preFragment. If no tab matched CURRENT_INDEX, currentIndex is
        // still NEWPAGE and only the adds happen.
        for (int i = 0; i < webs.size(); i++) {
            if (i != currentIndex) addFragment(webs.get(i));
        }
        if (-1 < currentIndex) {
            addFragment(webs.get(currentIndex));

            preFragment = null;
            currentFragment = webs.get(currentIndex);
            lastWebIndex = currentIndex;
        }

        // A URL handed in from outside opens as a new tab after the restored ones.
        checkExternalUrl();
    }

    private void makeMetaSubData() {
        // Old tab files are deleted first, and the writes start only in the completion callback,
        // so the delete does not remove the new files.
        serviceFile.deleteFiles(() -> {
            for (FragmentWeb fWeb : webs) {
                String saveId = fWeb.getUid();
                Bundle saveBundle = fWeb.getCurrentBundle();

                // The id is queued just before its write; the matching callback moves it to
                // responseSaveFiles.
                requestSaveFiles.add(saveId);
                serviceFile.writeMetaSubBundle(saveId, saveBundle, this::resultMetaSubFileWrite);
            }
        });
    }

    private void resultMetaSubFileWrite(String metaId, Boolean isCompleted) {
        // The tab is listed for the meta file whatever isCompleted says; ids that are not queued
        // are ignored.
        if (requestSaveFiles.contains(metaId)) {
            requestSaveFiles.remove(metaId);
            responseSaveFiles.add(metaId);
        }

        // Once no write is outstanding, the meta file is written from the collected ids.
        if (requestSaveFiles.size() == 0) {
            makeMetaData();
        }
    }

    private void makeMetaData() {
        MetaData metaData = new MetaData();
        // TAB_COUNT is the number of written tab files; CURRENT_INDEX and LAST_WEB_INDEX are saved
        // as they stand, NEWPAGE included.
        metaData.TAB_COUNT = responseSaveFiles.size();
        metaData.META_FILE_NAME = "FILE_META";
        metaData.CURRENT_INDEX = currentIndex;
        metaData.LAST_WEB_INDEX = lastWebIndex;
        metaData.SUB_METAS = new ArrayList<>();

        for (String saveId : responseSaveFiles) {
            MetaSubData metaSubData = new MetaSubData(saveId);
            metaData.SUB_METAS.add(metaSubData);
        }

        // Cleared after the ids are copied, so the next stop starts with none.
        responseSaveFiles.clear();

        serviceFile.writeMetaJson(metaData.META_FILE_NAME, metaData, this::resultMetaFileWrite);
    }

    private void resultMetaFileWrite(Boolean isCompleted) {
    }


    //다운로드 처리 부분
    private DownloadData downloadData;

    /**
     * Storage permission comes first. When it is missing, the request is made, and
     * onRequestPermissionsResult calls this again with the same downloadData.
     */
    private void actDownloadStart() {
        //파일 다운로드 시작부분
        if (downloadData == null) return;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionWriteExternalStorage();
        } else {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadData.url));
            request.setMimeType(downloadData.mimeType);
            // The page's cookies and user agent go with the request, so the server sees the same
            // session as the tab did.
            String cookies = CookieManager.getInstance().getCookie(downloadData.url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", downloadData.userAgent);
            request.setDescription("Downloading file...");
            // The name is guessed from the URL, Content-Disposition and MIME type. It is used both
            // as the notification title and as the file name in the public Downloads directory.
            request.setTitle(URLUtil.guessFileName(downloadData.url, downloadData.contentDisposition, downloadData.mimeType));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(downloadData.url, downloadData.contentDisposition, downloadData.mimeType));
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(request);
            super.longToast(R.string.toast_downloading);
        }
    }

    //전화 및 문자 처리부분
    private String phoneCallUrl = null;
    /**
     * Addresses kept for the retry after the permission result; null means there is nothing to do.
     */
    private String smsUrl = null;

    private void actPhoneCall() {
        if (phoneCallUrl == null) return;

        // ACTION_CALL dials straight away and needs CALL_PHONE. Without it the permission is
        // requested and the call is retried once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionCallPhone();
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(phoneCallUrl));
            super.callActivity(intent);
        }
    }

    private void actSms() {
        if (smsUrl == null) return;

        // SEND_SMS is checked and requested inline; when it is granted, onRequestPermissionsResult
        // calls this again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
        } else {
            // ACTION_SENDTO with the sms address opens a messaging app with the recipient filled
            // in.
            super.callActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(smsUrl)));
        }
    }


    //사진 미디어 처리부분
    private final int MY_PERMISSIONS_REQUEST_CAMERA = 1001;
    /**
     * Request codes sent with each permission request; onRequestPermissionsResult maps them back
     * to the action to retry.
     */
    private final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1002;
    private final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1003;
    private final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1004;
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1005;
    private final int MY_PERMISSIONS_REQUEST_SEND_SMS = 1006;

    private final String FILE_CHOOSER_IMAGE = "image/*";
    private final String FILE_CHOOSER_VIDEO = "video/*";
    private final String FILE_CHOOSER_ALL = "";

    /**
     * Remembers which chooser was last asked for, so that the same one reopens after a permission
     * grant.
     */
    private String fileType = FILE_CHOOSER_ALL;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                // Camera, storage and audio grants all reopen the same chooser, which checks the
                // next missing permission, so the permissions are asked one at a time. Example for
                // video with none granted: CAMERA, then READ_EXTERNAL_STORAGE, then RECORD_AUDIO,
                // then the chooser. A denial ends the chain.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fileType.equals(FILE_CHOOSER_IMAGE)) {
                        chooseImage();
                    } else if (fileType.equals(FILE_CHOOSER_VIDEO)) {
                        chooseVideo();
                    } else {
                        chooseAll();
                    }
                }
                break;
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE://다운로드 시
                // The download is retried with the downloadData stored by tag 960.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actDownloadStart();
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:                //전화걸기시
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actPhoneCall();
                }
                break;
            case MY_PERMISSIONS_REQUEST_SEND_SMS:                //문자보내기시
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actSms();
                }
                break;
        }
    }

    /**
     * The WebView's pending file chooser callback; it is answered once, with the picked URIs or
     * with null.
     */
    public ValueCallback<Uri[]> filePathCallback;

    private void actSetFilePath(ValueCallback<Uri[]> ueFilePathCallback) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        filePathCallback = ueFilePathCallback;
    }

    private void actUpLoadFile(String ueFileType) {
        fileType = ueFileType;

        // A type other than the three constants matches no case and opens nothing, though fileType
        // still changes.
        switch (ueFileType) {
            case FILE_CHOOSER_IMAGE:
                chooseImage();
                break;
            case FILE_CHOOSER_VIDEO:
                chooseVideo();
                break;
            case FILE_CHOOSER_ALL:
                chooseAll();
                break;
        }
    }

    private Uri cameraImageUri = null;
    private File imgFile;

    private void chooseImage() {
        // Needs CAMERA and READ_EXTERNAL_STORAGE, requested one per call; the chooser then offers
        // picking an image alongside a camera capture.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionCamera();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionReadExternalStorage();
        } else {
            Intent imageTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            try {
                imgFile = createFile(Environment.DIRECTORY_PICTURES);
            } catch (IOException ex) {
                super.shortToast(R.string.toast_error_image);
                ex.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraImageUri = FileProvider.getUriForFile(this, "com.mitefen.adbrowser", imgFile);
            } else {
                cameraImageUri = Uri.fromFile(imgFile);
            }
            imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

            // The GET_CONTENT picker is the main chooser intent and the capture intent is added as
            // an extra initial choice. The result therefore arrives either as a picked URI in data
            // or as a file written to cameraImageUri.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(FILE_CHOOSER_IMAGE);

            Intent chooserIntent = Intent.createChooser(i, BaseUtil.getResouceString(this, R.string.popup_title_get_image));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{imageTakeIntent});
            startActivityForResult(chooserIntent, FILE_REQ_CODE);
        }
    }

    private Uri cameraVideoUri = null;
    private File videoFile;

    private void chooseVideo() {
        // Same as chooseImage, except that RECORD_AUDIO is also required and the capture is
        // written to videoFile.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionCamera();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionReadExternalStorage();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            permissionRecordAudio();
        } else {


            Intent videoTakeIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            try {
                videoFile = createFile(Environment.DIRECTORY_MOVIES);
            } catch (IOException ex) {
                super.shortToast(R.string.toast_error_video);
                ex.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraVideoUri = FileProvider.getUriForFile(this, "com.mitefen.adbrowser", videoFile);
            } else {
                cameraVideoUri = Uri.fromFile(videoFile);
            }
            videoTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraVideoUri);

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(FILE_CHOOSER_VIDEO);

            Intent chooserIntent = Intent.createChooser(i, BaseUtil.getResouceString(this, R.string.popup_title_get_video));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{videoTakeIntent});
            startActivityForResult(chooserIntent, FILE_REQ_CODE);
        }
    }

    private void chooseAll() {
        // Offers any file plus both capture intents. It needs all three permissions and prepares
        // both files, and onActivityResult tells them apart by imgFile's length.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionCamera();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionReadExternalStorage();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            permissionRecordAudio();
        } else {
            Intent imageTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Intent videoTakeIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            try {
                imgFile = createFile(Environment.DIRECTORY_PICTURES);
            } catch (IOException ex) {
                super.shortToast(R.string.toast_error_image);
                ex.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraImageUri = FileProvider.getUriForFile(this, "com.mitefen.adbrowser", imgFile);
            } else {
                cameraImageUri = Uri.fromFile(imgFile);
            }
            imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);

            try {
                videoFile = createFile(Environment.DIRECTORY_MOVIES);
            } catch (IOException ex) {
                super.shortToast(R.string.toast_error_video);
                ex.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraVideoUri = FileProvider.getUriForFile(this, "com.mitefen.adbrowser", videoFile);
            } else {
                cameraVideoUri = Uri.fromFile(videoFile);
            }
            videoTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraVideoUri);

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");

            Intent chooserIntent = Intent.createChooser(i, BaseUtil.getResouceString(this, R.string.popup_title_get_file));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{imageTakeIntent, videoTakeIntent});
            startActivityForResult(chooserIntent, FILE_REQ_CODE);
        }
    }

    private File createFile(String dirRoot) throws IOException {
        // The name is ADBrowser_, then the time as yyyyMMdd_HHmmss, an underscore and the random
        // part that createTempFile adds. It ends in .mp4 for the movies directory and .jpg
        // otherwise, and the file sits in the app's own external files directory of that type.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String prefix = "ADBrowser_";
        String extend = dirRoot.equals(Environment.DIRECTORY_MOVIES) ? ".mp4" : ".jpg";

        return File.createTempFile(
                prefix + timeStamp + "_",
                extend,
                getExternalFilesDir(dirRoot)
        );
    }

    /**
     * Each helper asks for one permission with its own request code, which
     * onRequestPermissionsResult switches on.
     */
    private void permissionCamera() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
    }

    private void permissionReadExternalStorage() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    private void permissionWriteExternalStorage() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    private void permissionRecordAudio() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
    }

    private void permissionCallPhone() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
    }

    private boolean isCurrentWeb() {
        return currentFragment instanceof FragmentWeb;
    }

    private void shareUrl() {
        // Only a visible web tab can be shared; its address goes out as plain text through the
        // system chooser.
        if (!isCurrentWeb()) return;

        String shareUrl = ((FragmentWeb) currentFragment).getCurrentUrl();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        Intent shareIntent = Intent.createChooser(intent, "");
        shareIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intent);
        super.callActivity(shareIntent);
    }

    private void addToHome() {
        // Falls back to a stock title and the app icon when the page has none. From Android O the
        // shortcut is pinned through ShortcutManager; before that, an install broadcast asks the
        // launcher to add it. Both shortcuts open ActivityExternal with the page address under
        // contentURL.
        FragmentWeb web = ((FragmentWeb) currentFragment);

        String contentURL = web.getCurrentUrl();
        String title = web.getCurrentTitle();
        Bitmap faviconImg = web.getCurrentFavicon();

        if (title == null || title.equals("")) {
            title = getString(R.string.popup_unknown_page);
        }

        if (faviconImg == null) {
            faviconImg = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.i("createShortCut Oreo", "OREO!");
            Intent shortcutIntent; // 바로가기를 실행할 Activity
            shortcutIntent = new Intent(this, ActivityExternal.class);

            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            shortcutIntent.putExtra("contentURL", contentURL);

            ShortcutManager mShortcutManager;
            mShortcutManager = getSystemService(ShortcutManager.class);

            if (mShortcutManager.isRequestPinShortcutSupported()) {
                // The title also serves as the shortcut id, so pages with the same title share one
                // id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(this, title)
                                .setShortLabel(title)
                                .setLongLabel("long")
                                .setIcon(Icon.createWithBitmap(faviconImg))
                                .setIntent(shortcutIntent)
                                .build();

                Intent pinnedShortcutCallbackIntent =
                        mShortcutManager.createShortcutResultIntent(pinShortcutInfo);

                pinnedShortcutCallbackIntent.putExtra("duplicate", false);

                Boolean ishomeShortcut =
                        mShortcutManager.requestPinShortcut(pinShortcutInfo,
                                PendingIntent.getBroadcast(this, 0, pinnedShortcutCallbackIntent, 0)
                                        .getIntentSender());

            }


        } else {
            // 바로가기를 실행할 Activity
            Intent shortcutIntent;
            // Older launchers receive the shortcut through the INSTALL_SHORTCUT broadcast built
            // below, which carries the intent, name and icon as extras.
            shortcutIntent = new Intent(this, ActivityExternal.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            shortcutIntent.putExtra("contentURL", contentURL);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // 바로가기 adding 브로드캐스트를 보냄.
            Intent intent = new Intent();
            // 바로가기 실행할 Activity
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            // 이름
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
            // 아이콘
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, faviconImg);
            // 중복 생성 방지
            intent.putExtra("duplicate", false);
            //intent 동작 설정
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            //intent 보내기
            getApplicationContext().sendBroadcast(intent);

        }

    }

    private void checkExternalUrl() {
        // An incoming URI takes priority over a shortcut address. Each is cleared after use so
        // that it opens only once, and the INIT_LAST tag has the new tab shown when it attaches.
        if (ManagerExternal.getInstance().getUri() != null) {
            showWeb(NEWPAGE, ManagerExternal.getInstance().getUri().toString(), "INIT_LAST", false, false, NEWPAGE);
            ManagerExternal.getInstance().setUri(null);
        } else {
            if (ManagerExternal.getInstance().getShortcutUrl() != null) {
                showWeb(NEWPAGE, ManagerExternal.getInstance().getShortcutUrl(), "INIT_LAST", false, false, NEWPAGE);
                ManagerExternal.getInstance().setShortcutUrl(null);
            }
        }
    }

    //패밀리앱 실행을 위한 부분
    private void launchFamilyApp(String packageName) {
        Intent familyIntent;
        // An installed app opens in a new task; a missing one opens its store page instead.
        if (BaseUtil.getFamilyApp(getApplicationContext(), packageName)) {    // 설치된 경우 실행
            familyIntent = getPackageManager().getLaunchIntentForPackage(packageName);
            familyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {                    // 아니면 마켓으로 이동
            familyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        super.callActivity(familyIntent);
    }

    void checkKeyHesh() {
        // Computes a SHA digest of each signing certificate and shows it Base64-encoded in a
        // toast, one toast per signature.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info == null) {
            super.longToast("KeyHash:null");
        }

        for (Signature signature : info.signatures) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), 0));
                super.longToast(something);
            } catch (NoSuchAlgorithmException e) {
                super.longToast("Unable to get MessageDigest. signature=" + signature);
            }

        }

    }
}
