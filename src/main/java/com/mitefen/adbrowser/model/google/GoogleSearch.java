/*
 * Root of a search response, nesting the URL, queries, context, totals and result item classes.
 */
package com.mitefen.adbrowser.model.google;

import java.util.List;

public class GoogleSearch {

    public String kind;
    public GoogleSearchUrl url;
    public GoogleSearchQueries queries;
    public GoogleSearchContext context;
    public GoogleSearchInfo searchInformation;
    public List<GoogleSearchItem> items;
}
