package com.mitefen.adbrowser.model.request;

/**
 * WeChat's reply to an authorization code: its access token and the user's openid.
 */
public class ReqCode {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
