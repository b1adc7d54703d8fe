/*
 * Plain stand-in for the NAS offerwall SDK (com.nextapps.naswall), an ad service that no registry serves and that
 * is not rebuilt: open shows the stand-in offerwall screen with the user data it is handed, once init has run.
 */
package com.nextapps.naswall;

import android.app.Activity;
import android.content.Context;

import standin.OfferwallActivity;

public class NASWall {

    public enum SEX { SEX_UNKNOWN, SEX_MALE, SEX_FEMALE }

    private static boolean initialized;
    private static boolean testMode;

    public static void init(Context context, boolean testMode) {
        NASWall.testMode = testMode;
        initialized = true;
    }

    public static void open(Activity activity, String userId, int age, SEX sex) {
        if (!initialized) throw new IllegalStateException("NASWall.init has not been called");
        OfferwallActivity.open(activity, "NAS offerwall" + (testMode ? " (test)" : "") + "\nuser " + userId
                + ", age " + age + ", " + sex);
    }
}
