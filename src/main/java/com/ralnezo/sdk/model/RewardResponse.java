package com.ralnezo.sdk.model;

/** Answer to a completion or an action. */
public class RewardResponse extends GadResponse {
    private Participation participation;

    public Participation getParticipation() {
        return participation;
    }
}
