package com.ralnezo.sdk.model;

/** A user's participation in an ad: status 1 once it is complete, tid names the participation. */
public class Join {
    private int status;
    private String tid;
    private Advertisement advertisement;

    public int getStatus() {
        return status;
    }

    public String getTid() {
        return tid;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }
}
