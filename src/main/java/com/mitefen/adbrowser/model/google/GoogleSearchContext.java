/*
 * Holds only the title string of a search response's context section.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchContext {

    public String title;
}
