/*
 * Process-wide holder for data passed into the app from outside: the last launch extras, a
 * deep-link Uri and a shortcut URL. Entry activities set these values and later code reads them
 * back. The lazy holder builds the single instance once, on the first getInstance call. The fields
 * are plain and unsynchronized, and each setter overwrites the previous value.
 */
package com.mitefen.adbrowser.manager.external;

import android.net.Uri;
import android.os.Bundle;

public class ManagerExternal {

    /**
     * Tracks whether the last setExtras call received a non-null bundle; setExist can also change
     * it on its own.
     */
    private boolean isExist = false;
    private Bundle extras = null;
    private Uri uri = null;
    private String shortcutUrl = null;



    private ManagerExternal() {}

    private static class LazyHolder {
        static final ManagerExternal INSTANCE = new ManagerExternal();
    }
    public static ManagerExternal getInstance() {
        return ManagerExternal.LazyHolder.INSTANCE;
    }



    public boolean isExist() {
        return isExist;
    }
    public void setExist(boolean exist) {
        isExist = exist;
    }

    public Bundle getExtras() {
        return extras;
    }
    /**
     * Also updates isExist, so passing null clears both the flag and the bundle.
     */
    public void setExtras(Bundle extras) {
        setExist((extras != null)? true : false);
        this.extras = extras;
    }

    public void setUri(Uri uri){
        this.uri = uri;
    }

    public Uri getUri(){
        return uri;
    }

    public String getShortcutUrl() {
        return shortcutUrl;
    }

    public void setShortcutUrl(String shortcutUrl) {
        this.shortcutUrl = shortcutUrl;
    }
}
