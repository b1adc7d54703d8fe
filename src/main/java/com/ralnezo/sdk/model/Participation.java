package com.ralnezo.sdk.model;

/** The participation group (filter1) an ad counts for: one ad per group and user. */
public class Participation {
    private String filter1;

    public String getFilter1() {
        return filter1;
    }
}
