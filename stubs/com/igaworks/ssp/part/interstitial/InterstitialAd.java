/*
 * Plain stand-in for the IGAW SSP interstitial ad (com.igaworks.ssp), an ad service that no registry serves and that
 * is not rebuilt: once IgawSSP.init has run and a placement is set, loadAd() readies a placeholder, and showAd()
 * shows it as a dialog that a tap closes; each load shows once.
 */
package com.igaworks.ssp.part.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.igaworks.ssp.IgawSSP;

public class InterstitialAd {
    private final Context context;
    private String placementId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = IgawSSP.isInitialized() && placementId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = new TextView(context);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(255, 214, 0));
        ad.setTextColor(Color.BLACK);
        ad.setText("AD · " + placementId + "\n✕");
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.show();
    }
}
