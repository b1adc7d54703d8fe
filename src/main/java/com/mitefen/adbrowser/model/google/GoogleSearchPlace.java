/*
 * Place entry in a page map: name, description and image string.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchPlace {

    public String name;
    public String description;
    public String image;
}
