/*
 * Retrofit declarations for two Google calls: a suggestion lookup whose untyped reply arrives as a
 * plain Object, and a custom-search query parsed into GoogleSearch.
 */
package com.mitefen.adbrowser.common.network;

import com.mitefen.adbrowser.model.google.GoogleSearch;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleSearchInterface {

    /**
     * client=firefox is fixed in the path; q and hl are appended after it as further query
     * parameters.
     */
    @GET("/complete/search?client=firefox")
    Single<Object> googleSuggestSearch(@Query("q") String q,
                                       @Query(value = "hl") String hl);

    @GET("/customsearch/v1")
    Single<GoogleSearch> googleApiSearch(@Query("q") String q,
                                         @Query("key") String key,
                                         @Query("cx") String cx,
                                         @Query(value = "alt") String alt);

}
