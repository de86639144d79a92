package com.pelledor.smartbox.bean;

import com.bumptech.glide.d_2;

import p8.a_2;

public enum SmartDeviceCategory {
    RING,
    BLOOD_PRESSURE,
    ELDER_WATCH;

    private static final a_2 $ENTRIES;

    static {
        // Built once from values() at class load and shared by getEntries.
        a_2 entries = d_2.o(values());
        $ENTRIES = entries;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
