package com.ralnezo.sdk.model;

/** Points earned for an ad. */
public class Reward {
    private Advertisement advertisement;
    private int point;
    private String date;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public int getPoint() {
        return point;
    }

    public String getDate() {
        return date;
    }
}
