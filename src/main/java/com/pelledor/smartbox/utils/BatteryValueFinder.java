package com.pelledor.smartbox.utils;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BatteryValueFinder {

    /**
     * Keys are tried in this order and the first usable value wins, so the order sets priority.
     */
    public static final List BATTERY_KEYS = kotlin.collections.CollectionsKt.listOf(new String[]{"deviceBatteryValue", "batteryValue", "deviceBattery", "battery", "electricQuantity"});

    /** Returns the first non-blank value stored under one of the battery keys, or null. */
    public static String findBatteryValue(Map device) {
        Iterator it = BATTERY_KEYS.iterator();
        while (it.hasNext()) {
            String value = null;
            Object raw = device.get((String) it.next());
            // Non-string values are read through toString(). A value that is blank counts as
            // missing and the next key is tried.
            if (raw != null) {
                value = raw.toString();
                if (value != null && StringsKt.isBlank(value)) {
                    value = null;
                }
            }
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
