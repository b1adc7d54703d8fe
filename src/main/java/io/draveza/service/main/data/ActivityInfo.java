/*
 * Pairs an Activity with a class name and an active flag, all set once in the constructor and only
 * read back through getters.
 */
package io.draveza.service.main.data;

import android.app.Activity;

public class ActivityInfo {

    private Activity activity;
    private String className;
    private boolean active;

    public ActivityInfo(Activity activity, String className, boolean active) {
        this.activity = activity;
        this.className = className;
        this.active = active;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getClassName() {
        return className;
    }

    public boolean isActive() {
        return active;
    }
}
