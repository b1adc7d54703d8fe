/*
 * Stores the app's persistent user, token and settings values as static getter and setter pairs
 * over one private SharedPreferences file named by mAdBrowserPreference. Each getter opens that
 * file, reads one key and falls back to a fixed default when the key is absent. Each setter writes
 * one key through an Editor and apply(), so a read right after a write in the same process already
 * sees the new value. The key constants are the state the pairs share: a getter and its setter
 * must use the same constant and the same value type. getDefaultBrowserIsADBrowser is the only
 * method that reads no preference; it compares the default browser name with the app name instead.
 */
package com.mitefen.adbrowser.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseUtil;

public class ManagerPreference {

    /**
     * Names the single preferences file every method opens; changing it would make all earlier
     * saved values unreachable, because each getter would then read a different, empty file.
     */
    private final static String mAdBrowserPreference = "ADBROWSER";

    /**
     * The string values of these constants are what is persisted on the device, not the field
     * names, so they must stay unchanged or stored values read back as defaults.
     */
    private final static String mTokenAccess = "PREFERENCE_TOKEN_ACCESS";
    /**
     * Holds a String, unlike mPreferencesTokenRefresh, which holds a boolean under a longer key;
     * mixing the two up in a getter would make SharedPreferences throw ClassCastException on the
     * type mismatch.
     */
    private final static String mTokenRefresh = "PREFERENCE_TOKEN_REFRESH";
    /**
     * Stored under a key string that begins with PREFERENCE_TOKEN even though it holds the email;
     * the key string, not the field name, decides where the value lives.
     */
    private final static String mUserEmail = "PREFERENCE_TOKEN_EMAIL";
    private final static String mUserPlatform = "PREFERENCE_TOKEN_PLATFORM";
    private final static String mUserName = "PREFERENCE_TOKEN_NAME";
    private final static String mUserIdx = "PREFERENCE_TOKEN_IDX";
    private final static String mAdBrowserLocale = "LOCALE";

    private final static String mReferralUrl = "PREFERENCE_URL_REFERRAL";
    private final static String mReferralId = "PREFERENCE_TOKEN_REFERRAL";
    /**
     * Written only through putLong in setReferralCount, which matches the getLong read in
     * getReferralCount.
     */
    private final static String mReferralCount = "PREFERENCE_TOKEN_REFERRAL_COUNT";
    private final static String mDeviceToken = "PREFERENCE_TOKEN_DEVICE";

    private final static String mMoreNewVersionCheck = "PREFERENCE_MORE_UPDATE"; //새 버전 업데이트
    private final static String mMoreNewNotice = "PREFERENCE_MORE_NOTICE"; //새 공지사항
    private final static String mRecommender = "PREFERENCE_RECOMMENDER"; //추천인
    /**
     * A boolean separate from mDeviceToken, which holds the token string itself; the two are
     * written independently and nothing here keeps them in step.
     */
    private final static String mDeviceTokenCheck = "PREFERENCE_TOKEN_DEVICE_CHECK";

    /**
     * Read and written as a plain String by getRefreshTime and setRefreshTime; no parsing or time
     * arithmetic happens in this class.
     */
    private final static String mPreferencesExpiredTime = "PREFERENCE_EXPIRED_TIME"; //만료 시간

    private final static String mSettingsSearchEngine = "PREFERENCE_SETTINGS_SEARCH_ENGINE";

    private final static String mSettingsHome = "PREFERENCE_SETTINGS_HOME";
    /**
     * Kept apart from mSettingsHome, so a saved custom home value survives when the home choice is
     * switched to another option.
     */
    private final static String mSettingsCustomHome = "PREFERENCE_SETTINGS_CUSTOM_HOME";

    private final static String mSettingsNoticePush = "PREFERENCE_SETTINGS_NOTICE_PUSH";
    private final static String mSettingsEventPush = "PREFERENCE_SETTINGS_EVENT_PUSH";

    /**
     * This key string is persisted exactly as declared; any edit to it, even of one letter, makes
     * earlier saved values read back as false.
     */
    private final static String mSettingsAdFullscreen = "PREFERENCE_SETTINGS_AD_FULLSCREEEN";
    private final static String mSettingsAdKeyboard = "PREFERENCE_SETTINGS_AD_KEYBOARD";

    private final static String mAdBrowserTopic = "PREFERENCE_TOPIC";

    private static final String mPreferencesFirstTime = "PREFERENCE_FIRST_TIME"; //첫 실행
    private static final String mPreferencesFcm = "PREFERENCE_UPDATE_FCM"; //FCM
    private static final String mPreferencesTokenRefresh = "PREFERENCE_TOKEN_REFRESHING"; //토큰 재발급
    private static final String mPreferencesAgreeTerms = "PREFERENCE_AGREE_TERMS"; //서비스 이용 약관 동의

    private static final String mPreferencesDefaultBrowserSelect = "PREFERENCE_DEFAULT_BROWSER_SELECTED"; //기본 브라우저 선택


    // 토큰 재발급 중인지
    public static boolean getTokenRefreshing(Context context) {
        // Looked up on every call rather than cached; the platform returns one shared instance per
        // file name within a process, so all methods here see the same in-memory values.
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Returns false when never set; because the flag is persisted, a true that was stored and
        // never reset is still true after the app restarts.
        return setting.getBoolean(mPreferencesTokenRefresh, false);
    }

    public static void setTokenRefreshing(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mPreferencesTokenRefresh, val);
        // apply() updates the in-memory copy at once and writes to disk in the background without
        // reporting failure; commit() would block and return whether the write succeeded.
        editor.apply();
    }

    // 첫 서비스 실행인지 여부
    public static boolean getLaunchFirst(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Defaults to true, unlike the other boolean flags, so an install with no stored value
        // counts as a first launch until setLaunchFirst stores false.
        return setting.getBoolean(mPreferencesFirstTime, true);
    }

    public static void setLaunchFirst(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mPreferencesFirstTime, val);
        editor.apply();
    }

    // FCM 업데이트 필요 여부
    public static boolean getUpateFcm(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // False when never written, so no FCM update is reported as needed until setUpateFcm
        // stores true.
        return setting.getBoolean(mPreferencesFcm, false);
    }

    public static void setUpateFcm(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mPreferencesFcm, val);
        editor.apply();
    }

    // 약관 동의 완료 여부
    public static boolean getTermsConfirm(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // False when unset, so terms count as not accepted until setTermsConfirm stores true.
        return setting.getBoolean(mPreferencesAgreeTerms, false);
    }

    public static void setTermsConfirm(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mPreferencesAgreeTerms, val);
        editor.apply();
    }

    // 기본 브라우저 선택 여부
    public static boolean getDefaultBrowserSelect(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Reports only the stored flag; it does not check the device's actual default browser,
        // which getDefaultBrowserIsADBrowser does.
        return setting.getBoolean(mPreferencesDefaultBrowserSelect, false);
    }

    public static void setDefaultBrowserSelect(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mPreferencesDefaultBrowserSelect, val);
        editor.apply();
    }

    // 기본 브라우저가 AD브라우저인지 확인
    public static String getDefaultBrowserIsADBrowser(Context context) {
        // Returns the literal strings "true" or "false" rather than a boolean. It compares the
        // name from BaseUtil.getDefaultBrowserName with the app_name resource using exact,
        // case-sensitive equals, so the result follows the current device setting and the app name
        // for the active configuration.
        return (BaseUtil.getDefaultBrowserName(context).equals(context.getString(R.string.app_name))) ?
                "true" : "false";
    }

    // Access 토큰 불러오기
    public static String getTokenAccess(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Returns an empty string when no token was saved, so callers cannot tell a missing token
        // from one saved as empty.
        return setting.getString(mTokenAccess, "");
    }

    // Access 토큰 저장하기
    public static void setTokenAccess(Context context, String token) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        // Passing null to putString removes the key, after which getTokenAccess returns the empty
        // default again.
        editor.putString(mTokenAccess, token);
        editor.apply();
    }

    // Refresh 토큰 불러오기
    public static String getTokenRefresh(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getString(mTokenRefresh, "");
    }

    // Refresh 토큰 저장하기
    public static void setTokenRefresh(Context context, String token) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mTokenRefresh, token);
        editor.apply();
    }

    // 유저 플랫폼 불러오기
    public static String getPlatform(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Same empty-string default as the other user fields; the setter's parameter is named
        // token but is stored under mUserPlatform.
        return setting.getString(mUserPlatform, "");
    }

    // 유저 플랫폼 저장하기
    public static void setPlatform(Context context, String token) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mUserPlatform, token);
        editor.apply();
    }

    // 유저 이메일 불러오기
    public static String getEmail(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getString(mUserEmail, "");
    }

    // 유저 이메일 저장하기
    public static void setEmail(Context context, String email) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mUserEmail, email);
        editor.apply();
    }

    // 유저 이름 불러오기
    public static String getName(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getString(mUserName, "");
    }

    // 유저 이름 저장하기
    public static void setName(Context context, String name) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mUserName, name);
        editor.apply();
    }

    // 유저 인덱스 불러오기
    public static String getUserIdx(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // The index is kept as a String, and neither method checks its content, so any String,
        // including an empty one, is stored and returned as given.
        return setting.getString(mUserIdx, "");
    }

    // 유저 인덱스 저장하기
    public static void setUserIdx(Context context, String name) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mUserIdx, name);
        editor.apply();
    }

    // 유저 추천인 코드 불러오기
    public static String getUserCode(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Reads mReferralId; this value is separate from the one getRecommender reads from
        // mRecommender.
        return setting.getString(mReferralId, "");
    }

    // 유저 추천인 코드 저장하기
    public static void setUserCode(Context context, String name) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mReferralId, name);
        editor.apply();
    }

    // 추천인 URL 불러오기
    public static String getReferralUrl(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getString(mReferralUrl, "");
    }

    // 추천인 URL 저장하기
    public static void setReferralUrl(Context context, String url) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mReferralUrl, url);
        editor.apply();
    }

    // 추천인 숫자 불러오기
    public static long getReferralCount(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Returns 0 when unset; getLong throws ClassCastException if this key was ever saved with
        // another type.
        return setting.getLong(mReferralCount, 0);
    }

    // 추천인 숫자 저장하기
    public static void setReferralCount(Context context, Long count) {
        // Null is turned into 0 because putLong takes a primitive long and unboxing a null Long
        // would throw NullPointerException; for example, setReferralCount(ctx, null) followed by
        // getReferralCount(ctx) yields 0.
        if (count == null)
            count = 0L;

        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putLong(mReferralCount, count);
        editor.apply();
    }

    // 디바이스 토큰 불러오기
    public static String getDeviceToken(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getString(mDeviceToken, "");
    }

    // 디바이스 토큰 저장하기
    public static void setDeviceToken(Context context, String url) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mDeviceToken, url);
        editor.apply();
    }

    // 로케일 불러오기
    public static String getLocale(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Empty when no locale was saved; neither this getter nor setLocale checks the stored
        // format.
        return setting.getString(mAdBrowserLocale, "");
    }

    // 로케일 저장하기
    public static void setLocale(Context context, String url) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mAdBrowserLocale, url);
        editor.apply();
    }

    // MORE : 새로운 업데이트 버전이 있는지 여부
    public static boolean getHasNextVersion(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getBoolean(mMoreNewVersionCheck, false);
    }

    public static void setHasNextVersion(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mMoreNewVersionCheck, val);
        editor.apply();
    }

    // MORE : 최근 공지사항이 있는지 여부
    public static boolean getRecentNotice(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getBoolean(mMoreNewNotice, false);
    }

    public static void setRecentNotice(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mMoreNewNotice, val);
        editor.apply();
    }

    public static String getRecommender(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Empty string when nothing is stored, the same default as the other string getters
        // without a custom fallback.
        return setting.getString(mRecommender, "");
    }

    public static void setRecommender(Context context, String recommender) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mRecommender, recommender);
        editor.apply();
    }

    public static boolean getDeviceTokenCheck(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // False until setDeviceTokenCheck stores true; it does not look at whether getDeviceToken
        // holds a value.
        return setting.getBoolean(mDeviceTokenCheck, false);
    }

    public static void setDeviceTokenCheck(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mDeviceTokenCheck, val);
        editor.apply();
    }

    // 검색엔진 데이터
    public static String getSettingsSearchEngine(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Falls back to "GOOGLE" when unset; storing null through the setter removes the key, so
        // the next read returns "GOOGLE" rather than null.
        return setting.getString(mSettingsSearchEngine, "GOOGLE");
    }

    public static void setSettingsSearchEngine(Context context, String url) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mSettingsSearchEngine, url);
        editor.apply();
    }

    // 시작페이지 데이터
    public static String getSettingsHome(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // The default "AD" applies when no home choice is stored; the custom home URL is read
        // separately by getSettingsCustomHome.
        return setting.getString(mSettingsHome, "AD");
    }

    public static void setSettingsHome(Context context, String name) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mSettingsHome, name);
        editor.apply();
    }

    // 시작페이지 데이터 - 임의 설정
    public static String getSettingsCustomHome(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Empty when no custom home was saved, whatever getSettingsHome currently returns.
        return setting.getString(mSettingsCustomHome, "");
    }

    public static void setSettingsCustomHome(Context context, String url) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mSettingsCustomHome, url);
        editor.apply();
    }

    // 설정데이터 - 공지사항 앱푸시 알림 수신 여부
    public static boolean getSettingsNoticePush(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Both push settings default to false, so a fresh install reads as opted out of notice and
        // event pushes until their setters store true.
        return setting.getBoolean(mSettingsNoticePush, false);
    }

    public static void setSettingsNoticePush(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mSettingsNoticePush, val);
        editor.apply();
    }

    // 설정데이터 - 이벤트 앱푸시 알림 수신 여부
    public static boolean getSettingsEventPush(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        return setting.getBoolean(mSettingsEventPush, false);
    }

    public static void setSettingsEventPush(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mSettingsEventPush, val);
        editor.apply();
    }

    // 설정데이터 - 풀스크린 모드 사용 여부
    public static boolean getSettingsAdFullScreen(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // False when unset, so full-screen mode reads as off until setSettingsAdFullScreen stores
        // true.
        return setting.getBoolean(mSettingsAdFullscreen, false);
    }

    public static void setSettingsAdFullScreen(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mSettingsAdFullscreen, val);
        editor.apply();
    }

    // 설정데이터 - 키보드 설정 사용 여부
    public static boolean getSettingsAdKeyboard(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // False when unset, following the same pattern as the full-screen setting, and stored
        // under its own key.
        return setting.getBoolean(mSettingsAdKeyboard, false);
    }

    public static void setSettingsAdKeyboard(Context context, boolean val) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(mSettingsAdKeyboard, val);
        editor.apply();
    }

    // 토픽
    public static String getTopic(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Defaults to "topic_ko" when no topic is stored, independently of what getLocale returns.
        return setting.getString(mAdBrowserTopic, "topic_ko");
    }

    public static void setTopic(Context context, String url) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mAdBrowserTopic, url);
        editor.apply();
    }

    // 갱신 만료 시간
    public static String getRefreshTime(Context context) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        // Returned exactly as stored; empty when setRefreshTime has not run, and no time
        // comparison is made here.
        return setting.getString(mPreferencesExpiredTime, "");
    }

    public static void setRefreshTime(Context context, String refreshTime) {
        SharedPreferences setting = context.getSharedPreferences(mAdBrowserPreference, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(mPreferencesExpiredTime, refreshTime);
        // As with every setter here, the disk write happens later through apply(), and any failure
        // goes unreported to the caller.
        editor.apply();
    }
}
