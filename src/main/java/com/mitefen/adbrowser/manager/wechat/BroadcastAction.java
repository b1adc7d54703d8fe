package com.mitefen.adbrowser.manager.wechat;

/**
 * Action string for the broadcast that carries a WeChat auth result.
 */
public class BroadcastAction {
    public static final String WE_CHAT_AUTH_RESULT = "we_chat_auth_result";
}
