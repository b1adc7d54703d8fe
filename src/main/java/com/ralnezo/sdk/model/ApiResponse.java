package com.ralnezo.sdk.model;

import java.io.IOException;

import retrofit2.Response;

/**
 * The outcome of one call to the ad server: the HTTP code, the parsed body of a successful answer, or the reason of a
 * failure (an error body, or the message of the exception that stopped the call, with code 500).
 */
public class ApiResponse<T> {
    public T body;
    public int code;
    public String errorMessage;

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
        } else {
            try {
                errorMessage = response.errorBody() != null ? response.errorBody().string() : response.message();
            } catch (IOException e) {
                errorMessage = e.getMessage();
            }
        }
    }

    public ApiResponse(Throwable error) {
        code = 500;
        errorMessage = String.valueOf(error.getMessage());
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
