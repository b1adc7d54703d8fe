/*
 * Plain holder for one tab's index, image URL, favicon bitmap and title, set by the constructor
 * and read through public fields.
 */
package com.mitefen.adbrowser.model.tab;

import android.graphics.Bitmap;

public class TabData {
    public int index;
    public String imgUrl;
    public Bitmap favicon;
    public String title;

    public TabData(int idx, String url, Bitmap icon, String newTitle) {
        index = idx;
        imgUrl = url;
        favicon = icon;
        title = newTitle;
    }
}
