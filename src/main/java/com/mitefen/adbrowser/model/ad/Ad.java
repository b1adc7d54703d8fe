package com.mitefen.adbrowser.model.ad;

/**
 * A news ad from GET /news. category is not sent by the server: the app sets it to where the ad
 * was shown (MAIN_BOTTOM, SYSTEM_ALERT, KEYBOARD_AREA) before it reports a join.
 */
public class Ad {
    public String nid;
    public String title;
    public String link;
    public String category;
}
