/*
 * Stand-in for the Kakao SDK v1 util class com.kakao.util.helper.Utility, which no registry serves.
 * Only the member the browser calls (BaseUtil.getKakaoHashKey) is here: the package information of
 * the calling app, or null when it can't be read.
 */
package com.kakao.util.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Utility {

    public static PackageInfo getPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
