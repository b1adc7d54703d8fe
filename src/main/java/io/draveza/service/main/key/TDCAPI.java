/*
 * Uses the same URL scheme as DravezaAPI but against ApiPaths.ALT_BASE_URL, with the constructor's
 * appKey stored as the key for every path. getAPIKey reports the key with an "sk_" prefix, while
 * the URLs and getTDCProjectKey use the raw value.
 */
package io.draveza.service.main.key;

import io.draveza.service.main.capture.ApiPaths;

public class TDCAPI implements IDravezaAPI{

    String apiKey = "";
    public static final String HTTP_HEADER_TDCPROJECTKEY = "TDCProjectKey";

    public TDCAPI(String appKey) {
        this.apiKey = appKey;
    }

    /**
     * For example, an instance built with "abc" returns "sk_abc" here, while its URLs contain
     * "abc".
     */
    @Override
    public String getAPIKey() {
        return "sk_"+apiKey;
    }

    @Override
    public String getBaseURL() {
        return ApiPaths.ALT_BASE_URL;
    }

    @Override
    public String getSessionCloseUrl(String appKey, String sessionId) {
        // Path arguments are the raw key, appKey and sessionId, in that order.
        return getBaseURL() + String.format(ApiPaths.SCREEN_CLOSE_PATH, apiKey, appKey, sessionId);
    }

    @Override
    public String getSessionOpenUrl(String appKey, String sessionId) {
        return getBaseURL() + String.format(ApiPaths.SCREEN_PATH, apiKey, appKey, sessionId);
    }

    /**
     * The raw stored key, without the prefix that getAPIKey adds.
     */
    public String getTDCProjectKey(){
        return this.apiKey;
    }

    @Override
    public String getUploadIconUrl() {
        return getBaseURL() + String.format(ApiPaths.INFO_PATH, apiKey);
    }

    @Override
    public String getUploadObjectScreenShotUrl() {
        return getBaseURL() + String.format(ApiPaths.OPEN_PATH, apiKey);
    }

    @Override
    public String getUploadScreenInfoUrl() {
        return getBaseURL() + String.format(ApiPaths.GROUP_PATH, apiKey);
    }


    @Override
    public String getUploadScreenShotUrl() {
        return getBaseURL() + String.format(ApiPaths.VIEW_PATH, apiKey);
    }

    @Override
    public String getUploadScrollScreenShotUrl(String timeStamp) {
        return getBaseURL() + String.format(ApiPaths.SCREENSHOT_PATH, apiKey);
    }


}
