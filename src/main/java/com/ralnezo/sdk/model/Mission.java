package com.ralnezo.sdk.model;

/** A submitted mission, waiting for review. */
public class Mission {
    private Advertisement advertisement;
    private String date;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public String getDate() {
        return date;
    }
}
