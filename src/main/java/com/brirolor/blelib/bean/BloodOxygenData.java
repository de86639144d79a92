/*
 * Plain holder of one reading: a long timestamp, the oxygen value and a mode, all zero until set.
 */
package com.brirolor.blelib.bean;

/** One blood-oxygen reading of the watch (time in seconds since the epoch). */
public class BloodOxygenData {
    /**
     * Seconds, not milliseconds: multiply by 1000 before passing it to java.util.Date.
     */
    private long timeSeconds;
    private int bloodOxygen;
    private int mode;

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
