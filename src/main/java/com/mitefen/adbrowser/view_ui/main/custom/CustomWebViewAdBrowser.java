package com.mitefen.adbrowser.view_ui.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a browser tab. FragmentWeb sets its clients and settings.
 */
public class CustomWebViewAdBrowser extends WebView {

    public CustomWebViewAdBrowser(Context context) {
        super(context);
    }

    public CustomWebViewAdBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebViewAdBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
