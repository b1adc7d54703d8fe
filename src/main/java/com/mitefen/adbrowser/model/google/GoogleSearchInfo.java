/*
 * Search timing and totals; only searchTime is numeric, the rest stay strings.
 */
package com.mitefen.adbrowser.model.google;

public class GoogleSearchInfo {

    public double searchTime;
    public String formattedSearchTime;
    public String totalResults;
    public String formattedTotalResults;
}
