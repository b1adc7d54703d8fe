/*
 * One image entry in a page map, holding only its source string.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchCseImage {

    public String src;
}
