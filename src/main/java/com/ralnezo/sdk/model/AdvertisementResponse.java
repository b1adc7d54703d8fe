package com.ralnezo.sdk.model;

/** One ad, asked for by its key. */
public class AdvertisementResponse extends GadResponse {
    private Advertisement advertisement;

    public Advertisement getAdvertisement() {
        return advertisement;
    }
}
