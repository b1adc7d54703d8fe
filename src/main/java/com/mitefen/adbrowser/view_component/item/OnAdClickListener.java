/*
 * Callback that receives the Ad whose line the user tapped.
 */
package com.mitefen.adbrowser.view_component.item;

import com.mitefen.adbrowser.model.ad.Ad;

public interface OnAdClickListener
{
    public void onAdClicked(Ad data);
}
