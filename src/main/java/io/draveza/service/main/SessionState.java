/*
 * Holds device, app and session state for the library in one process-wide instance. initialize()
 * fills the device and app fields through fetchInfo and sets the cache file paths, and
 * collectDeviceStatus refreshes battery, memory, network and process fields whenever it is called.
 * The public Draveza facade sets the mode flags, and other classes read them. Secret views and
 * excluded activities decide which touches and screens are masked or skipped. getActionTime hands
 * out strictly increasing millisecond offsets from the time given to setSessionStartTime, and many
 * methods report exceptions to ErrorReporter instead of throwing them.
 */
package io.draveza.service.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import io.draveza.service.UserInfo;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewTreeWalker;
import io.draveza.service.main.debug.DebugManager;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.data.TransferStrategy;
import io.draveza.service.main.key.IDravezaAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SessionState implements SdkInterface
{
    /**
     * Event keys and status strings shared with the rest of the library; SESSION_SEND_FORMAT and
     * START_FORMAT each take one integer through %d.
     */
    public static String SCREEN_CHANGE_TYPE = "SCREEN_CHANGE";
    public static String OBJECT_TOUCH_TYPE = "OBJECT_TOUCH";
    public static String SCREEN_CAPTURE_TYPE = "SCREEN_CAPTURE";
    public static String SCREEN_IMG_TYPE = "SCREEN_IMG";
    public static String OBJ_IMG_TYPE = "OBJ_IMG";
    public static String SCREENSHOT_KEY = "SCREENSHOT";
    public static String NETWORK_TYPE  = "NETWORK";
    public static String SESSION_TYPE  = "SESSION";
    public static String SCROLL_SCREEN_TYPE = "SCROLL_SCREEN";
    public static String WEB_LOG_TYPE = "WEB_LOG";
    public static String BACKGROUND_TYPE = "Background";
    public static String QUIT_TYPE = "Quit";
    public static String SESSION_SEND_FORMAT = "Session data send (%d)";
    public static String SESSION_OPEN_SUCCESS = "Session open succeeded";
    public static String START_FORMAT = "Start (%d)";
    public static String SEND_SUCCESS = "Succeeded to send";
    public static String SEND_FAILURE = "Failed to send";

    /**
     * Filled by fetchInfo during initialize(); they stay null or 0 until then, or from the first
     * failing step onward if fetchInfo throws.
     */
    public Integer appVersionCode;
    public String appVersionName;
    public String packageName;
    public String osVersion;
    public String deviceModel;
    public String deviceName;
    public String boardName;
    /**
     * Set only by fetchPhoneNumber: the line number when opted in and available, "" when the
     * lookup throws, otherwise left as it was.
     */
    public String phoneNumber;
    public String locale;
    public String timeZoneId;
    public String timeZoneOffset;
    public int screenWidth;
    public int screenHeight;
    public int dpi;

    /**
     * -1 and false mean not yet measured; collectDeviceStatus overwrites them each time it runs.
     */
    public long batteryLevel = -1;
    public boolean charging = false;
    public long availableMemory = -1;
    public long totalMemory = -1;
    public int deviceState = -1;
    public int runningProcessCount = -1;

    /**
     * isDevApiKey reads its key, so it must be assigned before isDevApiKey runs, directly, through
     * isDevDebug, or through logEvent while debug is on.
     */
    public IDravezaAPI apiClient;

    private String deviceId;
    private boolean manualActivityMode = false;
    private boolean initialized = false;
    private boolean debug = false;
    private boolean screenshotMode = false;
    private boolean webLogMode = false;
    private boolean onlyWebMode = false;
    private boolean randomDeviceId = false;
    /**
     * Cleared at the end of a successful fetchInfo and set only by markReady.
     */
    private boolean ready = false;
    private boolean webViewMode = false;
    private boolean scrollMode = false;
    /**
     * Keys views without a resource id by their text, hint or tab index. Nothing switches it on.
     */
    private boolean noIdViewKey = false;
    private UserInfo userInfo;
    private TransferStrategy sessionData;
    private File appIconFile;
    /**
     * Matched by exact Class in isExcludedActivity, so a subclass of an excluded activity is not
     * excluded.
     */
    private HashSet<Class> excludedActivities;

    /**
     * Views whose area and descendants are masked; created lazily by addSecretView, which does not
     * store the same view object twice.
     */
    private List<View> secretViews;
    
    private File scriptFile; //웹뷰 스크립트파일
    private File killSwitchFile;//킬스위치 파일
    
    /**
     * Compared against SystemClock.elapsedRealtime(), so setSessionStartTime must be given a value
     * from that clock.
     */
    private long sessionStartRealtime;
    
    /**
     * Last offset returned by getActionTime; reset to 0 when a session starts.
     */
    private long lastActionTime;

    /**
     * 0 means unset: fetchInfo then replaces it with 10, while a value set earlier through
     * Draveza.setSessionEndTime is kept. ActivityExitChecker reads it as its idle wait.
     */
    public int sessionTimeoutSeconds = 0;
    public float density = -1;

    public DisplayMetrics displayMetrics;

    private SessionState()
    {
    }

    /**
     * The JVM initializes this holder, and so creates the single instance, on the first
     * getInstance() call.
     */
    private static class InstanceHolder
    {
        private static final SessionState INSTANCE = new SessionState();
    }

    /**
     * Everything runs in one try, so an exception stops at that step and leaves the later fields
     * at their previous values; only the display size has its own fallback.
     */
    private void fetchInfo(Context content)
    {
        try {
            PackageInfo pInfo = content.getPackageManager().getPackageInfo(content.getPackageName(), 0);
            appVersionName =pInfo.versionName;
            appVersionCode = pInfo.versionCode;
            packageName = content.getPackageName();
            osVersion = Build.VERSION.RELEASE;
            deviceId = CommonUtils.getDeviceUniqueId(content);
            locale = Locale.getDefault().toString();
            deviceModel = Build.BRAND + " " + Build.MODEL;
            deviceName = Build.DEVICE;
            boardName = Build.BOARD;
            // getInstance() returns this same object, so the phone number lands in this instance.
            getInstance().fetchPhoneNumber(content);
            WindowManager manager = (WindowManager) content.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            timeZoneId = timeZone.getID();
            timeZoneOffset = CommonUtils.formatUtcOffset(timeZone.getRawOffset());
            if (sessionTimeoutSeconds == 0) {
                sessionTimeoutSeconds = 10;
            }
            density = content.getResources().getDisplayMetrics().density;
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            Point realSize = new Point();
            // A failed size lookup is reported and the point stays (0,0); a null result is also
            // replaced, so screenWidth and screenHeight fall back to 0.
            try
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
                {
                    realSize = CommonUtils.getRealDisplaySize(display);
                }
                else
                {
                    realSize = CommonUtils.getDisplaySize(display);
                }
            }
            catch (Exception e)
            {
                ErrorReporter.reportException("fetchInfo", e);
            }
            finally
            {
                if(realSize == null) realSize = new Point();
            }

            screenWidth = realSize.x;
            screenHeight = realSize.y;
            // Density scaled to dots per inch against the 160 baseline, e.g. density 2.75 gives
            // 440.
            dpi = (int) (displayMetrics.density * 160f);
            int orientation = content.getResources().getConfiguration().orientation;
            sessionData = ConfigManager.getInstance().getTransferStrategy();
            new File(content.getCacheDir(), "/io.draveza.cache/v12040/html2canvas.js");
            scriptFile = new File(content.getCacheDir(), "/io.draveza.cache/v12040//webjs/6/webview_script.js");
            killSwitchFile = new File(content.getCacheDir(), "/io.draveza.cache/v12040//switch/kill_switch.json");
            // After a fetch that reaches this point, ready stays false until markReady is called.
            ready = false;
        }
        catch (Exception e) {
            ErrorReporter.reportException("fetchInfo2", e);
        }
    }

    public static SessionState getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    public void markReady()
    {
        this.ready = true;
    }
    
    /**
     * Resetting lastActionTime makes the first getActionTime of a new session count from this
     * start, not from the previous session's last action.
     */
    public void setSessionStartTime(long time)
    {
    	this.sessionStartRealtime = time;
    	this.lastActionTime = 0;
    }

    public void fetchPhoneNumber(Context context)
    {
        try
        {
            // Phone number lookup is opt-in through the manifest meta-data
            // "dravezaWithPhonenumber", and only a Boolean true enables it. Missing meta-data or
            // a non-Boolean value throws, and phoneNumber is then set to "".
            Boolean fetchPhoneNumber = (Boolean) context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("dravezaWithPhonenumber");
            // A null value from the meta-data bundle skips the lookup and leaves phoneNumber
            // unchanged.
            if(fetchPhoneNumber != null && fetchPhoneNumber)
            {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                String phone = telephonyManager.getLine1Number();


                // A null or empty number from the TelephonyManager leaves phoneNumber as it was.
                if (null == phone || phone.equals(""))//휴대폰 번호 가져오기를 실패한 경우
                {

                }
                else
                {
                    String countryCode = telephonyManager.getSimCountryIso();
                    if (countryCode != null && countryCode.length() == 2)
                    {

                        countryCode = countryCode.toUpperCase();
                    }
                    this.phoneNumber = phone;


                }
            }

        }
        catch (Exception e)
        {
            this.phoneNumber = "";
        }
    }

    /**
     * Writes the bitmap into the SessionManager cache directory and keeps the file for
     * getAppIconFile and deleteAppIcon. The stream is closed even when compress throws, and the
     * bitmap is recycled only after a successful write, so the caller must not draw it afterwards.
     */
    public void saveAppIcon(Bitmap appIcon)
    {
        try
        {
            File dir = SessionManager.getInstance().getCacheDir();
            appIconFile = new File(dir, "AppIcon.JPG");
            FileOutputStream stream = new FileOutputStream(appIconFile);
            try
            {
                appIcon.compress(Bitmap.CompressFormat.PNG, 20, stream);
            }
            finally
            {
                stream.close();
            }
            appIcon.recycle();
        }
        catch (Exception e)
        {
            ErrorReporter.reportException("saveAppIcon", e);
        }
    }

    public void addSecretView(View secretView)
    {
        try
        {
            // The list is compared by reference, so a view already in it is not added again.
            if(secretViews == null) secretViews = new ArrayList<View>();
            if(!secretViews.isEmpty())
            {
                boolean alreadyAdded = false;
                for(int i=0;i<secretViews.size();i++)
                {
                    if(secretViews.get(i)==secretView)
                    {
                        alreadyAdded = true;
                        break;
                    }
                }
                if(!alreadyAdded) secretViews.add(secretView);
            }
            else
            {
                secretViews.add(secretView);
            }
        }
        catch (Exception e)
        {
            ErrorReporter.reportException("addSecretView", e);
        }
    }

    public void setUserInfo(UserInfo userInfo)
    {
        try
        {
            // Out-of-range values are set to -1 before saving: a negative age, and any gender
            // other than 1 or 2, e.g. gender 3 is stored as -1. The object passed in is modified.
            // A null info throws inside the try, is reported, and leaves the stored info
            // unchanged.
            if(userInfo.getAge() < 0)
            {
                userInfo.setAge(-1);
            }
            int gender = userInfo.getGender();
            if(gender < 1 || gender > 2)
            {
                userInfo.setGender(-1);
            }
            this.userInfo = userInfo;

            ConfigManager.getInstance().saveUserInfo(this.userInfo);
        }
        catch (Exception e)
        {
            ErrorReporter.reportException("saveUserInfo", e);
        }
    }
  
    /**
     * Acts only with debug on; with a key starting with "dev", a SCREEN_CHANGE key also refreshes
     * the debug status and a Quit value hides the debug screen.
     */
    public void logEvent(String key, String value)
    {
    	if(debug)
		{
			Log.d("DravezaLog", key+" => "+value);
			if(isDevApiKey())
			{
				if(key != null && key.equals(SCREEN_CHANGE_TYPE))
				{
					DebugManager.getInstance().updateDebugStatus();
				}
				else if(value != null && value.equals(QUIT_TYPE))
				{
					DebugManager.getInstance().hideDebugScreen();
				}
			}
		}
    }

    public void setExcludeActivities(Collection<Class<? extends Activity>> excludes)
    {
        // A null collection keeps the previous exclusion set; otherwise the set is replaced, not
        // merged.
        if(excludes != null){
            try
            {
                excludedActivities = new HashSet<Class>(excludes.size());
                excludedActivities.addAll(excludes);
            }
            catch (Exception e)
            {
                ErrorReporter.reportException("setExcludeActivities", e);
            }
        }
    }

    public void setRandomDeviceId(boolean randomDeviceId)
    {
        this.randomDeviceId = randomDeviceId;
    }

    /**
     * Returns true when the event's coordinates fall inside any secret view; with no secret views,
     * or on an exception, it returns false.
     */
    public boolean isInSecretArea(ActionEvent event)
    {
        try
        {
            if(secretViews != null && !secretViews.isEmpty())
            {
                for(int i=0;i<secretViews.size();i++)
                {
                    if(CommonUtils.isPointInView(event.getX(), event.getY(), secretViews.get(i)))
                    {
                        return true;
                    }
                }
                return false;
            }
        }
        catch (Exception e)
        {
            ErrorReporter.reportException("isSecretSpace2", e);
        }
        return false;
    }

    public boolean isExcludedActivity(Class activityClass)
    {
        try
        {
            if(excludedActivities != null)
            {
                return excludedActivities.contains(activityClass);
            }
        }
        catch (Exception e)
        {
            ErrorReporter.reportException("isExceptActivity", e);
        }
        return false;
    }

    /**
     * Returns milliseconds since sessionStartRealtime, made to grow strictly between calls.
     * Example: start 1000 and realtime 1500 give 500; if the last value was already 500, it
     * returns 501 instead. The fallback on an exception is lastActionTime + 1.
     */
    public long getActionTime()
    {
    	long timeFromStart = lastActionTime + 1;
    	try
    	{
    		long realtime = SystemClock.elapsedRealtime();

        	timeFromStart = realtime - sessionStartRealtime;

        	if(lastActionTime >= timeFromStart)
        	{
        		timeFromStart = ++lastActionTime;
        	}

        	// A jump of more than 18000000 ms since the last action is still accepted but reported
        	// to ErrorReporter with the raw realtime.
        	if(timeFromStart - lastActionTime > 18000000L)
        	{
        		lastActionTime = timeFromStart;
        		Exception e = new Exception("realtime : " + realtime);
        		ErrorReporter.reportException("time over", e);
        	}
        	else
        	{
        		lastActionTime = timeFromStart;
            }

    	}
    	catch (Exception e)
    	{
    		ErrorReporter.reportException("getActionTime", e);
    	}

    	return timeFromStart;
    }

    /**
     * Must run before the screen, file and device getters return useful values; scriptFile and
     * killSwitchFile stay null until fetchInfo reaches them.
     */
    public void initialize(Context ctx)
    {
        fetchInfo(ctx);
        initialized = true;
    }

    public void setDebug(boolean debug)
    {
    	this.debug = debug;
    }

    /**
     * Returns true when the view is a secret view or a descendant of a ViewGroup secret view; the
     * finder list lets the anonymous visitor record a hit, and the outer loop stops at the first
     * one.
     */
    public boolean isSecretView(final View view)
    {
        try
        {
            // in secret mode every input field is kept out as a secret view is
            if(webViewMode && view instanceof EditText) return true;
            final ArrayList<String> finder = new ArrayList<String>();
            if(secretViews != null && !secretViews.isEmpty())
            {
                for(int i=0;i<secretViews.size() && finder.isEmpty();i++)
                {
                    final View secretView = secretViews.get(i);
                    if(secretView == view)
                    {
                        finder.add(String.valueOf(view.getId()));
                    }
                    else if(secretView instanceof ViewGroup)
                    {
                        ViewTreeWalker.create(new ViewTreeWalker.ViewVisitor()
                        {
                            @Override
                            public void visit(View child, int depth)
                            {
                                if(view == child)
                                {
                                    finder.add(String.valueOf(view.getId()));
                                }
                            }
                        }).walkChildren((ViewGroup) secretView, 0);
                    }
                }
                if(finder.size()>0) return true;
            }
        }
        catch (Exception e)
        {
            ErrorReporter.reportException("isSecretSpace", e);
        }
        return false;
    }

    public File getAppIconFile()
    {
        return appIconFile;
    }

    public void setScrollMode(boolean scrollMode)
    {
        this.scrollMode = scrollMode;
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, so nothing stays
     * registered. The level is scaled to a percent with integer division, e.g. level 45 of scale
     * 50 gives 90.
     */
    public void collectDeviceStatus()
    {
    	try
    	{
    		Context context = Draveza.getInstance().getContext();
    		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    		Intent status = context.registerReceiver(null, ifilter);

    		int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    		int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

    		batteryLevel = level * 100 / scale;

    		int chargePlug = status.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);


    		// Only the CHARGING status counts; a full or unknown status sets charging to false.
    		if (chargePlug == BatteryManager.BATTERY_STATUS_CHARGING) {
    			charging =  true;
    		} else {
    			charging =  false;
    		}
    		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    		activityManager.getMemoryInfo(memoryInfo);
    		availableMemory = memoryInfo.availMem;

    		// totalMem exists only from API 16, so older devices report -1.
    		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
    		{
    			totalMemory = memoryInfo.totalMem;
    		}
    		else
    		{
        		totalMemory = -1;
    		}

    		deviceState = CommonUtils.getNetworkType(context);

    		List<ActivityManager.RunningAppProcessInfo> processesInfo = activityManager.getRunningAppProcesses();

    		// A null process list leaves runningProcessCount at its previous value.
    		if(processesInfo != null)
    		{
    			runningProcessCount = processesInfo.size();
    		}
    	}
    	catch (Exception e)
    	{
			ErrorReporter.reportException("getCrashingInfo", e);
		}
    }

    public void setManualActivityMode(boolean manualActivityMode)
    {
        this.manualActivityMode = manualActivityMode;
    }

    public File getKillSwitchFile()
    {
    	return killSwitchFile;
    }

    public void setOnlyWebMode(boolean onlyWebMode)
    {
        this.onlyWebMode = onlyWebMode;
    }

    /**
     * 시작후 경과 시간 반환
     */
    public long getSessionElapsedTime()
    {
    	// Unlike getActionTime, this value is neither stored nor forced to increase.
    	return SystemClock.elapsedRealtime() - sessionStartRealtime;
    }

    public void setWebViewMode(boolean webViewMode)
    {
        this.webViewMode = webViewMode;
    }

    public List<View> getSecretViews()
    {
        return secretViews;
    }

    public void setScreenshotMode(boolean screenshotMode)
    {
        this.screenshotMode = screenshotMode;
    }

    public TransferStrategy getSessionData()
    {
        return sessionData;
    }

    /**
     * After the flag is set, a missing script file is logged and message 130 is sent to Draveza,
     * but only once Draveza is initialized; the flag stays set either way.
     */
    public void setWebLogMode(boolean webLogMode)
    {
        this.webLogMode = webLogMode;
        if(!scriptFile.exists() && Draveza.isInitialized())
        {
            logEvent(SessionState.WEB_LOG_TYPE, "No script file");
            Draveza.getInstance().sendMessage(130);
        }
    }

    public String getDeviceId()
    {
        // With randomDeviceId set, each call overwrites deviceId with CommonUtils.getDeviceId(),
        // replacing the value fetchInfo stored.
        if(randomDeviceId) deviceId = CommonUtils.getDeviceId();
        return deviceId;
    }

    public File getScriptFile()
    {
        return scriptFile;
    }

    public boolean isNoIdViewKeyEnabled()
    {
        return noIdViewKey;
    }

    public boolean isScrollMode()
    {
        return scrollMode;
    }

    public boolean isReady()
    {
        return ready;
    }
    public boolean isDebug()
    {
    	return debug;
    }

    public boolean isDevDebug()
    {
    	if(isDevApiKey() && isDebug())
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    /**
     * A key counts as a development key by its "dev" prefix alone, and the match is
     * case-sensitive, so "Dev" does not match.
     */
    public boolean isDevApiKey()
    {
        String key = apiClient.getAPIKey();

		if(key.startsWith("dev"))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }

    /**
     * Divides the short side by the long side, with both bounds excluded: 1080x1920 gives 0.5625
     * and returns true, while 1200x1920 gives exactly 0.625 and returns false. A 0 dimension, as
     * after a failed size lookup, returns false.
     */
    public boolean hasTabletAspectRatio()
    {
        if(screenWidth > 0 && screenHeight > 0)
        {
            float ratio;
            if(screenWidth > screenHeight) ratio = (float)screenHeight/screenWidth;
            else ratio = (float)screenWidth/screenHeight;
            if(ratio > 0.5f && ratio < 0.625f) return true;
        }
        return false;
    }

    public boolean isManualActivityMode()
    {
        return manualActivityMode;
    }

    public boolean isInitialized()
    {
        return initialized;
    }

    public boolean isOnlyWebMode()
    {
        return onlyWebMode;
    }

    public boolean isWebViewMode()
    {
        return webViewMode;
    }

    public boolean isScreenshotMode()
    {
        return screenshotMode;
    }

    public boolean isWebLogMode()
    {
        return webLogMode;
    }

    /**
     * Loads the info saved by setUserInfo through ConfigManager the first time it is needed; later
     * calls return the cached object.
     */
    public UserInfo getUserInfo()
    {
        if(userInfo == null)
        {
            userInfo = ConfigManager.getInstance().loadUserInfo();
        }
        return userInfo;
    }

    /**
     * appIconFile keeps its value after deletion, so getAppIconFile can still return a file that
     * no longer exists.
     */
    public void deleteAppIcon()
    {
        if(appIconFile != null) appIconFile.delete();
    }
}
