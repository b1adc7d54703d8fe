package com.mitefen.adbrowser.model.ad;

/**
 * The user data handed to the offerwall (gender "M" / "F", age in years).
 */
public class AdUserInfo {
    public String userIdx;
    public String userGender;
    public int userAge;

    public AdUserInfo(String userIdx, String userGender, int userAge) {
        this.userIdx = userIdx;
        this.userGender = userGender;
        this.userAge = userAge;
    }
}
