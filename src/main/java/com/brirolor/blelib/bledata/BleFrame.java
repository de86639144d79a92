/*
 * Builds outgoing frames and provides the byte helpers the parser uses. buildPacket writes a
 * header byte, a two-byte big-endian length of value length plus 5, then the message type,
 * protocol version, key, a two-byte value length and the value bytes. buildResponse writes the
 * same layout with header 14 and a single result byte. The byte constants are message types and
 * keys for those frames.
 */
package com.brirolor.blelib.bledata;

import com.brirolor.blelib.BleDeviceConfig;

public abstract class BleFrame {
    protected static final byte MSG_PUSH_ID = 0xA;

    protected static final byte DEVICE_FUNCTION_ID = 0x0;
    protected static final byte DEFAULT_KEY = 0x0;

    protected static final byte SYNC_ID = 0x01;
    protected static final byte SYNC_ALL_DATA_KEY = 0x00;
    protected static final byte SYNC_TODAY_DATA_KEY = 0x01;

    protected static final byte SETTING_ID = 0x02;
    protected static final byte SETTING_LANGUAGE_KEY = 0x01;
    protected static final byte SETTING_REALTIME_SPORT_KEY = 0x02;
    protected static final byte SETTING_REALTIME_HEALTH_KEY = 0x03;
    protected static final byte SETTING_USER_INFO_KEY = 0x04;
    protected static final byte SETTING_STEP_TARGET_KEY = 0x05;
    protected static final byte SETTING_INFO_KEY = 0x06;
    protected static final byte SETTING_SYNC_TIME = 0x08;

    protected static final byte SETTING_RESTORE_FACTORY = 0x09;
    protected static final byte SETTING_WEARING = 0x0A;
    protected static final byte SETTING_HEART_RATE_AUTO_TEST = 0x0B;
    protected static final byte SETTING_SEDENTARY_REMIND = 0x0C;
    protected static final byte SETTING_24_HOUR = 0x0D;
    public static final byte SETTING_DND = 0x11;
    public static final byte SETTING_UNIT = 18;
    /**
     * This is 0xE0 written as a signed byte.
     */
    static final byte ACK_HEADER = -32;
    // 结果应答头
    static final byte ACK_RESPONSE_HEADER = 14;
    protected static final byte SETTING_HAND_BRIGHT_KEY = 0x00;

    protected static final byte HEALTH_DATA_ID = 0x3;
    protected static final byte SPORTS_DATA_ID = 0x4;
    public static final byte SETTING_USER_NAME_KEY = 0x20;
    public static final byte SETTING_DRINK_WATER = 0x21;
    protected static final byte TIME_ZONE_ID = 0x9;
    /**
     * Unlike the constants around it, this is a mutable static shared across the process, starting
     * at 0.
     */
    public static int DEVICE_VERSION = 0;
    protected static final byte WEATHER_INFO_ID = 0x5;
    protected static final byte BIND_DEVICE_ID = 0x8;
    protected static final byte CONTROL_DEVICE_ID = 0x6;
    protected static final byte BATTERY_ID = 0x11;

    /**
     * 构建ble数据帧头
     */
    public static byte[] buildPacket(byte type, byte key, byte[] valueData) {
        int valueLength = valueData != null ? valueData.length : 0;
        // A null or empty value gives an 8-byte packet with length field 5. A 3-byte value gives
        // 11 bytes with length field 8.
        byte[] packet = new byte[8 + valueLength];
        packet[0] = ACK_HEADER;
        packet[1] = (byte) ((5 + valueLength) >> 8);
        packet[2] = (byte) ((5 + valueLength) & 0xFF);
        packet[3] = type;
        // Only the low byte of the protocol version is sent.
        packet[4] = (byte) BleDeviceConfig.PROTOCOL_VERSION;
        packet[5] = key;
        packet[6] = (byte) (valueLength >> 8);
        packet[7] = (byte) (valueLength & 0XFF);
        if (valueData != null) {
            System.arraycopy(valueData, 0, packet, 8, valueLength);
        }
        return packet;
    }

    public static byte[] buildResponse(byte msgType, byte key, int result) {
        // Always 9 bytes: length field 6 and value length 1 match buildPacket's layout for a
        // one-byte value, and the result keeps only its low byte.
        return new byte[]{ACK_RESPONSE_HEADER, 0, 6, msgType, (byte) BleDeviceConfig.PROTOCOL_VERSION, key, 0, 1, (byte) result};
    }

    /** Hex text of the bytes, two upper-case digits each. */
    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    /** Big-endian unsigned value of up to four bytes. */
    public static int bytesToInt(byte... data) {
        int value = 0;
        for (byte b : data) {
            // There is no length check, so more than four bytes shifts the earliest ones out. Four
            // bytes whose first has its high bit set give a negative int. For example, {0x01,
            // 0x02} gives 258, and an empty call gives 0.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }
}
