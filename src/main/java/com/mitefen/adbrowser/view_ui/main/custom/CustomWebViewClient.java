package com.mitefen.adbrowser.view_ui.main.custom;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page callbacks of a browser tab. Links that a web view can't show itself (tel:, sms:, market:, intent:, the
 * family app's adball: links) and cuppa.ng links go to the tab as a token with the url; any other link loads in
 * the web view.
 */
public class CustomWebViewClient extends WebViewClient {

    public interface CustomWebViewClientInterface {
        void doUpdateVisitedHistory(String url, boolean isReload);

        void onPageStarted(String url, Bitmap icon);

        void onPageFinished(String url);

        void onReceiveError(int errorCode, String description, String failingUrl);

        void onReceiveError(WebResourceRequest request, WebResourceError error);

        void onReceiveError(WebResourceRequest request, WebResourceResponse errorResponse);

        boolean shouldOverrideUrlLoading(String schemeUrl, String currentUrl);
    }

    private static final String[] SCHEMES = {"tel:", "sms:", "market:", "intent:"};

    private final CustomWebViewClientInterface listener;

    public CustomWebViewClient(CustomWebViewClientInterface listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        for (String scheme : SCHEMES) {
            if (url.startsWith(scheme)) return listener.shouldOverrideUrlLoading(scheme, url);
        }
        if (url.toLowerCase().startsWith("adball:")) return listener.shouldOverrideUrlLoading("ADBALL", url);
        if (url.contains("cuppa.ng")) return listener.shouldOverrideUrlLoading("cuppa.ng", url);
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        listener.doUpdateVisitedHistory(url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted(url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onReceiveError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // the default hands an error of the page itself (not of its parts) to the form above
        super.onReceivedError(view, request, error);
        listener.onReceiveError(request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        listener.onReceiveError(request, errorResponse);
    }
}
