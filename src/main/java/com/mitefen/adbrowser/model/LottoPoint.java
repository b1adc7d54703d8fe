/*
 * Carries a ticket count, reward point, max point and ad index, all kept as strings in a mutable
 * bean; no parsing or range checks happen here.
 */
package com.mitefen.adbrowser.model;

public class LottoPoint {

    public String ticketCnt;
    public String rewardPoint;
    public String maxPoint;
    public String adIdx;

    /**
     * Leaves all four fields null.
     */
    public LottoPoint() {

    }

    /**
     * The three-argument form leaves adIdx null; use the four-argument form when an ad index is
     * known.
     */
    public LottoPoint(String ticketCnt, String rewardPoint, String maxPoint) {
        this.ticketCnt = ticketCnt;
        this.rewardPoint = rewardPoint;
        this.maxPoint = maxPoint;
    }

    public LottoPoint(String ticketCnt, String rewardPoint, String maxPoint, String adIdx) {
        this.ticketCnt = ticketCnt;
        this.rewardPoint = rewardPoint;
        this.maxPoint = maxPoint;
        this.adIdx = adIdx;
    }

    public String getTicketCnt() {
        return ticketCnt;
    }

    public void setTicketCnt(String ticketCnt) {
        this.ticketCnt = ticketCnt;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(String rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(String maxPoint) {
        this.maxPoint = maxPoint;
    }

    public String getAdIdx() {
        return adIdx;
    }

    public void setAdIdx(String adIdx) {
        this.adIdx = adIdx;
    }
}
