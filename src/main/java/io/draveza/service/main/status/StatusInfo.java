/*
 * Holds one status result: a code, an expiry in epoch seconds (StatusManager compares it with the
 * current time in seconds), and two string lists. statusUrl is built once, when the class is
 * loaded, from SessionState's API client key, so that client must be set before this class is
 * first used.
 */
package io.draveza.service.main.status;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ApiPaths;

import java.util.ArrayList;

public class StatusInfo {

    public static String statusUrl = ApiPaths.STATUS_URL + SessionState.getInstance().apiClient.getAPIKey()  + "/app";
    int code;
    ArrayList<String> versions;
    ArrayList<String> keys;
    long expiry;

    public StatusInfo(int code, long expiry, ArrayList<String> versions,
                      ArrayList<String> keys) {
        super();
        this.code = code;
        this.expiry = expiry;
        this.versions = versions;
        this.keys = keys;
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

    /**
     * Does nothing; the flag passed in is not stored.
     */
    public void setChecked(boolean b) {
    }

    public int getCode() {
        return code;
    }

    public ArrayList<String> getVersions() {
        return versions;
    }

    public long getExpiry() {
        return expiry;
    }

}
