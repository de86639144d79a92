package com.brirolor.blelib.enums;

/** State of the watch protocol: idle, or synchronising after notifications are enabled. */
public enum DataStatus {
    IDLE,
    SYNCHRONIZE
}
