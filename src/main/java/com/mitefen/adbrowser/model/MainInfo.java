/*
 * Groups main-screen figures as boxed numbers, so each one can be null when unset, plus a nested
 * WinningUser record for a draw winner. Both are mutable beans with public fields and accessors.
 */
package com.mitefen.adbrowser.model;

public class MainInfo {

    /**
     * These fields are boxed Integers, so code that unboxes any of them must check for null first.
     */
    public Integer adballCount;
    public Integer adballPoint;
    public Integer myPoint;
    /**
     * A Long, so large amounts do not overflow int. Unlike the other three fields it has no getter
     * or setter here, so it is read and written through the public field.
     */
    public Long winningAmount;

    /**
     * Leaves every field null.
     */
    public MainInfo() {
    }

    public MainInfo(Integer adballCount, Integer adballPoint, Integer myPoint, Long winningAmount) {
        this.adballCount = adballCount;
        this.adballPoint = adballPoint;
        this.myPoint = myPoint;
        this.winningAmount = winningAmount;
    }

    public Integer getAdballCount() {
        return adballCount;
    }

    public void setAdballCount(Integer adballCount) {
        this.adballCount = adballCount;
    }

    public Integer getAdballPoint() {
        return adballPoint;
    }

    public void setAdballPoint(Integer adballPoint) {
        this.adballPoint = adballPoint;
    }

    public Integer getMyPoint() {
        return myPoint;
    }

    public void setMyPoint(Integer myPoint) {
        this.myPoint = myPoint;
    }

    /**
     * WinningUser is an inner, non-static class, so creating one needs an enclosing MainInfo
     * instance, for example info.new WinningUser().
     */
    public class WinningUser{

        public Integer drawNumber;
        public String name;
        /**
         * A Long like the outer winningAmount, while drawNumber and winningRank are Integers that
         * may be null.
         */
        public Long winningAmount;
        public Integer winningRank;

        /**
         * Leaves all four fields null.
         */
        public WinningUser() {
        }

        public WinningUser(Integer drawNumber, String name, Long winningAmount, Integer winningRank) {
            this.drawNumber = drawNumber;
            this.name = name;
            this.winningAmount = winningAmount;
            this.winningRank = winningRank;
        }

        public Integer getDrawNumber() {
            return drawNumber;
        }

        public void setDrawNumber(Integer drawNumber) {
            this.drawNumber = drawNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getWinningAmount() {
            return winningAmount;
        }

        public void setWinningAmount(Long winningAmount) {
            this.winningAmount = winningAmount;
        }

        public Integer getWinningRank() {
            return winningRank;
        }

        public void setWinningRank(Integer winningRank) {
            this.winningRank = winningRank;
        }
    }
}
