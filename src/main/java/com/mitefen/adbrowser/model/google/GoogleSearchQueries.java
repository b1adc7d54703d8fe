/*
 * Groups the current request entries and next-page entries as two lists.
 */
package com.mitefen.adbrowser.model.google;

import java.util.List;

public class GoogleSearchQueries {

    public List<GoogleSearchRequest> request;
    public List<GoogleSearchNextPage> nextPage;
}
