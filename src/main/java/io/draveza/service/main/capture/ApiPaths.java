package io.draveza.service.main.capture;

/**
 * Format strings for String.format; each %s is filled in order. The fields are non-final, so the
 * base URLs can be replaced at runtime.
 */
@SuppressWarnings("unused")
public class ApiPaths {
    public static String BASE_URL = "https://api2.service.example";
    public static String ALT_BASE_URL = "https://apis.partner.example";
    public static String VIEW_PATH = "/v2/a/%s/v";
    public static String OPEN_PATH = "/v2/a/%s/o";
    public static String SCREEN_PATH = "/v2/a/%s/s/%s/%s";
    public static String SCREEN_CLOSE_PATH = "/v2/a/%s/s/%s/%s/c";
    public static String GROUP_PATH = "/v2/a/%s/g";
    public static String INFO_PATH = "/v2/a/%s/i";
    public static String SCREENSHOT_PATH = "/v2/a/%s/ss";
}
