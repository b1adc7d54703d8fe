package io.draveza.service.main.http;

import android.content.Context;

import org.apache.http.HttpEntity;

/**
 * Sends HTTP requests; the callback is called once per request.
 */
public interface HttpClient {
    /** a header sent with every later request */
    void addHeader(String name, String value);

    /** retries after a failed connection, each after waiting retryDelayMs */
    void setMaxRetriesAndTimeout(int retries, int retryDelayMs);

    /** connect and read timeout */
    void setTimeout(int timeoutMs);

    void post(Context context, String url, HttpEntity entity, String contentType, ResponseCallback callback);

    /** a multipart/form-data POST */
    void post(String url, RequestParams body, ResponseCallback callback);

    void get(String url, ResponseCallback callback);
}
