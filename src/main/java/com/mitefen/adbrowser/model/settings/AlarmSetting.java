/*
 * Holds one alarm setting as a type code and a use value, both strings; unlike ReqAlarmSetting it
 * has no empty constructor and no boolean form.
 */
package com.mitefen.adbrowser.model.settings;

public class AlarmSetting {

    // 알람 설정 코드
    public String alramTypeCd;

    // 알람 설정 값
    public String useYn;

    public AlarmSetting(String alramTypeCd, String useYn) {
        this.alramTypeCd = alramTypeCd;
        this.useYn = useYn;
    }

    public String getAlramTypeCd() {
        return alramTypeCd;
    }

    public void setAlramTypeCd(String alramTypeCd) {
        this.alramTypeCd = alramTypeCd;
    }

    public String getUseYn() {
        return useYn;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }
}
