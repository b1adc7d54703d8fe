package io.draveza.service.main.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

/**
 * Parses a response as JSON and calls the matching onSuccess / onFailure. By default the callbacks
 * are posted to the looper of the thread that created the handler (when it has one); in
 * synchronous mode they run on the thread that completed the request.
 */
public class AsyncHandler implements ResponseCallback {
    private Handler handler;

    public AsyncHandler() {
        setUseSynchronousMode(false);
    }

    public void setUseSynchronousMode(boolean synchronous) {
        Looper looper = Looper.myLooper();
        handler = synchronous || looper == null ? null : new Handler(looper);
    }

    @Override
    public void onResponse(final int statusCode, final Header[] headers, final byte[] body, final Throwable error) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                deliver(statusCode, headers, body, error);
            }
        };
        if (handler != null) {
            handler.post(delivery);
        } else {
            delivery.run();
        }
    }

    private void deliver(int statusCode, Header[] headers, byte[] body, Throwable error) {
        String text = body != null ? new String(body, StandardCharsets.UTF_8).trim() : "";
        Object json;
        try {
            json = text.isEmpty() ? null : new JSONTokener(text).nextValue();
        } catch (Exception e) {
            json = text;
            if (error == null) {
                onFailure(statusCode, headers, text, e);
                return;
            }
        }
        if (error == null) {
            if (json instanceof JSONObject || json == null) {
                onSuccess(statusCode, headers, (JSONObject) json);
            } else if (json instanceof JSONArray) {
                onSuccess(statusCode, headers, (JSONArray) json);
            } else {
                onSuccess(statusCode, headers, text);
            }
        } else if (json instanceof JSONObject) {
            onFailure(statusCode, headers, error, (JSONObject) json);
        } else if (json instanceof JSONArray) {
            onFailure(statusCode, headers, error, (JSONArray) json);
        } else {
            onFailure(statusCode, headers, text, error);
        }
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
    }

    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
    }

    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }
}
