package com.ralnezo.sdk.model;

import java.util.List;

/** The user's submitted missions. */
public class MissionListResponse extends GadResponse {
    private List<Mission> items;

    public List<Mission> getItems() {
        return items;
    }
}
