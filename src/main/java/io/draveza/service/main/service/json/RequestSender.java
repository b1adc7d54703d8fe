/*
 * Maps integer request types to URLs taken from an IDravezaAPI key, then sends JSON or
 * RequestParams bodies by POST, or plain GETs, through one of two static AsyncHttpClient
 * instances. getUrl resolves the session open, session close and scroll-screenshot URLs from the
 * device id and a track id, and falls back to getUploadUrl for the rest. Every send overload calls
 * createClient first, which picks the client and sets its headers, retries and timeouts before the
 * request is issued.
 */
package io.draveza.service.main.service.json;

import android.content.Context;
import android.text.TextUtils;

import io.draveza.service.main.SdkInterface;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.debug.SessionData;
import io.draveza.service.main.http.AsyncHttpClient;
import io.draveza.service.main.http.RequestParams;
import io.draveza.service.main.http.HttpClient;
import io.draveza.service.main.http.ResponseCallback;
import io.draveza.service.main.key.IDravezaAPI;
import io.draveza.service.main.key.TDCAPI;

import org.apache.http.entity.StringEntity;

public class RequestSender implements SdkInterface {

    /**
     * Both clients are static and shared by every call, so createClient configures them again on
     * each request; closeClient serves only type 122.
     */
    private static AsyncHttpClient sessionClient = new AsyncHttpClient();
    private static AsyncHttpClient closeClient = new AsyncHttpClient();


    /**
     * Types 124, 125, 127 and 128 map to upload URLs; any other type yields an empty string.
     */
    private static String getUploadUrl(int type, IDravezaAPI dravezaKey){
        String url = "";
        switch (type){
            case 125:
                url = dravezaKey.getUploadScreenShotUrl();
                break;
            case 127:
                url = dravezaKey.getUploadObjectScreenShotUrl();
                break;
            case 124:
                url = dravezaKey.getUploadScreenInfoUrl();
                break;
            case 128:
                url = dravezaKey.getUploadIconUrl();
                break;
        }
        return url;
    }


    /**
     * Types 121 to 123 all share the close URL; only 120 to 123 use the device id from
     * SessionState.
     */
    private static String getUrl(int type, IDravezaAPI dravezaKey, String manTrackId) {
        String url = "";
        switch (type) {
            case 129:
                url = dravezaKey.getUploadScrollScreenShotUrl(manTrackId);
                break;
            case 120:
                url = dravezaKey.getSessionOpenUrl(SessionState.getInstance().getDeviceId(), manTrackId);
                break;
            case 121:
            case 122:
            case 123:
                url = dravezaKey.getSessionCloseUrl(SessionState.getInstance().getDeviceId(), manTrackId);
                break;
        }
        // Types without a session url fall back to the upload urls
        if(TextUtils.isEmpty(url)){
            url = getUploadUrl(type, dravezaKey);
        }
        return url;
    }

    /**
     * Resolves the URL through getUrl, so it handles session types as well as upload types, and
     * posts the entity as application/json.
     */
    public static void send(int type, Context context, IDravezaAPI dravezaKey, String manTrackId, StringEntity jsonStringEntity,ResponseCallback responseHandler) {
        String url = getUrl(type, dravezaKey, manTrackId);
        HttpClient client = createClient(type, dravezaKey);
        client.post(context,url,jsonStringEntity, "application/json", responseHandler);
    }

    /**
     * Uses only getUploadUrl, so a session type such as 120 resolves to an empty URL here.
     */
    public static void send(int type, Context context, IDravezaAPI dravezaKey, StringEntity jsonStringEntity,ResponseCallback responseHandler) {
        String url = getUploadUrl(type, dravezaKey);
        HttpClient client = createClient(type, dravezaKey);
        client.post(context,url,jsonStringEntity, "application/json", responseHandler);
    }

    /**
     * The session's API key supplies the URLs, and its session id fills the track id argument of
     * getUrl.
     */
    public static void send(int type, SessionData sessionData, RequestParams file, ResponseCallback responseHandler) {
        String url = getUrl(type, sessionData.getApiKey(), sessionData.getSessionId());
        HttpClient client = createClient(type, sessionData.getApiKey());
        client.post(url, file, responseHandler);
    }

    public static void send(String url, SessionData sessionData, ResponseCallback responseHandler) {
        // Passing -1 matches no type, so GET requests always use sessionClient.
        HttpClient client = createClient(-1, sessionData.getApiKey());
        client.get(url, responseHandler);
    }

    public static void send(String url, IDravezaAPI dravezaKey, ResponseCallback responseHandler) {
        HttpClient client = createClient(-1, dravezaKey);
        client.get(url, responseHandler);
    }


    // Type 122 uses its own client; every other request shares the session client
    private static HttpClient createClient(int type, IDravezaAPI dravezaKey){
        HttpClient client = null;
        try {
            if (type == 122) {
                client = closeClient;
            } else {
                client = sessionClient;
            }
            // The project key header is added only when the key is a TDCAPI.
            if (dravezaKey instanceof TDCAPI) {
                client.addHeader("TDCProjectKey", ((TDCAPI) dravezaKey).getTDCProjectKey());
            }
            if(client != null) {
                // Retries are set to zero, so a failed request is not repeated; the timeout is set
                // to 20000 on every call.
                client.setMaxRetriesAndTimeout(0, 2000);
                client.setTimeout(20000);
            }
            client.addHeader("Connection", "Keep-Alive");
        } catch (Exception e){
        }
        return client;
    }
}
