/*
 * Static accessors gather the process singletons (session state, screen, scroll and web view
 * recording, config, status) behind one helper, along with fixed AndroidX class-name strings. They
 * also give view ids and overlay window parameters. View ids come from System.identityHashCode and
 * are shared with ModelFactory.findNode, so a view is identified by its instance, not by its
 * layout id.
 */
package io.draveza.service.main.helper;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.ScrollTracker;
import io.draveza.service.main.debug.WebViewRecorder;
import io.draveza.service.main.status.StatusInfo;
import io.draveza.service.main.status.StatusManager;

import java.util.ArrayList;

public class ViewUtils {
    /**
     * Returned as a plain string, so matching a class against it needs no compile-time link to the
     * AndroidX library.
     */
    public static String getViewCompatClassName() {
        return "androidx.core.view.ViewCompat";
    }

    /**
     * Does not depend on View.getId(), so views with no id, or with repeated layout ids, still get
     * a per-instance value.
     */
    public static int getViewId(View view) {
        return System.identityHashCode(view);
    }

    public static SessionState getSessionState() {
        return SessionState.getInstance();
    }

    public static StatusInfo getStatusInfo(ConfigManager pref) {
        return pref.getStatusInfo();
    }

    public static int[] makeIntArray(int x, int y) {
        return new int[]{x, y};
    }

    /**
     * From API 26 (O) on, TYPE_APPLICATION_OVERLAY is used whatever the size. Below that, a width
     * equal to CommonUtils.STATE_UNKNOWN selects TYPE_SYSTEM_OVERLAY and any other width selects
     * TYPE_SYSTEM_ALERT. Every case is FLAG_NOT_FOCUSABLE and translucent, so the window does not
     * take key input focus.
     */
    public static WindowManager.LayoutParams makeLayoutParams(int width, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            int LAYOUT_FLAG;
            if (width == CommonUtils.STATE_UNKNOWN) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            }
            return new WindowManager.LayoutParams(width, height, LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
    }


    /**
     * The decimal form of the identity-hash id, for use where a string key is needed.
     */
    public static String getViewIdString(View child) {
        return String.valueOf(getViewId(child));
    }

    /**
     * A fixed list of device model codes. A new list is built on each call, so callers may change
     * it without affecting later calls.
     */
    public static ArrayList<String> getDefaultDeviceModels() {
        ArrayList<String> deviceList = new ArrayList<>();
        deviceList.add("SM-G960");
        deviceList.add("SM-G965");
        deviceList.add("SM-G977");
        deviceList.add("SM-N971");
        deviceList.add("SM-N976");
        return deviceList;
    }

    public static StatusManager getStatusManager() {
        return StatusManager.getInstance();
    }

    public static String getRecyclerViewClassName() {
        return "androidx.recyclerview.widget.RecyclerView";
    }

    public static Object getCurrentScroll() {
        return ScrollTracker.getInstance().findCurrentScroll();
    }

    public static ScreenManager getScreenManager() {
        return ScreenManager.getInstance();
    }

    /**
     * The path of the directory that ScrollTracker reports as its scroll data directory.
     */
    public static String getDataPath() {
        return ScrollTracker.getInstance().getScrollDir().getPath();
    }

    public static WebViewRecorder getWebViewRecorder() {
        return WebViewRecorder.getInstance();
    }

    public static ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public static String getViewPagerClassName() {
        return "androidx.viewpager.widget.ViewPager";
    }
}
