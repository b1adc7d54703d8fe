package com.ralnezo.sdk.model;

/** Common part of every answer of the ad server: code 0 means success, message tells why not. */
public class GadResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
