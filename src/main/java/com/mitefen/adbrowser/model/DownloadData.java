package com.mitefen.adbrowser.model;

/**
 * A download that the web page started (the arguments of DownloadListener.onDownloadStart).
 */
public class DownloadData {
    public String url;
    public String userAgent;
    public String contentDisposition;
    public String mimeType;

    public DownloadData(String url, String userAgent, String contentDisposition, String mimeType) {
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }
}
