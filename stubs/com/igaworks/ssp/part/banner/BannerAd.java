/*
 * Plain stand-in for the IGAW SSP banner view (com.igaworks.ssp), an ad service that no registry serves and that is
 * not rebuilt: loadAd() shows a placeholder banner of the asked size, labelled with its placement, once IgawSSP.init
 * has run and a placement is set, and reports the outcome to the callback.
 */
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.IgawSSP;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

public class BannerAd extends FrameLayout {
    private String placementId;
    private AdSize adSize = AdSize.BANNER_320x50;
    private IBannerEventCallbackListener listener;
    private TextView banner;

    public BannerAd(Context context) {
        super(context);
    }

    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setNetworkScheduleTimeout(int seconds) {
    }

    public void setAutoBgColor(boolean auto) {
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        SSPErrorCode error = !IgawSSP.isInitialized() ? SSPErrorCode.NOT_INITIALIZED
                : placementId == null ? SSPErrorCode.NO_PLACEMENT_ID : null;
        if (error == null) {
            if (banner == null) {
                float density = getResources().getDisplayMetrics().density;
                banner = new TextView(getContext());
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.rgb(255, 214, 0));
                banner.setTextColor(Color.BLACK);
                addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density), Gravity.CENTER));
            }
            banner.setText("AD · " + placementId);
        }
        if (listener != null) {
            post(() -> {
                if (error == null) listener.OnBannerAdReceiveSuccess();
                else listener.OnBannerAdReceiveFailed(error);
            });
        }
    }

    public boolean isDisplayed() {
        return banner != null;
    }

    public String getCurrentNetwork() {
        return isDisplayed() ? "placeholder" : "none";
    }

    public void stopAd() {
        removeAllViews();
        banner = null;
    }
}
