package com.ralnezo.sdk.model;

import java.util.List;

/** The ad list and the name of the point unit. */
public class AdvertisementsResponse extends GadResponse {
    private List<Advertisement> items;
    private String unit;

    public List<Advertisement> getItems() {
        return items;
    }

    public String getUnit() {
        return unit;
    }
}
