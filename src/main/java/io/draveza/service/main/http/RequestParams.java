package io.draveza.service.main.http;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of a multipart/form-data body. Adding a part under a name already used replaces it.
 */
public class RequestParams {
    private final Map<String, Object[]> parts = new LinkedHashMap<>();

    public void addPart(String name, String value) {
        parts.put(name, new Object[]{value, "text/plain; charset=UTF-8"});
    }

    public void addPart(String name, JSONObject value) {
        parts.put(name, new Object[]{value.toString(), "application/json; charset=UTF-8"});
    }

    public void addPart(String name, File file) {
        addPart(name, file, "application/octet-stream");
    }

    public void addPart(String name, File file, String contentType) {
        parts.put(name, new Object[]{file, contentType});
    }

    void writeTo(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, Object[]> part : parts.entrySet()) {
            Object value = part.getValue()[0];
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(part.getKey()).append('"');
            if (value instanceof File) {
                head.append("; filename=\"").append(((File) value).getName()).append('"');
            }
            head.append("\r\nContent-Type: ").append(part.getValue()[1]).append("\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (value instanceof File) {
                try (InputStream in = new FileInputStream((File) value)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } else {
                out.write(((String) value).getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
