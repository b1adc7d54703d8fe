/*
 * Gathers a crash description and device state when built from a Throwable. It records the
 * exception class name, message, stack trace, storage figures and a root check. It also copies
 * battery, charging, memory, device-state and process-count values from SessionState after asking
 * it to collect device status. The no-argument constructor and the setters let CrashReportAdapter
 * rebuild a report from JSON. All capture runs in one try block whose catch does nothing, so a
 * failure partway through leaves the later fields at their defaults.
 */
package io.draveza.service.main.snapshot;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.event.BaseModel;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReport extends BaseModel {

    private String exceptionType;

    private long batteryLevel;

    private boolean charging;

    private String message;

    private long freeStorage;

    private long availableMemory;

    private int deviceState;

    private int runningProcessCount;

    private boolean rooted;

    private String stackTrace;

    private long totalStorage;

    private long totalMemory;

    private long actionTime;

    public CrashReport() {

    }

    public CrashReport(Throwable throwable) {
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.close();
            String stringTrace = stringWriter.toString();
            // Caps the printed trace at 29000 characters; for example, a 40000-character trace
            // keeps only its first 29000.
            if (stringTrace.length() > 29000) {
                stringTrace = stringTrace.substring(0, 29000);
            }
            exceptionType = throwable.getClass().getSimpleName();
            stackTrace = CommonUtils.escapeQuotes(stringTrace);
            message = throwable.getMessage();
            // A missing message, or one under 5 characters, is replaced by the second line of the
            // full printed trace, normally the first stack frame; a one-line trace throws here,
            // and the catch then ends the capture.
            if (message == null || message.length() < 5) {
                message = stringWriter.toString().split("\\n")[1];
            }
            actionTime = SessionState.getInstance().getActionTime();
            long limitFreeStorage = -1;
            long limitTotalStorage = -1;
            // Runs before the SessionState fields are copied below, and an exception from it skips
            // the storage, root and device values.
            SessionState.getInstance().collectDeviceStatus();
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // StatFs getFreeBytes and getTotalBytes exist from API 18; on older versions both
            // sizes stay -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                limitFreeStorage = statFs.getFreeBytes();
                limitTotalStorage = statFs.getTotalBytes();
            }
            freeStorage = limitFreeStorage;
            totalStorage = limitTotalStorage;
            rooted = false;
            // Marks the device rooted as soon as any listed directory holds a file named su; the
            // first match stops the search.
            String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    rooted = true;
                    break;
                }
            }
            batteryLevel = SessionState.getInstance().batteryLevel;
            charging = SessionState.getInstance().charging;
            availableMemory = SessionState.getInstance().availableMemory;
            deviceState = SessionState.getInstance().deviceState;
            runningProcessCount = SessionState.getInstance().runningProcessCount;
            totalMemory = SessionState.getInstance().totalMemory;
        } catch (Exception e) {

        }
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getBatteryLevel() {
        return batteryLevel;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public void setRunningProcessCount(int runningProcessCount) {
        this.runningProcessCount = runningProcessCount;
    }

    public void setBatteryLevel(long batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getMessage() {
        return message;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setFreeStorage(long freeStorage) {
        this.freeStorage = freeStorage;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setAvailableMemory(long availableMemory) {
        this.availableMemory = availableMemory;
    }

    public long getFreeStorage() {
        return freeStorage;
    }

    public void setTotalStorage(long totalStorage) {
        this.totalStorage = totalStorage;
    }

    public long getAvailableMemory() {
        return availableMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public int getRunningProcessCount() {
        return runningProcessCount;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public long getTotalStorage() {
        return totalStorage;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    /**
     * No adapter key covers actionTime, so a report read back returns 0 here.
     */
    public long getActionTime() {
        return actionTime;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean isRooted() {
        return rooted;
    }
}
