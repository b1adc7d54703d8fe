package io.draveza.service.main.capture;

/**
 * Format strings for String.format; each %s is filled in order. The fields are non-final, so the
 * base URLs can be replaced at runtime. The system property draveza.base.url, when set, points
 * every host below at one server (a stand-in on this machine).
 */
@SuppressWarnings("unused")
public class ApiPaths {
    public static String BASE_URL = host("https://api2.service.example");
    public static String ALT_BASE_URL = host("https://apis.partner.example");
    public static String SERVICE_STATUS_URL = host("https://cdn.example") + "/sdk-production/service_status.json";
    public static String WEB_SCRIPT_URL = host("https://cdn.example") + "/sdk-production/webview_js/tracker_6.min.js";
    public static String STATUS_URL = host("https://storage.example") + "/status/";
    public static String VIEW_PATH = "/v2/a/%s/v";
    public static String OPEN_PATH = "/v2/a/%s/o";
    public static String SCREEN_PATH = "/v2/a/%s/s/%s/%s";
    public static String SCREEN_CLOSE_PATH = "/v2/a/%s/s/%s/%s/c";
    public static String GROUP_PATH = "/v2/a/%s/g";
    public static String INFO_PATH = "/v2/a/%s/i";
    public static String SCREENSHOT_PATH = "/v2/a/%s/ss";

    private static String host(String url) {
        return System.getProperty("draveza.base.url", url);
    }
}
