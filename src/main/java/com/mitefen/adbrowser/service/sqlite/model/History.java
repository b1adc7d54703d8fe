/*
 * Holds one history row with its time as epoch milliseconds; the isDate flag lets the same type
 * also stand for a date header entry instead of a page.
 */
package com.mitefen.adbrowser.service.sqlite.model;

import android.net.Uri;

import java.util.Calendar;

/**
 * History Information
 */

public class History {
    public Integer ID;              // ID
    public String URL;              // URL Address
    public String TITLE;            // Title
    public byte[] FAVICON;          // Favicon (bitmap image, byte[])
    public Long REG_DATE;           // Register Date
    public boolean isDate = false;  // 날짜 헤더


    public History() {

    }

    public History(Integer ID) {
        this.ID = ID;
    }

    public History(Integer ID, String URL, String TITLE, byte[] FAVICON, Long REG_DATE) {
        this.ID = ID;
        this.URL = URL;
        this.TITLE = TITLE;
        this.FAVICON = FAVICON;
        this.REG_DATE = REG_DATE;
    }

    public History(Integer ID, String URL, String TITLE, byte[] FAVICON, Long REG_DATE, boolean isDate) {
        this.ID = ID;
        this.URL = URL;
        this.TITLE = TITLE;
        this.FAVICON = FAVICON;
        this.REG_DATE = REG_DATE;
        this.isDate = isDate;
    }

    /**
     * Stamps REG_DATE with the current time in milliseconds and leaves ID null.
     */
    public History(String URL, String TITLE, byte[] FAVICON) {
        this.URL = URL;
        this.TITLE = TITLE;
        this.FAVICON = FAVICON;
        this.REG_DATE = Calendar.getInstance().getTimeInMillis();
    }

    public String getImageUrl() {

        if (this.URL == null)
            return null;

        String url = URL.startsWith("http") ? URL : "https://" + URL;
        Uri uri = Uri.parse(url);
        String returnUrl = uri.getScheme() + "://" + uri.getHost() + "/favicon.ico";

        return returnUrl;
    }
}
