package io.draveza.service.main.http;

import org.apache.http.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a successful response's body into the given file (making its folders), then calls
 * onSuccess; any other outcome calls onFailure. Called on the thread that completed the request.
 */
public abstract class FileHandler implements ResponseCallback {
    private final File file;

    public FileHandler(File file) {
        this.file = file;
    }

    @Override
    public void onResponse(int statusCode, Header[] headers, byte[] body, Throwable error) {
        if (error == null) {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (body != null) {
                    out.write(body);
                }
            } catch (IOException e) {
                error = e;
            }
        }
        if (error == null) {
            onSuccess(statusCode, headers, file);
        } else {
            onFailure(statusCode, headers, error, file);
        }
    }

    public abstract void onSuccess(int statusCode, Header[] headers, File response);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, File file);
}
