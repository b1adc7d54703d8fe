/*
 * Request body carrying a single gender string; nothing here checks its value.
 */
package com.mitefen.adbrowser.model.request;

public class ReqGender {

    public String gender;

    public ReqGender() {
    }

    public ReqGender(String gender) {
        this.gender = gender;
    }
}
