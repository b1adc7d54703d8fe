package com.ralnezo.sdk.model;

import com.ralnezo.sdk.filter.Target;

/** One ad of the list. target is null for an ad that every user may see. */
public class Advertisement {
    private String key;
    private String title;
    private int point;
    private AdvertisementDetail detail;
    private Pub pub;
    private Target target;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getPoint() {
        return point;
    }

    public AdvertisementDetail getDetail() {
        return detail;
    }

    public Pub getPub() {
        return pub;
    }

    public Target getTarget() {
        return target;
    }
}
