/*
 * Describes the query behind the current results; count and startIndex are ints, so absent values
 * read as zero.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchRequest {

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
