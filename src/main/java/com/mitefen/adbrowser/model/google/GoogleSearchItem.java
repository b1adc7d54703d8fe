/*
 * One search result with kind, title and link; each SerializedName key equals its field name, so
 * Gson reads JSON keys of those same names.
 */
package com.mitefen.adbrowser.model.google;

import com.google.gson.annotations.SerializedName;

public class GoogleSearchItem {
    @SerializedName("kind")
    public String kind;

    @SerializedName("title")
    public String title;

    @SerializedName("link")
    public String link;

    public GoogleSearchItem() {
    }

    public GoogleSearchItem(String kind, String title, String link) {
        this.kind = kind;
        this.title = title;
        this.link = link;
    }
}
