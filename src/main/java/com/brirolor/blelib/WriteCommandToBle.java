/*
 * Encodes phone-side commands for the wearable into byte payloads. Each static method wraps its
 * payload with buildPacket, inherited from BleFrame, using a group byte and a key byte, then hands
 * the result to the BleProtocolHandler singleton's sendDataToBle. The class holds no state of its
 * own. Multi-byte numbers are written high byte first, and int arguments sent as a single byte
 * keep only their low 8 bits. unbindDevice needs BleManager.init to have run, and sendMessage
 * depends on BleDeviceConfig.deviceFun to choose the message protocol.
 */
package com.brirolor.blelib;

import android.content.Context;
import android.content.SharedPreferences;

import android.util.Log;
import com.brirolor.blelib.bean.DeviceFunBean;
import com.brirolor.blelib.bledata.BleDataProcessing;
import com.brirolor.blelib.bledata.BleFrame;
import com.brirolor.blelib.bledata.BleProtocolHandler;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;


public class WriteCommandToBle extends BleFrame {

    /**
     * 解绑设备
     */
    public static void unbindDevice() {
        // Fails with a NullPointerException if BleManager.init has not run. The stored bind code
        // is removed first, so the local record is cleared on both paths below.
        Context mContext = BleManager.getInstance().getContext();
        int prefsMode = Context.MODE_PRIVATE;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("lhzl_ble_shared", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove("device_bind_code").apply();
        //设备未连接时直接在本地解绑
        if (BleManager.getInstance().isConnect()) {
            byte[] data = new byte[]{0x01};
            // Unbind travels as group 0x08, key 0x01, with a single 0x01 byte.
            BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x08, (byte) 0x01, data));
        } else {
            BleDataProcessing.getInstance().deviceUnbind();
        }
    }

    /**
     * 寻找设备
     */
    public static void findDevice() {
        byte[] data = new byte[]{0x01};
        // Group 0x06 carries one-shot actions with a single 0x01 byte. Key 0x00 finds the device,
        // and keys 0x04, 0x05 and 0x06 below start heart rate, blood pressure and blood oxygen
        // measurement.
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x06, (byte) 0x00, data));
    }

    /**
     * 获取设备中所有参数
     */
    public static void getSettingInfo() {
        byte[] data = new byte[]{0x01};
        // Group 0x02 holds the settings commands. Key 0x06 asks for all parameters, and the other
        // setters below use the remaining keys of this group.
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x06, data));
    }

    /**
     * 设置手表亮度
     *
     * @param value 亮度等级
     */
    public static void handBright(int value) {
        byte[] data = new byte[]{(byte) value};
        // Only the low 8 bits of value are sent, so 256 arrives as 0.
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x00, data));
    }

    /**
     * 开启测量血氧
     */
    public static void openBloodOxygen() {
        byte[] data = new byte[]{0x01};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x06, (byte) 0x06, data));
    }

    /**
     * 开启测量血压
     */
    public static void openBloodPressure() {
        byte[] data = new byte[]{0x01};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x06, (byte) 0x05, data));
    }

    /**
     * 开启测量心率
     */
    public static void openHeartRate() {
        byte[] data = new byte[]{0x01};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x06, (byte) 0x04, data));
    }

    /**
     * 恢复出厂设置
     */
    public static void restoreFactory() {
        byte[] data = new byte[]{0x01};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x09, data));
    }

    /**
     * 发送多种消息
     *
     * @param callNumber    消息 ID
     * @param notifTime     通知时间
     * @param typeBundlePkg App 包名
     * @param title         标题
     * @param msg           信息内容
     */
    public static void sendMessage(int callNumber, long notifTime, String typeBundlePkg, String title, String msg) {
        // Nothing is sent unless deviceFun is non-null and reports the new message protocol.
        // typeBundlePkg must be non-null, because switching on a null String throws
        // NullPointerException.
        DeviceFunBean deviceFun = BleDeviceConfig.deviceFun;
        if (deviceFun != null) {
            if (deviceFun.isNewMessageProtocol()) {
                //新版消息推送
                int newProtocolType = 0xFF;
                // Maps the notifying app's package to the one-byte source type. Several packages
                // share one code; for example, both WhatsApp packages give 8.
                switch (typeBundlePkg) {
                    case "com.android.contacks":
                        newProtocolType = 0;
                        break;
                    case "com.android.mms":
                    case "com.android.mms.service":
                    case "com.samsung.android.messaging":
                        newProtocolType = 1;
                        break;
                    case "com.tencent.mm":
                        newProtocolType = 2;
                        break;
                    case "com.tencent.mobileqq":
                    case "com.tencent.qqlite":
                    case "com.tencent.timTIM":
                        newProtocolType = 3;
                        break;
                    case "com.facebook.katana":
                        newProtocolType = 4;
                        break;
                    case "com.twitter.android":
                        newProtocolType = 5;
                        break;
                    case "com.skype.raider":
                    case "com.skype.rover":
                        newProtocolType = 6;
                        break;
                    case "com.linkedin.android":
                        newProtocolType = 18;
                        break;
                    case "jp.naver.line.android":
                        newProtocolType = 7;
                        break;
                    case "com.whatsapp":
                    case "com.whatsapp.w4b":
                        newProtocolType = 8;
                        break;
                    case "com.viber.voip":
                    case "com.viber.installer":
                        newProtocolType = 22;
                        break;
                    case "com.kakao.talk":
                        newProtocolType = 9;
                        break;
                    case "com.instagram.android":
                        newProtocolType = 10;
                        break;
                    case "com.toyopagroup.picaboo":
                        newProtocolType = 14;
                        break;
                    case "com.vkontakte.android":
                    case "com.vk.vkclient":
                        newProtocolType = 21;
                        break;
                    case "com.google.android.youtube":
                        newProtocolType = 11;
                        break;
                    case "com.tumblr":
                        newProtocolType = 19;
                        break;
                    case "com.google.android.gm":
                        newProtocolType = 13;
                        break;
                    case "com.facebook.orca":
                        newProtocolType = 12;
                        break;
                    case "com.yahoo.mobile.client.android.flickr":
                        newProtocolType = 20;
                        break;
                    case "com.pinterest":
                    case "com.google.android.apps.dynamite":
                        newProtocolType = 17;
                        break;
                    case "com.zhiliaoapp.musically":
                        newProtocolType = 15;
                        break;
                    case "com.zing.zalo":
                        newProtocolType = 23;
                        break;
                    // Any package not listed gets 255, the same value as the initial 0xFF, which
                    // every branch overwrites.
                    default:
                        newProtocolType = 255;
                        break;
                }
                // Both the numeric type and the raw package name are sent; the name is also
                // encoded into the payload.
                sendMsgNewProtocol(callNumber, newProtocolType, notifTime, typeBundlePkg, title, msg);
            }
        }
    }

    /**
     * 新版消息推送   0x0a 0x00  消息内容字段要编码为UTF-8
     *
     * @param msgId       消息 ID，消息 ID 限定为2字节，标记每一条消息；
     * @param typeBundlePkg 消息来源类型
     * @param notifTimeStamp 消息推送的时间戳；
     * @param packageName 通知来源App包名，UTF-8编码；
     * @param title       标题
     * @param msg         内容
     */
    private static void sendMsgNewProtocol(final int msgId, final int typeBundlePkg, long notifTimeStamp,
                                           String packageName, String title, String msg) {
        // Payload layout: 2-byte id, 4-byte timestamp, 1-byte type, then a 1-byte package length
        // with the package bytes, a 1-byte title length with the title bytes, and a 2-byte content
        // length with the content bytes.
        Log.d("BleLib", "发送消息推送指令 appName: " + packageName + "  title: " + title + "  content: " + msg);
        byte[] packageNameByteArray = packageName.getBytes(StandardCharsets.UTF_8);
        byte[] titleByteArray = title.getBytes(StandardCharsets.UTF_8);
        byte[] msgByteArray = msg.getBytes(StandardCharsets.UTF_8);
        int packageNameByteLength = packageNameByteArray.length;
        // The title is cut to 255 bytes so its length fits the single length byte; the package and
        // content lengths are not capped here.
        int titleByteLength = Math.min(titleByteArray.length, 0xFF);
        int msgByteLength = msgByteArray.length;
        // 11 = 2 (id) + 4 (time) + 1 (type) + 1 (package length) + 1 (title length) + 2 (content length); whole payload is at most 503 bytes
        int maxMessages = 503
                - (packageNameByteLength + titleByteLength + 11);
        byte[] data;
        int index = 0;
        // Example: a 12-byte package and a 5-byte title give maxMessages = 503 - 28 = 475. A
        // 600-byte message is cut to 475 bytes, making data 503 bytes long. A 100-byte message is
        // kept whole, making data 128 bytes long.
        if (msgByteLength > maxMessages) {
            //内容超长时截断
            msgByteLength = maxMessages;
            data = new byte[maxMessages + packageNameByteLength + titleByteLength + 11];

        } else {
            data = new byte[msgByteLength + packageNameByteLength + titleByteLength + 11];

        }
        // Only the low 16 bits of msgId are kept, high byte first.
        data[index++] = (byte) (msgId >> 8);
        data[index++] = (byte) (msgId);
        // Only the low 32 bits of notifTimeStamp are sent, high byte first.
        data[index++] = (byte) (notifTimeStamp >> 24);
        data[index++] = (byte) (notifTimeStamp >> 16);
        data[index++] = (byte) (notifTimeStamp >> 8);
        data[index++] = (byte) (notifTimeStamp);
        data[index++] = (byte) (typeBundlePkg);
        //ancs包名
        data[index++] = (byte) (packageNameByteLength);
        System.arraycopy(packageNameByteArray, 0, data, index, packageNameByteLength);
        index += packageNameByteLength;
        //ancs标题
        data[index++] = (byte) (titleByteLength);
        System.arraycopy(titleByteArray, 0, data, index, titleByteLength);
        index += titleByteLength;
        //ancs内容长度
        data[index++] = (byte) (msgByteLength >> 8);
        data[index++] = (byte) (msgByteLength);
        // data was sized for exactly msgByteLength content bytes, so this copies the whole message
        // or, after truncation, only its first maxMessages bytes.
        System.arraycopy(msgByteArray, 0, data, index, data.length - index);
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x0a, (byte) 0x00, data));
    }

    /**
     * Set device time
     */
    public static void setDeviceTime() {
        // Calendar.getInstance gives local time in the default time zone. MONTH is zero-based,
        // hence the +1.
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        int second = mCalendar.get(Calendar.SECOND);
        // bit-packed: year - 2000 (6 bits), month (4), day (5), hour (5), minute (6), second (6)
        byte[] data = new byte[]{
                (byte) ((year - 2000) << 2 | ((month & 0xff) >> 2)),
                (byte) (((month & 0x03) << 6) | (day << 1) | (hour >> 4)),
                (byte) ((hour & 0x0f) << 4 | minute >> 2),
                (byte) ((minute & 0x03) << 6 | second),
        };
        // Example for the last two bytes at 13:45:30: (13 & 0x0f) << 4 | 45 >> 2 gives 0xD0 | 0x0B
        // = 0xDB, and (45 & 0x03) << 6 | 30 gives 0x40 | 0x1E = 0x5E.
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x08, data));
    }

    /**
     * Set automatic heart rate monitoring interval
     *
     * @param onOff       Set switch
     * @param startHour   start time hour
     * @param startMinute start time minute
     * @param endHour     end time hour
     * @param endMinute   end time minute
     * @param span        Measurement interval
     */
    public static void setHeartAuto(boolean onOff, int startHour, int startMinute, int endHour, int endMinute, int span) {
        // Byte 0 is the switch and byte 1 stays zero. Bytes 2–3 hold span, bytes 4–5 the start and
        // bytes 6–7 the end, each as minutes since midnight.
        byte[] data = new byte[8];
        data[0] = (byte) (onOff ? 1 : 0);
        data[2] = (byte) (span >> 8);
        data[3] = (byte) (span);
        // Example: 08:30 gives 8 * 60 + 30 = 510 = 0x01FE, so bytes 4–5 become 0x01, 0xFE.
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        data[4] = (byte) (start >> 8);
        data[5] = (byte) (start);
        data[6] = (byte) (end >> 8);
        data[7] = (byte) (end);
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x0b, data));
    }

    /**
     * 时间单位设置
     *
     * @param is24Hours 是否 24 小时制
     */
    public static void setHourUnit(boolean is24Hours) {
        // Sends 1 for the 24-hour clock and 0 otherwise.
        byte[] data = new byte[]{(byte) (is24Hours ? 1 : 0)};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x0d, data));
    }

    /**
     * Set the language
     *
     * @param language language code
     */
    public static void setLanguage(int language) {
        // The language code is sent in one byte.
        byte[] data = new byte[]{(byte) (language)};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x01, data));
    }

    /**
     * 设置用户资料
     *
     * @param gender 性别
     * @param age    年龄
     * @param height 身高
     * @param weight 体重
     */
    public static void setProfile(int gender, int age, int height, int weight) {
        // Packs 32 bits: gender in the top bit, age in 7 bits, height in 9 bits and weight in 10
        // bits, then 5 zero bits. The + only acts as OR while age < 128 and weight < 1024.
        // Example: gender 1, age 30, height 175, weight 70 gives 0x9E, 0x57, 0x88, 0xC0.
        byte[] data = new byte[]{(byte) ((gender << 7) + age),
                (byte) (height >> 1), (byte) (((height & 0x01) << 7) + (weight >> 3)), (byte) ((weight & 0x07) << 5)
        };
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x04, data));
    }

    /**
     * 设置实时运动健康监测数据的采样间隔
     *
     * @param step 采样间隔
     */
    public static void setRealtimeHealth(int step) {
        // Health interval uses key 0x03 and sport interval (below) key 0x02. Each is a single
        // byte, so values above 255 wrap.
        byte[] data = new byte[]{(byte) step};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x03, data));
    }

    public static void setRealtimeSport(int step) {
        byte[] data = new byte[]{(byte) step};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x02, data));
    }

    /**
     * Device time zone settings
     *
     * @param offsetHour time zone offset in hours; the sign is sent as a separate flag byte
     */
    public static void setTimeZone(int offsetHour) {
        // Byte 0 is the sign flag (0 for zero or east, 1 for negative) and byte 1 the magnitude,
        // in whole hours only. Example: -5 becomes 0x01, 0x05.
        byte[] data = new byte[]{(byte) (offsetHour >= 0 ? 0x00 : 0x01), (byte) (Math.abs(offsetHour))};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x09, (byte) 0x00, data));
    }

    /**
     * 佩戴习惯设置
     *
     * @param isLeftWrist 戴在左手还是右手
     */
    public static void setWearHand(boolean isLeftWrist) {
        // Sends 0x01 for the left wrist and 0x02 for the right.
        byte[] data = new byte[]{(byte) (isLeftWrist==true?0x01:0x02)};

        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x0a, data));
    }

    /**
     * 设置每日久坐提醒
     */
    public static void setSedentaryRemind(boolean enableSit, boolean enableNot, int startHour, int startMinute, int endHour, int endMinute, int duration) {
        // Byte 0 carries enableNot and byte 1 enableSit, and byte 2 is always zero. Unlike
        // setHeartAuto, start and end go as separate hour and minute bytes, and duration must fit
        // one byte.
        byte[] data = new byte[8];
        data[0] = (byte) (enableNot?1:0);
        data[1] = (byte) (enableSit?1:0);
        data[2] = (byte) (0x00);
        data[3] = (byte) (startHour & 0xff);
        data[4] = (byte) (startMinute);
        data[5] = (byte) (endHour);
        data[6] = (byte) (endMinute);
        data[7] = (byte) (duration);
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x0c, data));
    }

    /**
     * Set the device step target
     *
     * @param target 步数
     */
    public static void setTargetStep(int target) {
        // Four bytes, high byte first. Example: 10000 = 0x00002710 becomes 0x00, 0x00, 0x27, 0x10.
        byte[] data = new byte[]{(byte) ((target & 0xff000000) >> 24), (byte) ((target & 0x00ff0000) >> 16), (byte) ((target & 0x0000ff00) >> 8), (byte) (target & 0x000000ff),};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x02, (byte) 0x05, data));
    }

    /**
     * 同步全部历史数据
     */
    public static void syncAllHistory() {
        byte[] data = new byte[]{(byte) (0x01)};
        // Group 0x01 requests history: key 0x00 for all stored data, key 0x01 (below) for today
        // only.
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x01, (byte) 0x00, data));
    }

    //同步当天历史数据
    public static void syncTodayHistory() {
        byte[] data = new byte[]{(byte) (0x01)};
        BleProtocolHandler.getInstance().sendDataToBle(buildPacket((byte) 0x01, (byte) 0x01, data));
    }
}
