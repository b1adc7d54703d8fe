/*
 * Plain stand-in for Fabric (io.fabric.sdk.android), the host of the Crashlytics kit, which no registry serves and
 * which is not rebuilt: with() keeps the kits it is handed, and sends no report anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    public final List<Object> kits;

    private Fabric(List<Object> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        return new Fabric(Arrays.asList(kits));
    }
}
