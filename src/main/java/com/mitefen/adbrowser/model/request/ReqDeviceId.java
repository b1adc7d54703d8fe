/*
 * Request body that pairs the current push token with the previous one, so both the new and the
 * old value are sent together; the empty constructor leaves both null until set.
 */
package com.mitefen.adbrowser.model.request;

public class ReqDeviceId {

    public String pushToken;
    public String oldPushToken;

    public ReqDeviceId() {
    }

    public ReqDeviceId(String pushToken, String oldPushToken) {
        this.pushToken = pushToken;
        this.oldPushToken = oldPushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getOldPushToken() {
        return oldPushToken;
    }

    public void setOldPushToken(String oldPushToken) {
        this.oldPushToken = oldPushToken;
    }
}
