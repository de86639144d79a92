/*
 * Pairs a day label with its selected flag, both public and mutable.
 */
package com.pelledor.smartbox.bean;

public class RepeatDayBean {
    public String day;
    public boolean selected;

    public RepeatDayBean(String day, boolean selected) {
        this.day = day;
        this.selected = selected;
    }
}
