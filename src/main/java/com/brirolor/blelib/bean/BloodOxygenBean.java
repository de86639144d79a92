/*
 * Holds one day of blood-oxygen readings as a date string and a list of BloodOxygenData; both stay
 * null until set, and the setter keeps the caller's list itself.
 */
package com.brirolor.blelib.bean;

/** Blood-oxygen readings of one day. */
public class BloodOxygenBean {
    private String date;
    private java.util.List<BloodOxygenData> boDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<BloodOxygenData> getBoDataList() {
        return boDataList;
    }

    public void setBoDataList(java.util.List<BloodOxygenData> boDataList) {
        this.boDataList = boDataList;
    }
}
