/*
 * Holds a static device-type code for the watch, readable app-wide.
 */
package com.pelledor.smartbox.wisdom;

public class DeviceType {

    /**
     * 手表
     */
    public static int WISDOM_WATCH_4G;
}
