package com.mitefen.adbrowser.model.google;

import java.util.HashMap;
import java.util.List;

/**
 * Structured page data for one result: lists of thumbnails, images, places and webpages, plus a
 * string-to-string map of meta tags.
 */
public class GoogleSearchPagemap {

    public List<GoogleSearchCseThumbnail> cse_thumbnail;
    public List<GoogleSearchCseImage> cse_image;
    public List<GoogleSearchPlace> place;
    public List<GoogleSearchWebpage> webpage;
    public HashMap<String, String> metatags;
}
