/*
 * Holds one day of blood-pressure readings as a date string and a list of BloodPressureData; both
 * stay null until set, and the setter keeps the caller's list itself.
 */
package com.brirolor.blelib.bean;

/** Blood-pressure readings of one day. */
public class BloodPressureBean {
    private String date;
    private java.util.List<BloodPressureData> bpDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<BloodPressureData> getBpDataList() {
        return bpDataList;
    }

    public void setBpDataList(java.util.List<BloodPressureData> bpDataList) {
        this.bpDataList = bpDataList;
    }
}
