/*
 * Request body for one alarm setting: a type code plus a use value, which the boolean constructor
 * stores as "Y" or "N".
 */
package com.mitefen.adbrowser.model.settings;

public class ReqAlarmSetting {

    // 알람 설정 코드
    public String alramTypeCd;

    // 알람 설정 값
    public String useYn;

    public ReqAlarmSetting() {
    }

    public ReqAlarmSetting(String alramTypeCd, String useYn) {
        this.alramTypeCd = alramTypeCd;
        this.useYn = useYn;
    }

    /**
     * Maps true to "Y" and false to "N", so a caller holding a switch state need not build the
     * string itself.
     */
    public ReqAlarmSetting(String alramTypeCd, boolean isUsed) {
        this.alramTypeCd = alramTypeCd;
        this.useYn = isUsed ? "Y" : "N";
    }

    public String getAlarmType() {
        return alramTypeCd;
    }

    public void setAlarmType(String alramTypeCd) {
        this.alramTypeCd = alramTypeCd;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }
}
