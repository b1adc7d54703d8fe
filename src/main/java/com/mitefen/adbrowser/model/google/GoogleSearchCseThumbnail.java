/*
 * Thumbnail entry in a page map; width and height are kept as strings, not numbers.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchCseThumbnail {

    public String src;
    public String width;
    public String height;
}
