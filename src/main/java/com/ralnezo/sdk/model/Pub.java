package com.ralnezo.sdk.model;

/** Who offers an ad; "GAD" marks the SDK's own ads, shown in the banner. */
public class Pub {
    private String offer;

    public String getOffer() {
        return offer;
    }
}
