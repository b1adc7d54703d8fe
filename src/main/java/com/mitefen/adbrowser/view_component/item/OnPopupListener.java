/*
 * Callback told when a popup closes, with activity, tag and result.
 */
package com.mitefen.adbrowser.view_component.item;

import android.app.Activity;

public interface OnPopupListener
{
    public void onPopupDismiss(Activity activity, String tag, boolean result);
}
