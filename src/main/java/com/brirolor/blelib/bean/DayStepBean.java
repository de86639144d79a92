/*
 * Groups one day's hourly activity: a date string and a list of nested HourDataBean entries, each
 * holding time, step, distance and calorie as ints that start at zero. The list stays null until
 * setHourDataList stores the caller's list itself.
 */
package com.brirolor.blelib.bean;

/** Hourly steps of one day. */
public class DayStepBean {
    private String date;
    private java.util.List<HourDataBean> hourDataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public java.util.List<HourDataBean> getHourDataList() {
        return hourDataList;
    }

    public void setHourDataList(java.util.List<HourDataBean> hourDataList) {
        this.hourDataList = hourDataList;
    }

    /** Steps, distance and calories of one hour of the day. */
    public static class HourDataBean {
        /**
         * No range is enforced here; whatever the setter receives is kept as it is.
         */
        private int time;
        private int step;
        private int distance;
        private int calorie;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }
    }
}
