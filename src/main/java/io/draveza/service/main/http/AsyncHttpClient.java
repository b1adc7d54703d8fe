package io.draveza.service.main.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * HttpClient over HttpURLConnection. A request runs on the calling thread, and its callback is
 * called there before the call returns: UploadWorker calls from its own thread, whose looper never
 * runs.
 */
public class AsyncHttpClient implements HttpClient {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int maxRetries = 0;
    private int retryDelayMs = 0;
    private int timeoutMs = 10000;

    /** Writes a request body. */
    private interface BodyWriter {
        void write(OutputStream out) throws IOException;
    }

    @Override
    public synchronized void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public void setMaxRetriesAndTimeout(int retries, int retryDelayMs) {
        this.maxRetries = retries;
        this.retryDelayMs = retryDelayMs;
    }

    @Override
    public void setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void post(Context context, String url, final HttpEntity entity, String contentType, ResponseCallback callback) {
        execute("POST", url, contentType, new BodyWriter() {
            @Override
            public void write(OutputStream out) throws IOException {
                entity.writeTo(out);
            }
        }, callback);
    }

    @Override
    public void post(String url, final RequestParams body, ResponseCallback callback) {
        final String boundary = UUID.randomUUID().toString().replace("-", "");
        execute("POST", url, "multipart/form-data; boundary=" + boundary, new BodyWriter() {
            @Override
            public void write(OutputStream out) throws IOException {
                body.writeTo(out, boundary);
            }
        }, callback);
    }

    @Override
    public void get(String url, ResponseCallback callback) {
        execute("GET", url, null, null, callback);
    }

    private void execute(String method, String url, String contentType, BodyWriter body, ResponseCallback callback) {
        IOException failure = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep(retryDelayMs);
                } catch (InterruptedException e) {
                    break;
                }
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                synchronized (this) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", contentType);
                    try (OutputStream out = connection.getOutputStream()) {
                        body.write(out);
                    }
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                byte[] data = in != null ? readAll(in) : null;
                callback.onResponse(status, responseHeaders(connection), data,
                        status / 100 == 2 ? null : new IOException("HTTP " + status));
                return;
            } catch (IOException e) {
                failure = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        callback.onResponse(0, new Header[0], null, failure != null ? failure : new IOException("interrupted"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private static Header[] responseHeaders(HttpURLConnection connection) {
        List<Header> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() == null) {
                continue; // the status line
            }
            // header names are case-insensitive; the handlers compare them in lower case
            for (String value : field.getValue()) {
                list.add(new BasicHeader(field.getKey().toLowerCase(Locale.ROOT), value));
            }
        }
        return list.toArray(new Header[0]);
    }
}
