package com.mitefen.adbrowser.common.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the search suggestions (GoogleSearchInterface).
 */
public class GoogleSearchService {

    /**
     * System property that points the suggestions at another server (for example a local stand-in).
     */
    public static final String SEARCH_URL_PROPERTY = "adbrowser.search.url";
    public static final String SEARCH_URL = "https://www.google.com/";

    public GoogleSearchInterface create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(SEARCH_URL_PROPERTY, SEARCH_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(GoogleSearchInterface.class);
    }
}
