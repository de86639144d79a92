package com.brirolor.blelib;

import com.brirolor.blelib.bean.DeviceFunBean;

import java.util.ArrayList;
import java.util.List;

/** What the connected watch reported about itself: protocol version, functions, battery, languages. */
public final class BleDeviceConfig {
    public static int PROTOCOL_VERSION = 0;
    public static DeviceFunBean deviceFun;
    public static int DEVICE_BATTERY = -1;
    public static String btMac;
    public static final List<Integer> LanguageCodeList = new ArrayList<>();

    private BleDeviceConfig() {
    }
}
