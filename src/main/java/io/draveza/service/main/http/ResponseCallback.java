package io.draveza.service.main.http;

import org.apache.http.Header;

/**
 * Receives the outcome of one request from HttpClient.
 */
public interface ResponseCallback {
    /**
     * @param statusCode the HTTP status, 0 when no response arrived
     * @param body the response body, null when none was read
     * @param error null for a 2xx response, else the cause
     */
    void onResponse(int statusCode, Header[] headers, byte[] body, Throwable error);
}
