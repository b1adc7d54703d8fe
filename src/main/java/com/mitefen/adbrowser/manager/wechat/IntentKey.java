package com.mitefen.adbrowser.manager.wechat;

/**
 * Intent extra keys that carry a WeChat auth code or an error code.
 */
public class IntentKey {

    public static final String WE_CHAT_AUTH_CODE = "we_chat_auth_code";
    public static final String WE_CHAT_ERROR_CODE = "we_chat_error_code";
}
