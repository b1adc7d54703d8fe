package com.mitefen.adbrowser.common.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the API server (NetworkInterface).
 */
public class NetworkService {

    /**
     * System property that points the app at another API server (for example a local stand-in).
     */
    public static final String API_URL_PROPERTY = "adbrowser.api.url";
    public static final String API_URL = "https://callback.service.example/";

    public NetworkInterface create() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetworkInterface.class);
    }
}
