package com.ralnezo.sdk.model;

import java.util.List;

/** The user's rewards. */
public class RewardListResponse extends GadResponse {
    private List<Reward> items;

    public List<Reward> getItems() {
        return items;
    }
}
