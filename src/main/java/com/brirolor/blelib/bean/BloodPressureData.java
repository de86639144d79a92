/*
 * A plain mutable holder for one reading. It keeps a time in seconds, two pressure values, a
 * heart-rate value and two mode codes. Each value has its own getter and setter with no checks or
 * defaults beyond zero.
 */
package com.brirolor.blelib.bean;

public class BloodPressureData {
    /**
     * The parser fills this from a record's four-byte big-endian time field, passing an int that
     * widens to long.
     */
    private long timeSeconds;
    private int bpH;
    private int bpL;
    private int hr;
    private int mode;
    private int testMode;

    public int getBpH() {
        return bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public int getHr() {
        return hr;
    }

    public int getMode() {
        return mode;
    }

    public int getTestMode() {
        return testMode;
    }

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }
}
