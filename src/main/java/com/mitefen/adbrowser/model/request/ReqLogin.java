package com.mitefen.adbrowser.model.request;

/**
 * Body of POST /auth/login: the account name and its kind (EMAIL, KAKAO, NAVER, WECHAT).
 */
public class ReqLogin {
    public String userName;
    public String userType;

    public ReqLogin(String userName, String userType) {
        this.userName = userName;
        this.userType = userType;
    }
}
