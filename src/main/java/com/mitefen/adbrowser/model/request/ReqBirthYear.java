/*
 * Request body carrying a birth year, kept as a string rather than a number.
 */
package com.mitefen.adbrowser.model.request;

public class ReqBirthYear {

    public String birthYear;

    public ReqBirthYear() {
    }

    public ReqBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }
}
