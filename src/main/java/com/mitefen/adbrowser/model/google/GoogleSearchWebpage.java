/*
 * Webpage entry in a page map, holding a name and an image string.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchWebpage {

    public String name;
    public String image;
}
