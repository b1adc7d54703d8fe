package com.mitefen.adbrowser.model.settings;

import java.util.Date;

public class Lotto {

    public Integer lottoRound;    // 응모 가능 회차
    public Date entryStartDate;   // 응모가능 시작일시
    public Date entryEndDate;     // 응모가능 종료일시
    public Date lotteryDate;      // 추첨일시
    /**
     * Long, so this is null when absent, and unboxing without a check throws.
     */
    public Long winMoney;         // 당첨금액
}
