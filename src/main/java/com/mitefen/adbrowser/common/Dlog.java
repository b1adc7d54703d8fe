package com.mitefen.adbrowser.common;

/**
 * Log 를 찍기 위한 클래스
 */
public class Dlog {
    static final String TAG = "ADBALL";

    /**
     * buildLogMsg
     * @param message
     * @return
     */
    public static String buildLogMsg(String message) {
        // Index 4 is meant to skip the stack-reading frames, this method and one Dlog wrapper, so
        // it names the wrapper's caller.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

        return "💢[" + ste.getFileName().replace(".java", "") + "::" + ste.getMethodName() + "]" + message;
    }

    /**
     * error
     * @param message
     */
    public static final void e(String message) {
    }

    /**
     * info
     * @param message
     */
    public static final void i(String message) {
    }

    /**
     * debug
     * @param message
     */
    public static final void d(String message) {
    }

    /**
     * verbose
     * @param message
     */
    public static final void v(String message) {
    }

    /**
     * warning
     * @param message
     */
    public static final void w(String message) {
    }
}
