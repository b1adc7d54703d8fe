package com.ralnezo.sdk.module;

import android.content.Context;

import com.ralnezo.sdk.repo.GadRepository;
import com.ralnezo.sdk.service.GadService;
import com.ralnezo.sdk.service.LiveDataCallAdapterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the GadService for the ad server, or for the debug server while enabled (Gad.useDebugServer). The base URLs
 * are read from the system properties gad.server and gad.debugServer, and default to the SDK's own hosts.
 */
public class DebugServerController {
    public static final String SERVER = "https://api.adsdk.example/";
    public static final String DEBUG_SERVER = "https://dev.adsdk.example/";

    public static boolean enabled;
    public static DebugServerController instance;

    public GadService service;

    public static synchronized DebugServerController getInstance(Context context) {
        if (instance == null) {
            instance = new DebugServerController();
            instance.attach(context);
        }
        return instance;
    }

    /**
     * Builds the service for the server that {@link #enabled} selects. An initialized repository switches to it at once.
     */
    public void attach(Context context) {
        String baseUrl = enabled ? System.getProperty("gad.debugServer", DEBUG_SERVER) : System.getProperty("gad.server", SERVER);
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(new TextPartFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build()
                .create(GadService.class);
        GadRepository repository = GadRepository.sInstance;
        if (repository != null && repository.isValid()) {
            repository.mService = service;
        }
    }

    /**
     * Sends the String and CharSequence parts of a multipart call as plain text.
     */
    static class TextPartFactory extends Converter.Factory {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class && type != CharSequence.class) {
                return null;
            }
            return value -> RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value.toString());
        }
    }
}
