package com.mitefen.adbrowser.manager.wechat;

/**
 * Values for the WeChat auth request. APP_ID is also what the app registers with.
 */
public class WeChat {

    public static final String AUTH_SCOPE = "snsapi_userinfo";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String STATE = "none";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * WeChat's OAuth service, which turns an auth code into an access token and the user's openid. The system
     * property points it at another server (for example a local stand-in).
     */
    public static final String OAUTH_URL_PROPERTY = "adbrowser.wechat.url";
    public static final String OAUTH_URL = "https://api.weixin.qq.com/";
}
