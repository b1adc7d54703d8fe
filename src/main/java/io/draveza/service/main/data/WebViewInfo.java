/*
 * Pairs a WebView with the WebViewClient given for it, both stored in the constructor and exposed
 * only through getters.
 */
package io.draveza.service.main.data;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewInfo {

    private WebViewClient client;
    private WebView webView;

    public WebViewInfo(WebView webView, WebViewClient client) {
        this.client = client;
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public WebViewClient getClient() {
        return client;
    }
}
