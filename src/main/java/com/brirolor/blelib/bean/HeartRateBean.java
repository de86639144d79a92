/*
 * Holds one day of heart-rate readings as a date string and a list of HeartRateData; both stay
 * null until set, and the setter keeps the caller's list itself.
 */
package com.brirolor.blelib.bean;

/** Heart-rate readings of one day. */
public class HeartRateBean {
    private String date;
    private java.util.List<HeartRateData> hrDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<HeartRateData> getHrDataList() {
        return hrDataList;
    }

    public void setHrDataList(java.util.List<HeartRateData> hrDataList) {
        this.hrDataList = hrDataList;
    }
}
