package com.mitefen.adbrowser.manager.naver;

/**
 * Static OAuth client settings for Naver login: a client id, a client secret, and the client name
 * "ADBrowser".
 */
public class NaverInfo {

    public static final String OAUTH_CLIENT_ID = "YOUR_NAVER_CLIENT_ID";
    public static final String OAUTH_CLIENT_SECRET = "YOUR_NAVER_CLIENT_SECRET";
    public static final String OAUTH_CLIENT_NAME = "ADBrowser";

}
