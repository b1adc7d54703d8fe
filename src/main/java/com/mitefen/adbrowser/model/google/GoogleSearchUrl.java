/*
 * Holds a type string and a template string for the search URL.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchUrl {

    public String type;
    public String template;
}
