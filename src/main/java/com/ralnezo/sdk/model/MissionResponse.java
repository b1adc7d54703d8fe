package com.ralnezo.sdk.model;

/** Answer to a mission submission. */
public class MissionResponse extends GadResponse {

}
