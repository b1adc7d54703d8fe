/*
 * Wraps org.json access so that missing keys, wrong types or text that will not parse give null,
 * zero or an empty list instead of an exception. Callers must check for null or zero results
 * rather than catch JSONException.
 */
package io.draveza.service.main.helper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A null array gives an empty list, never null. Elements are cast unchecked, so a wrong T only
     * shows up when the caller reads an element.
     */
    public static <T> ArrayList<T> toList(JSONArray array) {
        ArrayList<T> data = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    data.add((T) array.get(i));
                }
            } catch (Exception e) {
            }
        }
        return data;
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {

        try {
            return json.getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the file in a single read sized by available(), decodes the bytes with the platform
     * default charset and parses them as a JSON object. An unreadable file, an I/O error or text
     * that is not a JSON object gives null.
     */
    public static JSONObject readJson(File file) {
        try {
            if (file.canRead()) {
                try {
                    FileInputStream stream = new FileInputStream(file);
                    int size = stream.available();
                    byte[] buffer = new byte[size];
                    stream.read(buffer);
                    stream.close();
                    String data = new String(buffer);
                    return new JSONObject(data);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static JSONObject parseJson(String data) {
        try {
            return new JSONObject(data);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns 0 for a missing key, a non-numeric value and a stored zero alike, so callers cannot
     * tell these cases apart.
     */
    public static int getIntOrDefault(JSONObject item, String key) {

        try {
            return item.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLongOrDefault(JSONObject item, String key) {

        try {
            return item.getLong(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static JSONObject getJsonObject(JSONObject item, String key) {
        try {
            return item.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }
}
