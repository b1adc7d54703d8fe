/*
 * Plain stand-in for the IGAW SSP ad SDK's banner sizes (com.igaworks.ssp), which no registry serves.
 */
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50(320, 50);

    public final int width;
    public final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
