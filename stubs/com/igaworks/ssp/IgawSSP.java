/*
 * Plain stand-in for the IGAW SSP ad SDK's entry point (com.igaworks.ssp), an ad service that no registry serves and
 * that is not rebuilt: init() lets its banner and interstitial show their placeholders.
 */
package com.igaworks.ssp;

import android.content.Context;

public class IgawSSP {
    static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void destroy() {
        initialized = false;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
