package io.draveza.service.main.key;

import java.io.Serializable;

/**
 * The API key and the endpoint URLs built from it. Serializable, because SessionData keeps the
 * client of each session in its i.txt.
 */
public interface IDravezaAPI extends Serializable {
    String getAPIKey();

    String getBaseURL();

    String getSessionCloseUrl(String appKey, String sessionId);

    String getSessionOpenUrl(String appKey, String sessionId);

    String getUploadIconUrl();

    String getUploadObjectScreenShotUrl();

    String getUploadScreenInfoUrl();

    String getUploadScreenShotUrl();

    String getUploadScrollScreenShotUrl(String timeStamp);
}
