package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the IGAW SSP banner view (the SDK is served by no registry; an ad service is not
 * rebuilt). For now it is only the view class that activity_main and ActivityMainBinding name; the
 * members ActivityMain calls come with the other IGAW stand-ins.
 */
public class BannerAd extends FrameLayout {

    public BannerAd(Context context) {
        super(context);
    }

    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
