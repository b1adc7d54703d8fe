package com.mitefen.adbrowser.manager.wechat;

/**
 * Request code 1001 for a WeChat login result; it is package-private, so only code in this package
 * can use it.
 */
public class ActivityReqCode {

    static final int WE_CHAT_LOGIN = 1001;
}
