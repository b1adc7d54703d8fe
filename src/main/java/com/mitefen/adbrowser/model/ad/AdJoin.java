/*
 * Plain holder for two boolean flags and a nullable Integer, readable through its public fields or
 * through matching getters and setters; the empty constructor leaves both flags false and the
 * point null.
 */
package com.mitefen.adbrowser.model.ad;

public class AdJoin {

    public boolean adballCreated;

    /**
     * Boxed Integer, so it can be null when nothing was set, unlike the two primitive flags.
     */
    public Integer adballPoint;

    public boolean adballPointCreated;

    public AdJoin() {
    }

    public AdJoin(boolean adballCreated, Integer adballPoint, boolean adballPointCreated) {
        this.adballCreated = adballCreated;
        this.adballPoint = adballPoint;
        this.adballPointCreated = adballPointCreated;
    }

    public boolean isAdballCreated() {
        return adballCreated;
    }

    public void setAdballCreated(boolean adballCreated) {
        this.adballCreated = adballCreated;
    }

    public Integer getAdballPoint() {
        return adballPoint;
    }

    public void setAdballPoint(Integer adballPoint) {
        this.adballPoint = adballPoint;
    }

    public boolean isAdballPointCreated() {
        return adballPointCreated;
    }

    public void setAdballPointCreated(boolean adballPointCreated) {
        this.adballPointCreated = adballPointCreated;
    }
}
