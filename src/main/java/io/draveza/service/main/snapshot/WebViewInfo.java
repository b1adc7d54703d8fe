/*
 * Records one WebView seen during a view walk: its depth, scroll position, size, on-screen
 * location and whether its page has loaded. Size and location are copied into fresh arrays.
 * getIdentityKey ties the record to the exact WebView object.
 */
package io.draveza.service.main.snapshot;

import android.webkit.WebView;

public class WebViewInfo {

    private int scrollY;
    private int[] size;
    private WebView webView;
    private int depth;
    private int[] location = new int[2];
    private boolean loaded;

    public WebViewInfo(WebView webView) {
        this.webView = webView;
    }

    public int getScrollY() {
        return this.scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public void setDirty(boolean str) {
    }

    /**
     * Copies the first two entries, width and height, so later changes to the caller's array do
     * not leak in. The array needs at least two elements.
     */
    public void setSize(int[] sizes) {
        this.size = new int[]{sizes[0], sizes[1]};
    }

    /**
     * Returns 0 until setSize has been called; the same holds for getHeight.
     */
    public int getWidth() {
        if (this.size != null) {
            return this.size[0];
        }
        return 0;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getHeight() {
        if (this.size != null) {
            return this.size[1];
        }
        return 0;
    }

    /**
     * Uses the identity hash, so the key follows the object rather than its content, though
     * distinct objects can still share a hash.
     */
    public String getIdentityKey() {
        return String.valueOf(System.identityHashCode(this.webView));
    }

    public WebView getWebView() {
        return this.webView;
    }

    public int getDepth() {
        return this.depth;
    }

    /**
     * Copies the on-screen position (left, top).
     */
    public void setLocation(int[] location) {
        this.location = new int[]{location[0], location[1]};
    }

    public int getLeft() {
        return this.location[0];
    }

    public int getTop() {
        return this.location[1];
    }

    /**
     * Set once the page has finished loading, after the tracking script was injected.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return this.loaded;
    }
}
