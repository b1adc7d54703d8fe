package com.ralnezo.sdk.model;

/** An inquiry the help desk received. */
public class Inquiry {
    private String id;
}
