/*
 * Wraps a single total prize value kept as a string; the no-arg constructor leaves it null.
 */
package com.mitefen.adbrowser.model;

public class LottoPrize {

    public String totalPrize;

    public LottoPrize(){

    }

    public LottoPrize(String totalPrize) {
        this.totalPrize = totalPrize;
    }

    public String getTotalPrize() {
        return totalPrize;
    }

    public void setTotalPrize(String totalPrize) {
        this.totalPrize = totalPrize;
    }
}
