/*
 * Decodes payloads received from a band into beans and listener callbacks, through one lazily
 * created shared instance. Callers register one listener per kind through the setters. Each parse
 * method checks lengths, decodes its frame and calls the matching listener only if one is set, so
 * without a listener the decoded result is dropped. Health frames and hourly step frames share one
 * layout: a record kind at index 6, a packed date at 9–10 and a record count at 11–12, clamped to
 * the records that actually fit. Battery and settings parsing write into static BleDeviceConfig
 * fields, and multi-byte numbers are read big-endian through BleFrame.bytesToInt.
 */
package com.brirolor.blelib.bledata;

import app.ble.BleConnection;
import app.compat.ViewUtils;
import android.util.Log;
import com.brirolor.blelib.BleDeviceConfig;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodOxygenData;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.BloodPressureData;
import com.brirolor.blelib.bean.DayStepBean;
import com.brirolor.blelib.bean.DeviceDateBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.HeartRateData;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.bean.SleepPartData;
import com.brirolor.blelib.listener.OnBindDeviceListener;
import com.brirolor.blelib.listener.OnDataChangeListener;
import com.brirolor.blelib.listener.OnSettingInfoChangeListener;
import com.brirolor.blelib.listener.OnSettingResultListener;
import com.brirolor.blelib.listener.SyncStateListener;
import com.brirolor.blelib.util.JsonUtils;
import com.welie.blessed.ConnectionState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.brirolor.blelib.bledata.BleFrame.bytesToInt;

public class BleDataProcessing {
    private static BleDataProcessing mInstance = null;
    /**
     * Each listener field holds at most one listener. Calling its setter replaces the previous
     * one, and setting null silences that callback.
     */
    private OnSettingInfoChangeListener onSettingInfoChangeListener = null;
    private OnBindDeviceListener onBindDeviceListener = null;
    private OnDataChangeListener onDataChangeListener = null;
    private SyncStateListener syncStateListener = null;
    private OnSettingResultListener onSettingResultListener = null;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static BleDataProcessing getInstance() {
        if (mInstance == null) {
            synchronized (BleDataProcessing.class) {
                if (mInstance == null) {
                    mInstance = new BleDataProcessing();
                }
            }
        }
        return mInstance;
    }

    /**
     * The bind listener hears of the unbind before any disconnect is attempted.
     */
    public void deviceUnbind() {
        if (onBindDeviceListener != null) {
            onBindDeviceListener.onUnbindSuccess();
        }
        // A null peripheral is treated as DISCONNECTED, so getState is never called on null.
        // Disconnect runs only when the manager reports a connection or the peripheral is still
        // connecting.
        if (BleManager.getInstance().isConnect() || (BleConnection.getInstance().peripheral == null ? ConnectionState.DISCONNECTED : BleConnection.getInstance().peripheral.getState()) == ConnectionState.CONNECTING) {
            BleConnection.getInstance().disconnect();
        }
    }

    public void parseDeviceBattery(byte data) {
        // Masking with 255 reads the byte unsigned, so 0xC8 is stored as 200 rather than -56.
        BleDeviceConfig.DEVICE_BATTERY = data & 255;
    }

    /**
     * Runs only for protocol version 1 or higher and frames of at least 54 bytes; anything else is
     * ignored without notice. Byte 21 is the current language, bytes 22–25 are a bit mask of
     * supported languages, and bytes 26 and 27 are on/off flags where only 1 counts as on.
     */
    public void parseSettingInfo(byte[] data) {
        if (BleDeviceConfig.PROTOCOL_VERSION >= 1) {
            if (data.length >= 54) {
                // Clearing first keeps repeated frames from piling duplicates into the shared
                // static list. The same list object, not a copy, is then handed to the listener.
                BleDeviceConfig.LanguageCodeList.clear();
                BleDeviceConfig.LanguageCodeList.addAll(getLanguage(new byte[]{data[22], data[23], data[24], data[25]}));
                if (onSettingInfoChangeListener != null) {
                    onSettingInfoChangeListener.onLanguageListChange(BleDeviceConfig.LanguageCodeList);
                }
                if (onSettingInfoChangeListener != null) {
                    onSettingInfoChangeListener.onLanguageChange(data[21]);
                }
                if (onSettingInfoChangeListener != null) {
                    onSettingInfoChangeListener.onRealTimeSportChange((data[26] & 255) == 1);
                }
                if (onSettingInfoChangeListener != null) {
                    onSettingInfoChangeListener.onRealTimeHealthChange((data[27] & 255) == 1);
                }
            }
        }
    }

    /**
     * Code 3 means refused and 1 means bound. Any other value reaches onBind as false, and nothing
     * happens when no bind listener is set.
     */
    public void setBindInfo(byte data) {
        if (onBindDeviceListener != null) {
            if (data == 3) {
                onBindDeviceListener.onRefuse();
            } else {
                onBindDeviceListener.onBind(data == 1);
            }
        }
    }

    /**
     * Bits are read most significant first, so each set bit yields byte position × 8 + bit
     * position from the top. For example, bytes {0x80, 0x01} give [0, 15]. Null input or more than
     * four bytes gives an empty list.
     */
    private List<Integer> getLanguage(byte... searchData) {
        List<Integer> re = new ArrayList<>();
        if (searchData != null && searchData.length <= 4) {
            for (int i = 0; i < searchData.length; ++i) {
                for (int j = 0; j < 8; ++j) {
                    // Operator precedence makes this (b >> (7 - j)) & 1. Sign extension of
                    // negative bytes only touches bits above the one being tested.
                    int bitV = searchData[i] >> 7 - j & 1;
                    if (bitV == 1) {
                        int value = i * 8 + j;
                        re.add(value);
                    }
                }
            }
        }
        return re;
    }

    public void setOnBindDeviceListener(OnBindDeviceListener onBindDeviceListener) {
        this.onBindDeviceListener = onBindDeviceListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public void setOnSettingInfoChangeListener(OnSettingInfoChangeListener onSettingInfoChangeListener) {
        this.onSettingInfoChangeListener = onSettingInfoChangeListener;
    }

    public void setOnSettingResultListener(OnSettingResultListener onSettingResultListener) {
        this.onSettingResultListener = onSettingResultListener;
    }

    public void setSyncStateListener(SyncStateListener syncStateListener) {
        this.syncStateListener = syncStateListener;
    }

    /**
     * Frames under 13 bytes are dropped. Byte 6 selects the record kind, and kinds other than 0,
     * 1, 2 and 25 are ignored. Each record is 8 bytes from index 13: a four-byte time at offsets
     * 0–3, a mode at 4, and value bytes at 5–7.
     */
    public void parseHealthData(byte[] data) {
        String dataStr;
        int dataCount;
        int mode;
        byte[] timeB;
        int time;
        int hr;
        byte[] date;
        if (data == null || data.length < 13) {
            return;
        }
        switch (data[6] & 255) {
            case 0:
                dataStr = getDateStr(new byte[]{data[9], data[10]});
                // The count is clamped to whole 8-byte records present, so a short frame never
                // reads past its end. For example, a count of 10 in a 45-byte frame gives min(10,
                // 32 / 8) = 4.
                dataCount = Math.min(bytesToInt(data[11], data[12]), (data.length - 13) / 8);
                // A zero count returns with no callback. If every record is filtered out, the
                // listener still receives an empty list.
                if (dataCount == 0) {
                    return;
                }
                HeartRateBean hrBean = new HeartRateBean();
                hrBean.setDate(dataStr);
                List<HeartRateData> hrList = new ArrayList<>();
                for (int i = 0; i < dataCount; ++i) {
                    timeB = new byte[]{data[i * 8 + 13], data[i * 8 + 14], data[i * 8 + 15], data[i * 8 + 16]};
                    time = bytesToInt(timeB);
                    // Readings below 30 are skipped; the mode byte stored below is kept signed,
                    // unlike this masked value.
                    hr = data[i * 8 + 20] & 255;
                    if (hr >= 30) {
                        HeartRateData hrData = new HeartRateData();
                        hrData.setTimeSeconds(time);
                        hrData.setHeartRate(hr);
                        mode = data[i * 8 + 17];
                        hrData.setMode(mode);
                        hrList.add(hrData);
                    }
                }
                hrBean.setHrDataList(hrList);
                if (onDataChangeListener != null) {
                    onDataChangeListener.onHRChange(hrBean);
                }
                break;
            case 1: {
                date = new byte[]{data[9], data[10]};
                dataStr = getDateStr(date);
                dataCount = Math.min(bytesToInt(data[11], data[12]), (data.length - 13) / 8);
                if (dataCount == 0) {
                    return;
                }
                BloodPressureBean bpBean = new BloodPressureBean();
                bpBean.setDate(dataStr);
                List<BloodPressureData> bpList = new ArrayList<>();
                for (int i = 0; i < dataCount; ++i) {
                    timeB = new byte[]{data[i * 8 + 13], data[i * 8 + 14], data[i * 8 + 15], data[i * 8 + 16]};
                    time = bytesToInt(timeB);
                    // In the pressure branches the locals hr and mode hold the high value from
                    // offset 6 and the low value from offset 7. A record is kept only when the
                    // high value is at least 50 and the low value lies from 30 to 200.
                    hr = data[i * 8 + 19] & 255;
                    mode = data[i * 8 + 20] & 255;
                    if (hr >= 50 && mode <= 200 && mode >= 30) {
                        BloodPressureData bpData = new BloodPressureData();
                        bpData.setTimeSeconds(time);
                        bpData.setMode(data[i * 8 + 17]);
                        bpData.setBpH(hr);
                        bpData.setBpL(mode);
                        bpList.add(bpData);
                    }
                }
                bpBean.setBpDataList(bpList);
                // Returning here has the same effect as break, because nothing follows the switch.
                if (onDataChangeListener == null) {
                    return;
                }
                onDataChangeListener.onBPChange(bpBean);
                break;
            }
            case 2: {
                date = new byte[]{data[9], data[10]};
                dataStr = getDateStr(date);
                dataCount = Math.min(bytesToInt(data[11], data[12]), (data.length - 13) / 8);
                if (dataCount == 0) {
                    return;
                }
                BloodOxygenBean boBean = new BloodOxygenBean();
                boBean.setDate(dataStr);
                List<BloodOxygenData> boList = new ArrayList<>();
                for (int i = 0; i < dataCount; ++i) {
                    timeB = new byte[]{data[i * 8 + 13], data[i * 8 + 14], data[i * 8 + 15], data[i * 8 + 16]};
                    time = bytesToInt(timeB);
                    int bo = data[i * 8 + 20] & 255;
                    byte mod = data[i * 8 + 17];
                    // Only values above 100 are dropped; there is no lower bound, so 0 is kept.
                    if (bo <= 100) {
                        BloodOxygenData boData = new BloodOxygenData();
                        boData.setTimeSeconds(time);
                        boData.setBloodOxygen(bo);
                        boData.setMode(mod);
                        boList.add(boData);
                    }
                }
                boBean.setBoDataList(boList);
                // This is logged whether or not a listener is set.
                Log.d("BleLib", "onDataChangeListener.onBOChange");
                if (onDataChangeListener != null) {
                    onDataChangeListener.onBOChange(boBean);
                }
                break;
            }
            // Same layout, count clamp and bounds as kind 1, plus offset 5 as the test mode.
            // Offset 4 feeds both the signed mode and the unsigned hr.
            case 25:
                date = new byte[]{data[9], data[10]};
                dataStr = getDateStr(date);
                dataCount = Math.min(bytesToInt(data[11], data[12]), (data.length - 13) / 8);
                if (dataCount == 0) {
                    return;
                }
                BloodPressureBean bpBean = new BloodPressureBean();
                bpBean.setDate(dataStr);
                List<BloodPressureData> bpList = new ArrayList<>();
                for (int i = 0; i < dataCount; ++i) {
                    timeB = new byte[]{data[i * 8 + 13], data[i * 8 + 14], data[i * 8 + 15], data[i * 8 + 16]};
                    time = bytesToInt(timeB);
                    hr = data[i * 8 + 19] & 255;
                    mode = data[i * 8 + 20] & 255;
                    if (hr >= 50 && mode <= 200 && mode >= 30) {
                        BloodPressureData bpData = new BloodPressureData();
                        bpData.setTimeSeconds(time);
                        bpData.setTestMode(data[i * 8 + 18] & 255);
                        bpData.setMode(data[i * 8 + 17]);
                        bpData.setHr(data[i * 8 + 17] & 255);
                        bpData.setBpH(hr);
                        bpData.setBpL(mode);
                        bpList.add(bpData);
                    }
                }
                bpBean.setBpDataList(bpList);
                if (onDataChangeListener == null) {
                    return;
                }
                onDataChangeListener.onBPChange(bpBean);
        }
    }

    /**
     * Frames under 13 bytes are dropped. Kind 0 is a live total, kind 1 an hourly list of 12-byte
     * records, and kind 16 a sleep block handed to receive5610SleepData; other kinds are ignored.
     */
    public void parseSportData(byte[] data) {
        int step;
        int distance;
        int calorie;
        if (data == null || data.length < 13) {
            return;
        }
        switch (data[6] & 255) {
            case 0:
                // Kind 0 needs bytes 9–20, read as three four-byte values: steps, distance and
                // calories.
                if (data.length < 21) {
                    return;
                }
                step = bytesToInt(data[9], data[10], data[11], data[12]);
                distance = bytesToInt(data[13], data[14], data[15], data[16]);
                calorie = bytesToInt(data[17], data[18], data[19], data[20]);
                // bytesToInt gives a negative int when the top byte has its high bit set, which
                // the >= 0 tests reject. Out-of-range totals are only logged and never delivered.
                if (step <= 2400000 && step >= 0 && distance <= 1920000 && distance >= 0 && calorie <= 44640000 && calorie >= 0) {
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onRealTimeStepChange(step, distance, calorie);
                    }
                } else {
                    Log.d("BleLib", ViewUtils.newBuilderWithParts("step= ", step, " distance= ", distance, " calorie= ").append(calorie).toString());
                }
                break;
            case 1:
                String dateSrt = getDateStr(new byte[]{data[9], data[10]});
                // Clamped like health records but with 12-byte records, so a 61-byte frame holds
                // at most (61 - 13) / 12 = 4.
                int dataCount = Math.min(bytesToInt(data[11], data[12]), (data.length - 13) / 12);
                if (dataCount == 0) {
                    return;
                }
                DayStepBean bean = new DayStepBean();
                bean.setDate(dateSrt);
                List<DayStepBean.HourDataBean> list = new ArrayList<>();
                for (int i = 0; i < dataCount; ++i) {
                    step = bytesToInt(data[i * 12 + 13], data[i * 12 + 14], data[i * 12 + 15], data[i * 12 + 16]);
                    distance = bytesToInt(data[i * 12 + 17], data[i * 12 + 18], data[i * 12 + 19], data[i * 12 + 20]);
                    calorie = bytesToInt(data[i * 12 + 21], data[i * 12 + 22], data[i * 12 + 23], data[i * 12 + 24]);
                    // Out-of-range values are only logged; the hour entry is still kept
                    if (step > 240000 || step < 0 || distance > 192000 || distance < 0 || calorie > 4464000 || calorie < 0) {
                        Log.d("BleLib", ViewUtils.newBuilderWithParts("step= ", step, " distance= ", distance, " calorie= ").append(calorie).toString());
                    }
                    DayStepBean.HourDataBean hourData = new DayStepBean.HourDataBean();
                    // The hour is the record's position i, not a value read from the frame.
                    hourData.setTime(i);
                    hourData.setStep(step);
                    hourData.setDistance(distance);
                    hourData.setCalorie(calorie);
                    list.add(hourData);
                }
                bean.setHourDataList(list);
                if (onDataChangeListener != null) {
                    onDataChangeListener.onDayStepChange(bean);
                }
                break;
            case 16:
                // Bytes 1–2 give the frame length. The sleep payload is frameLength - 5 bytes
                // starting at index 9, so it ends at frameLength + 4, which the check keeps within
                // the array. For example, length 25 copies 20 bytes and needs at least 29. Lengths
                // under 5 are rejected, which avoids a negative array size.
                int frameLength = bytesToInt(data[1], data[2]);
                if (frameLength < 5 || frameLength + 4 > data.length) {
                    return;
                }
                byte[] sleepData = new byte[frameLength - 5];
                System.arraycopy(data, 9, sleepData, 0, sleepData.length);
                receive5610SleepData(sleepData);
        }
    }

    /**
     * The value begins with a packed date in bytes 0–1, the count of 5-byte segments at byte 2 and
     * the count of 4-byte segments at byte 3. Then come the 5-byte segments (two-byte start,
     * two-byte end, one type byte), followed by the 4-byte segments.
     */
    private void receive5610SleepData(byte[] value) {
        Log.d("BleLib", "5610SleepData：" + BleFrame.toHex(value));
        if (value.length < 4) {
            return;
        }
        byte[] dateData = new byte[]{value[0], value[1]};
        DeviceDateBean dateBean = new DeviceDateBean();
        // Byte 0 bits 6–1 hold the year, byte 0 bit 0 joined with byte 1 bits 7–5 form the month,
        // and byte 1 bits 4–0 hold the day. For example, 0x31, 0x2F gives year 24, month 9, day
        // 15.
        dateBean.setYear((dateData[0] & Byte.MAX_VALUE) >> 1);
        dateBean.setMonth((dateData[0] & 1) << 3 | (dateData[1] & 224) >> 5);
        dateBean.setDay(dateData[1] & 31);
        SleepCwmBean sleepBean = new SleepCwmBean();
        sleepBean.setDate(dateBean.getFormatDate());
        List<SleepPartData> sleepPartList = new ArrayList<>();
        // The first count is clamped to the 5-byte segments that fit after the 4-byte head. The
        // second count is clamped only after the first loop, once the index is known.
        int deepCount = Math.min(value[2] & 255, (value.length - 4) / 5);
        int lightCount = value[3] & 255;
        int index = 4;

        int startTime;
        int endTime;
        int type;
        int i;
        for (i = 0; i < deepCount; ++i) {
            SleepPartData sleepPartData = new SleepPartData();
            startTime = bytesToInt(value[index], value[index + 1]);
            sleepPartData.setStartTime(startTime);
            endTime = bytesToInt(value[index + 2], value[index + 3]);
            sleepPartData.setEndTime(endTime);
            // Durations wrap past 1440 when the end is not after the start: start 1380 and end 60
            // give 120. The stored end time keeps the raw value.
            if (endTime <= startTime) {
                endTime += 1440;
            }

            sleepPartData.setTime(endTime - startTime);
            index += 4;
            type = value[index] & 255;
            // Segments with type 0 or 4 are left out, but the index still advances so the segments
            // after them stay aligned.
            if (type != 10000 && type != 4 && type > 0) {
                sleepPartData.setType(type);
                sleepPartList.add(sleepPartData);
            }

            ++index;
        }

        lightCount = Math.min(lightCount, (value.length - index) / 4);
        for (i = 0; i < lightCount; ++i) {
            SleepPartData sleepPartData = new SleepPartData();
            startTime = bytesToInt(value[index], value[index + 1]);
            sleepPartData.setStartTime(startTime);
            endTime = bytesToInt(value[index + 2], value[index + 3]);
            // Here type briefly holds the index of the next segment rather than a type.
            type = index + 4;
            sleepPartData.setEndTime(endTime);
            if (endTime <= startTime) {
                endTime += 1440;
            }

            sleepPartData.setTime(endTime - startTime);
            sleepPartData.setType('\u2710');
            index = type;
            sleepPartList.add(sleepPartData);
        }

        sleepBean.setPartList(sleepPartList);
        Log.d("BleLib", "Sleep: " + JsonUtils.toJson(sleepBean));
        if (this.onDataChangeListener != null) {
            this.onDataChangeListener.sleepCwmDataResult(sleepBean);
        }

    }

    /**
     * Uses the same bit packing as the sleep date, with 2000 added to the year, so {0x31, 0x2F}
     * gives "2024-09-15". A null array or any length other than 2 gives "". The byte named month
     * also carries the year bits.
     */
    private String getDateStr(byte[] dateBytes) {
        if (dateBytes != null && dateBytes.length == 2) {
            byte day = dateBytes[1];
            byte month = dateBytes[0];
            return String.format(Locale.ENGLISH, "%04d-%02d-%02d", ((month & 127) >> 1) + 2000, (month & 1) << 3 | (day & 224) >> 5, day & 31);
        } else {
            return "";
        }
    }

    public void parseSyncInfo(byte data) {
        if (syncStateListener != null) {
            // Only code 2 means a sync started; every other value is reported as the end of a
            // sync.
            if (data == 2) {
                Log.d("BleLib", "开始同步数据");
                syncStateListener.onSyncStart();
            } else {
                Log.d("BleLib", "数据同步结束");
                syncStateListener.onSyncEnd();
            }
        }
    }

    public void settingResult(int type, int resultCode) {
        if (onSettingResultListener != null) {
            onSettingResultListener.onSettingResult(type, resultCode);
        }
    }
}
