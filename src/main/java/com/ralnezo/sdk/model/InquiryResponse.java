package com.ralnezo.sdk.model;

/** Answer to an inquiry. */
public class InquiryResponse extends GadResponse {
    private Inquiry inquiry;

    public Inquiry getInquiry() {
        return inquiry;
    }
}
