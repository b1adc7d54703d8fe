package com.ralnezo.sdk.model;

/** Answer to a join; code 22 means the user already took part in the ad's group. */
public class JoinResponse extends GadResponse {
    private Join join;
    private Participation participation;

    public Join getJoin() {
        return join;
    }

    public Participation getParticipation() {
        return participation;
    }
}
