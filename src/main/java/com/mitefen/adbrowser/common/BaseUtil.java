/*
 * Static helpers used across the app: timers, locale handling, formatting, input validation, URL
 * handling and package queries. The timer helpers run callbacks on the Android main thread, and
 * runInterval stores each subscription in a shared map keyed by name so that stopInterval or
 * clearInterval can cancel it later. Locale state lives in one static field, filled lazily by
 * getLocale or set by setLocale and read by wrap. The other methods are independent, stateless
 * conversions or checks.
 */
package com.mitefen.adbrowser.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;

import com.mitefen.adbrowser.manager.ManagerPreference;
import com.kakao.util.helper.Utility;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtil {
    private static Locale sLocale;
    /**
     * Interval subscriptions by key, shared by runInterval, stopInterval and clearInterval; it is
     * accessed without synchronization.
     */
    private static HashMap<String, Disposable> disposables = new HashMap<>();

    public interface PredicateVoid {
        void run();
    }

    public interface PredicateOne<T> {
        void run(T param);
    }

    public interface PredicateTwo<T1, T2> {
        void run(T1 t1, T2 t2);
    }

    public interface PredicateThree<T1, T2, T3> {
        void run(T1 t1, T2 t2, T3 t3);
    }


    /**
     * Timer
     * @param duration
     * @param unit
     * @param pv
     */
    public static void runTimer(int duration, TimeUnit unit, PredicateVoid pv) {
        // pv runs once after the delay, and also if the timer errors, so the caller always gets
        // its callback.
        Observable.timer(duration, unit)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((aLong) -> {
                pv.run();
            }, (throwable) -> {
                pv.run();
            });
    }

    /**
     * runInterval
     * @param key
     * @param settingTime
     * @param duration
     * @param unit
     * @param pv
     */
    public static void runInterval(String key, int settingTime, int duration, TimeUnit unit, PredicateVoid pv) {
        // First tick after settingTime, then one every duration, in the same unit. For example,
        // (0, 5, SECONDS) fires at once and then every 5 seconds.
        Disposable subscribe = Observable.interval(settingTime, duration, unit)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((aLong) -> {
                pv.run();
            }, (throwable) -> {
                pv.run();
            });
        // Registering an existing key replaces it and disposes the old interval, so one key never
        // has two running intervals.
        Disposable previous = disposables.put(key, subscribe);
        if (previous != null) previous.dispose();
    }

    /**
     * stopInterval
     * @param key
     */
    public static void stopInterval(String key) {
        // An unknown key is a no-op.
        Disposable dispose = disposables.get(key);
        if (dispose == null) {
            return;
        }
        dispose.dispose();
        disposables.remove(key);
    }

    public static void clearInterval(String key) {
        // Disposes and forgets every registered interval; the key argument is not consulted.
        for (Disposable disposable : disposables.values()) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * wrap
     * @param context
     * @return
     */
    public static Context wrap(Context context) {
        // Before any locale is cached or set, the context is returned unchanged.
        if (sLocale == null)
            return context;

        Configuration configuration = context.getResources().getConfiguration();
        // Builds a context whose resources use sLocale.
        configuration.setLocale(sLocale);

        return context.createConfigurationContext(configuration);
    }


    /**
     * getLocale
     * @param context
     * @return
     */
    public static String getLocale(Context context) {
        if(sLocale == null) {
            // The device locale is cached on first call; later calls return the cached or
            // setLocale value even if the system locale changes.
            sLocale = context.getResources().getConfiguration().locale;
        }

        sLocale.getDisplayCountry();
        sLocale.getCountry();
        return sLocale.getLanguage();
    }

    /**
     * setLocale
     * @param language
     */
    public static void setLocale(String language) {
        // Takes effect for later wrap and getLocale calls only; contexts already created keep
        // their locale.
        sLocale = new Locale(language);
    }

    /**
     * getNumberFormatWithComma
     * @param num
     * @return
     */
    public static String getNumberFormatWithComma(Object num) {
        if (num instanceof String) {
            // A numeric string is parsed as a Long first, so "1234567" becomes "1,234,567". A
            // non-numeric string throws NumberFormatException.
            num = Long.valueOf(num.toString());
        }
        DecimalFormat decimalFormat = new DecimalFormat("#,##0");
        return decimalFormat.format(num);
    }


    /**
     * getDividerWithFormat
     * @param list
     * @param format
     * @return
     */
    public static String getDividerWithFormat(List list, String format) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between elements: [a, b, c] with ", " gives "a, b, c", and an
        // empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i < (list.size() - 1)) builder.append(format);
        }
        return builder.toString();
    }


    /**
     * getFormattedDate
     * @param pattern
     * @param value
     * @return
     */
    public static String getFormattedDate(String pattern, Date value) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(value);
    }


    /**
     * calcTimeZone
     * @param value
     * @param pattern
     * @return
     */
    public static String calcTimeZone(String value, String pattern) {
        // Input must be in the server format yyyy-MM-dd'T'HH:mm:ss. Both formatters use the
        // default time zone, so only the layout changes.
        SimpleDateFormat serverDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            Date date = serverDateFormatter.parse(value);
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the original string is returned unchanged.
        return value;
    }


    /**
     * getFormattedDate
     * @param s
     * @param res
     * @param value
     * @return
     */
    public static String getFormattedDate(String s, String res, String value) {
        SimpleDateFormat serverDateFormatter = new SimpleDateFormat(s, Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat(res, Locale.getDefault());

        try {
            Date date = serverDateFormatter.parse(value);
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * checkEmail
     *
     * @param email
     * @return
     */
    public static boolean checkEmail(String email) {
        Pattern pattern = Pattern.compile(
            "^[0-9a-zA-Z]([-_.]?[0-9a-zA-Z])*@[0-9a-zA-Z]([-_.]?[0-9a-zA-Z])*\\.[a-zA-Z]{2,3}$");
        Matcher matcher = pattern.matcher(email);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }


    /**
     * checkPassword
     * 비밀번호 양식: 숫자 + 영문 또는 특수문자 조합 6~15글자
     * @param password
     * @return
     */
    public static boolean checkPassword(String password) {
        // The lookaheads need a total length of 6-15, at least one digit, and at least one letter
        // or one of !@#$%^&+=. So "abc123" passes, but "123456" and "abcdef" fail.
        String passwordPattern = "^.*(?=^.{6,15}$)(?=.*\\d)(?=.*[a-zA-Z!@#$%^&+=]).*$";
        Pattern pattern = Pattern.compile(passwordPattern);
        Matcher matcher = pattern.matcher(password);

        if (!matcher.matches()) {
            return false;
        }
        return true;
    }


    /**
     * checkUrlType
     * url 형식 검사
     *
     * @param url
     * @return
     */
    public static boolean checkUrlType(String url) {
        // A substring match is enough here, so any text containing ".com" anywhere, such as
        // "my.company", counts as a URL.
        if (url.startsWith("http://") || url.startsWith("https://") || url.contains(".com") || url.contains(".kr") || url.contains(".net") || url.contains(".io")) {
            return true;
        }

        String regex = "(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            return true;
        }

        return false;
    }

    /**
     * getAppVersionName
     * @return
     */
    public static String getAppVersionName(Context context) {
        PackageInfo pi;
        // Returned when the package lookup fails.
        String versionName = "0.0.0";

        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    /**
     * getAppVersionCode
     * @param context
     * @return
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "1";

        PackageManager pm = context.getPackageManager();
        try {
            // API 28 and newer read the long version code; older levels read the int field. On
            // lookup failure the result is "1".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = String.valueOf(pm.getPackageInfo(context.getPackageName(), 0).getLongVersionCode());
            } else {
                versionCode = String.valueOf(pm.getPackageInfo(context.getPackageName(), 0).versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * getKakaoKeyHash
     * @param context
     * @return
     */
    public static String getKakaoHashKey(Context context) {
        PackageInfo packageInfo = Utility.getPackageInfo(context, 64);
        if(packageInfo == null){
            return null;
        }

        // Only the first signature is used: its SHA digest is Base64-encoded without line breaks
        // and returned. An empty string is returned only when no digest is produced, and null when
        // package info is missing.
        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e) {
            }
        }
        return "";
    }


    /**
     * getQueryParameter
     * @param uriString
     * @param name
     * @param defValue
     * @return
     */
    public static String getQueryParameter(String uriString, String name,String defValue){
        Uri uri = Uri.parse(uriString);
        String result = uri.getQueryParameter(name);
        // A missing parameter and the literal text "undefined" both yield defValue.
        return (result == null || "undefined".equals(result)) ? defValue : result;
    }


    /**
     * getResouceString
     * @param context
     * @param resId
     * @return
     */
    public static String getResouceString(Context context, int resId) {
        return context.getResources().getText(resId).toString();
    }


    /**
     * urlDecoder
     * @param url
     * @return
     */
    public static String urlDecoder(String url) {
        String decoded = "";
        try {
            // Decodes percent escapes and '+', so "a%20b+c" becomes "a b c". An empty string is
            // returned if decoding fails.
            decoded = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }


    /**
     * checkNewNotice
     * 공지사항: 날짜 차이
     * @param others
     * @return
     */
    public static boolean checkNewNotice(Date others){
        Date today = new Date(System.currentTimeMillis());
        long diff = today.getTime() - others.getTime();
        // Whole days are counted by integer division, so 6 days 23 hours gives 6, which is new,
        // and 7 days is not. Future dates give a negative diff and also count as new.
        return (diff / (24 * 60 * 60 * 1000)) <= 6 ;
    }


    /**
     * getFormattedPeople
     * @param context
     * @param value
     * @return
     */
    public static String getFormattedPeople(Context context, Long value) {
        String locale = BaseUtil.getLocale(context);
        if (locale.equals("ko")) {
            // In Korean the value gets a people counter, e.g. 5 becomes "5 명".
            return value + " 명";
        }
        return String.valueOf(value);
    }


    /**
     * setDefaultTimeCalendar
     * calendar: 00시 00분 으로 설정
     * @param calendar
     * @return
     */
    public static Calendar setDefaultTimeCalendar(Calendar calendar) {
        // Mutates the given calendar and returns the same instance.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    /**
     * getDefaultBrowser
     * 디폴트 브라우저 가져오기
     * @param context
     * @return
     */
    public static String getDefaultBrowserName(Context context) {
        //http 설정에 해당하는 app 확인
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        PackageManager packageManager = context.getPackageManager();
        // Finds the activity that would open a plain http link and returns the label of its app.
        ResolveInfo resolveInfo = packageManager.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = packageManager.getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString();

        return currentHomePackage;
    }


    /**
     * getByteFromBitmap
     * 이미지 처리를 위해 bitmap 을 byte[] 로 변환시켜주는 메서드
     * @param image
     * @return
     */
    public static byte[] getByteFromBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always JPEG at quality 100, so any transparency in the bitmap is lost.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * getSearchUrl
     * 설정된 검색엔진으로 검색 url 생성
     * @param context
     * @param keyword
     * @return
     */
    public static String getSearchUrl(Context context, String keyword) {
        String encodedKeyword = "";
        try {
            // Spaces become '+'. If encoding fails the keyword stays empty and the search URL has
            // no query text.
            encodedKeyword = URLEncoder.encode(keyword, "utf8");
        } catch (UnsupportedEncodingException e) {}
        String searchEngine = ManagerPreference.getSettingsSearchEngine(context);

        // Any stored engine other than NAVER or DAUM falls back to Google.
        switch (searchEngine) {
            case "NAVER":
                return "https://m.search.naver.com/search.naver?sm=mtp&where=m&query=" + encodedKeyword;
            case "DAUM":
                return "https://m.search.daum.net/search?w=tot&q=" + encodedKeyword;
            default:
                return "https://www.google.com/search?q=" + encodedKeyword;
        }
    }


    /**
     * getDpToPx
     * @param context
     * @return
     */
    public static float getDpToPx(Context context, int px) {
        // The argument is treated as dp despite its name: 16 at density 2.0 gives 32.0 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
    }


    /**
     * getOnlyUrl
     * @param url
     * @return
     */
    public static String getOnlyUrl(String url) {
        if (url == null || url == "") {
            return null;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        url = url.replace(scheme + "://", "");
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }

        return url;
    }


    /**
     * getHostIcon
     * @param url
     * @return
     */
    public static String getHostIcon(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            host = url;
        }
        host = host.replace("www.", "").replace("m.", "");
        return host.substring(0, host.length() - (host.length() - 1)).toUpperCase();
    }

    /**
     * getFamilyApp
     * 패키지 유무확인
     * @param context
     * @return val
     */
    public static boolean getFamilyApp(Context context, String packageName) {

        boolean val = false;
        final PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        String pckgName="";

        try
        {
            for(int i = 0; i < list.size(); i++)
            {
                ResolveInfo res = list.get(i);
                pckgName=res.activityInfo.packageName;

                // Prefix match, so "com.foo" also matches an installed "com.foo.bar". Any
                // exception during the scan leaves the result false.
                if (pckgName.startsWith(packageName)){

                    val = true;
                    break;

                }

            }

        }
        catch(Exception e)
        {
        }
        return val;
    }

    public static String getBase64encode(String message) {
        if (message == null) {
            return null;
        }
        // Uses the platform default charset, and flag 0 is Base64.DEFAULT, whose output contains
        // line breaks.
        String encodeToString = Base64.encodeToString(message.getBytes(), 0);
        return encodeToString;
    }


}
