package com.mitefen.adbrowser.manager.wechat;

/**
 * Values for the WeChat auth request. APP_ID is also what the app registers with.
 */
public class WeChat {

    public static final String AUTH_SCOPE = "snsapi_userinfo";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String STATE = "none";
}
