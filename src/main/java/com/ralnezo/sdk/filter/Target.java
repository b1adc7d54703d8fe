package com.ralnezo.sdk.filter;

import android.text.TextUtils;

/**
 * Ad targeting. The user's side is built by Gad.setUserInfo(gender, age); an ad's side comes from the server with a
 * gender and an age range (0 = no bound).
 */
public class Target {
    public String gender;
    public int age;
    public int minAge;
    public int maxAge;

    public Target(String gender, int age) {
        this.gender = gender;
        this.age = age;
    }

    /**
     * Whether the user fits this ad's target. Without user info no targeted ad fits.
     */
    public boolean isValid(Target user) {
        if (user == null) {
            return false;
        }
        if (!TextUtils.isEmpty(gender) && !gender.equalsIgnoreCase(user.gender)) {
            return false;
        }
        return (minAge <= 0 || user.age >= minAge) && (maxAge <= 0 || user.age <= maxAge);
    }
}
