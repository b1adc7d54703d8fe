/*
 * Describes the next result page with the same fields as GoogleSearchRequest; count and startIndex
 * are ints, so absent values read as zero.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchNextPage {

    public String title;
    public String totalResults;
    public String searchTerms;
    public int count;
    public int startIndex;
    public String inputEncoding;
    public String outputEncoding;
    public String safe;
    public String cx;
}
