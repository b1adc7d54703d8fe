/*
 * Holds an access and refresh token pair plus a newbie flag, as a mutable bean with public fields
 * and matching getters and setters.
 */
package com.mitefen.adbrowser.model;

public class JwtToken {

    public String accessToken;
    public String refreshToken;
    public boolean newbie;

    /**
     * Leaves both tokens null and newbie false, the field defaults.
     */
    public JwtToken(){
    }

    /**
     * The two-token form sets newbie to false explicitly, which matches the default.
     */
    public JwtToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        newbie = false;
    }

    public JwtToken(String accessToken, String refreshToken, boolean newbie) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.newbie = newbie;
    }

    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean isNewbie(){
        return newbie;
    }
    public void setNewbie(boolean newbie){
        this.newbie = newbie;
    }
}
