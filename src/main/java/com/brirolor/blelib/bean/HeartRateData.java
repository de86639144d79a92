/*
 * Plain holder of one heart-rate reading: a long timestamp, the rate and a mode, all zero until
 * set.
 */
package com.brirolor.blelib.bean;

/** One heart-rate reading of the watch (time in seconds since the epoch). */
public class HeartRateData {
    /**
     * Seconds, not milliseconds: multiply by 1000 for java.util.Date.
     */
    private long timeSeconds;
    private int heartRate;
    private int mode;

    public long getTimeSeconds() {
        return timeSeconds;
    }

    public void setTimeSeconds(long timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
