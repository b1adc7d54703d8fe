/*
 * Holds one recent search query with its time as epoch milliseconds; both query constructors stamp
 * REG_DATE with the current time, and only the two-argument one sets ID.
 */
package com.mitefen.adbrowser.service.sqlite.model;

import java.util.Calendar;

/**
 * 최근 검색어 모델
 */

public class Recently {
    public Integer ID;
    public String QUERY;
    public Long REG_DATE;
    public boolean isDate = false;

    public Recently(Integer id, String query) {
        ID = id;
        QUERY = query;
        REG_DATE = Calendar.getInstance().getTimeInMillis();
    }

    public Recently(){

    }

    public Recently(String query) {
        QUERY = query;
        REG_DATE = Calendar.getInstance().getTimeInMillis();
    }
}
