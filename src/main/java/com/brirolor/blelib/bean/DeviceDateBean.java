package com.brirolor.blelib.bean;

/** A date packed by the watch; year counts from 2000. */
public class DeviceDateBean {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** yyyy-MM-dd, the year counted from 2000. */
    public String getFormatDate() {
        return String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d", year + 2000, month, day);
    }
}
