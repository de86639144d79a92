package com.brirolor.blelib.bean;

/** One sleep segment: start and end in minutes of the day, length in minutes, type (10000 = light). */
public class SleepPartData {
    private int startTime;
    private int endTime;
    private int time;
    private int type;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
