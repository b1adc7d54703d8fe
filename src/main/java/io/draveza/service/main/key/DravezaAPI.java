/*
 * Builds endpoint URLs for the primary service. Each URL is ApiPaths.BASE_URL followed by an
 * ApiPaths format string filled with the stored key and, for session endpoints, the app key and
 * session id. The only instance field is the key, and the class implements Serializable.
 */
package io.draveza.service.main.key;

import io.draveza.service.main.capture.ApiPaths;

import java.io.Serializable;

public class DravezaAPI implements IDravezaAPI, Serializable {
    public String apikey = "";

    public DravezaAPI(String apikey) {
        this.apikey = apikey;
    }

    @Override
    public String getAPIKey() {
        return this.apikey;
    }

    @Override
    public String getBaseURL() {
        return ApiPaths.BASE_URL;
    }

    /**
     * Format arguments are passed in the order key, appKey, sessionId, so the session path
     * templates must take their placeholders in that order.
     */
    @Override
    public String getSessionCloseUrl(String appKey, String sessionId) {
        return getBaseURL() + String.format(ApiPaths.SCREEN_CLOSE_PATH, apikey, appKey, sessionId);
    }

    @Override
    public String getSessionOpenUrl(String appKey, String sessionId) {
        return getBaseURL() + String.format(ApiPaths.SCREEN_PATH, apikey, appKey, sessionId);
    }

    /**
     * Upload endpoints take only the key as their format argument.
     */
    @Override
    public String getUploadIconUrl() {
        return getBaseURL() + String.format(ApiPaths.INFO_PATH, apikey);
    }
    @Override
    public String getUploadObjectScreenShotUrl() {
        return getBaseURL() + String.format(ApiPaths.OPEN_PATH, apikey);
    }
    @Override
    public String getUploadScreenInfoUrl() {
        return getBaseURL() + String.format(ApiPaths.GROUP_PATH, apikey);
    }

    @Override
    public String getUploadScreenShotUrl() {
        return getBaseURL() + String.format(ApiPaths.VIEW_PATH, apikey);
    }

    @Override
    public String getUploadScrollScreenShotUrl(String timeStamp) {
        return getBaseURL() + String.format(ApiPaths.SCREENSHOT_PATH, apikey);
    }
}
