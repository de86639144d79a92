/*
 * Holds one night's sleep as a date string and a list of SleepPartData segments; both stay null
 * until set.
 */
package com.brirolor.blelib.bean;

/** Sleep segments of one night. */
public class SleepCwmBean {
    private String date;
    private java.util.List<SleepPartData> partList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<SleepPartData> getPartList() {
        return partList;
    }

    public void setPartList(java.util.List<SleepPartData> partList) {
        this.partList = partList;
    }
}
