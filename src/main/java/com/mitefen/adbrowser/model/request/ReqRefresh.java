/*
 * Request body holding one refresh token, with no empty constructor.
 */
package com.mitefen.adbrowser.model.request;

public class ReqRefresh {

    public String refreshToken;

    public ReqRefresh(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
