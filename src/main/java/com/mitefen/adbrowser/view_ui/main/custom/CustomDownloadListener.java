package com.mitefen.adbrowser.view_ui.main.custom;

import android.webkit.DownloadListener;

import com.mitefen.adbrowser.model.DownloadData;

/**
 * Hands a download that a page starts to the tab as a DownloadData.
 */
public class CustomDownloadListener implements DownloadListener {

    public interface CustomDownloadListenerInterface {
        void onDownloadStart(Object object);
    }

    private final CustomDownloadListenerInterface listener;

    public CustomDownloadListener(CustomDownloadListenerInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        listener.onDownloadStart(new DownloadData(url, userAgent, contentDisposition, mimetype));
    }
}
