package com.ralnezo.sdk.service;

import androidx.lifecycle.LiveData;

import com.ralnezo.sdk.model.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets GadService return LiveData&lt;ApiResponse&lt;T&gt;&gt;: the call starts when the LiveData first gets an active
 * observer, and its outcome is posted once.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type apiType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(apiType) != ApiResponse.class || !(apiType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold an ApiResponse<T>");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) apiType);
        return new CallAdapter<Object, LiveData<ApiResponse<Object>>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public LiveData<ApiResponse<Object>> adapt(Call<Object> call) {
                return new CallLiveData(call);
            }
        };
    }

    static class CallLiveData extends LiveData<ApiResponse<Object>> {
        final Call<Object> call;
        final AtomicBoolean started = new AtomicBoolean();

        CallLiveData(Call<Object> call) {
            this.call = call;
        }

        @Override
        protected void onActive() {
            if (started.compareAndSet(false, true)) {
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        postValue(new ApiResponse<>(response));
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        postValue(new ApiResponse<>(t));
                    }
                });
            }
        }
    }
}
