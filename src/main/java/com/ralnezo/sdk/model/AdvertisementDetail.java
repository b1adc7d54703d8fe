package com.ralnezo.sdk.model;

/** An ad's texts and links: url is the page to visit, mission the task of a mission ad, data4 its participation group. */
public class AdvertisementDetail {
    private String description;
    private String image1;
    private String data4;
    private String url;
    private String mission;

    public String getDescription() {
        return description;
    }

    public String getImage1() {
        return image1;
    }

    public String getData4() {
        return data4;
    }

    public String getUrl() {
        return url;
    }

    public String getMission() {
        return mission;
    }
}
