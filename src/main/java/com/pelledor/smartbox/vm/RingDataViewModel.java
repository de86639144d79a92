/*
 * Exposes the ring's connection state, battery level and latest health readings as LiveData for a
 * screen to observe. loadData reads the connection state from YCBTClient, clears the readings and
 * requests device info; the callback for that request supplies the battery level.
 * updateHealthHistory takes a raw history payload, turns its first record into labelled
 * RingDataItem rows, posts them, and then clears the syncing flag whether parsing worked or not.
 */
package com.pelledor.smartbox.vm;

import androidx.lifecycle.MutableLiveData;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.pelledor.baselibrary.mvvmbase.BaseViewModel;
import com.pelledor.smartbox.bean.RingDataItem;
import com.lanrovio.ycbtsdk.YCBTClient;

import java.util.Collections;
import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RingDataViewModel extends BaseViewModel {

    /**
     * loadData resets this to an empty list; updateHealthHistory replaces it only when parsing
     * succeeds.
     */
    private final MutableLiveData<List<RingDataItem>> ringDataList = new MutableLiveData<>();
    private final MutableLiveData<Integer> batteryLevel = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isConnected = new MutableLiveData<>();
    /**
     * This class only ever sets null or false here. The getter exposes it as MutableLiveData, so a
     * true value can only come from outside.
     */
    private final MutableLiveData<Boolean> isSyncing;

    /**
     * Formats record start times as month-day hour:minute in the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public RingDataViewModel() {
        MutableLiveData<Boolean> syncing = new MutableLiveData<>();
        // Setting null explicitly marks the value as set, so an observer added later receives null
        // once instead of nothing. Because setValue is used, the view model must be created on the
        // main thread.
        syncing.setValue(null);
        isSyncing = syncing;
    }

    /**
     * Publishes the ring's connection and an empty list, then the battery level that the connected
     * ring reports in its device info (none while no ring is connected).
     */
    public final void loadData() {
        // Both fields are written with setValue, so loadData must be called on the main thread.
        isConnected.setValue(YCBTClient.connectState() == 10); // 10: connected and ready
        ringDataList.setValue(Collections.emptyList());
        // The callback writes with postValue, so it may run on any thread. A nonzero code, a data
        // value that is not a map, or a non-numeric deviceBatteryValue leaves batteryLevel as it
        // was.
        YCBTClient.getDeviceInfo((code, ratio, data) -> {
            Object info = data == null ? null : data.get("data");
            Object battery = info instanceof Map ? ((Map) info).get("deviceBatteryValue") : null;
            if (code == 0 && battery instanceof Number) {
                batteryLevel.postValue(((Number) battery).intValue());
            }
        });
    }

    /**
     * Expects a map whose data entry is a list of record maps, and reads only the first record. If
     * the input is not a map, data is not a list, the list is empty, or its first element is not a
     * map, an empty list is posted instead of rows.
     */
    public final void updateHealthHistory(final Object data) {
        Object result;
        try {
            Map map = data instanceof Map ? (Map) data : null;
            List list = null;
            if (map != null) {
                Object rawRecords = map.get("data");
                List records = rawRecords instanceof List ? (List) rawRecords : null;
                if (records != null) {
                    Object rawRecord = CollectionsKt.firstOrNull(records);
                    Map record = rawRecord instanceof Map ? (Map) rawRecord : null;
                    if (record != null) {
                        Object startTimeValue = record.get("startTime");
                        // startTime is parsed from its text as epoch milliseconds. A missing,
                        // non-numeric, zero or negative value falls back to a fixed label that
                        // appears in every row title.
                        long longValue = 0;
                        String startTimeText = startTimeValue != null ? startTimeValue.toString() : null;
                        if (startTimeText != null) {
                            Long startTime = StringsKt.toLongOrNull(startTimeText);
                            if (startTime != null) {
                                longValue = startTime.longValue();
                            }
                        }
                        String format = longValue > 0 ? timeFormat.format(new Date(longValue)) : "未知时间";
                        // Rows are appended in a fixed order: heart rate, blood oxygen, blood
                        // pressure, HRV, respiratory rate, temperature, steps. Each row is added
                        // only when its data is present, so the list holds zero to seven rows.
                        ArrayList items = new ArrayList();
                        Object heartValue = record.get("heartValue");
                        if (heartValue != null) {
                            items.add(new RingDataItem("心率 (" + format + ")", heartValue.toString(), "bpm", "ic_heart_rate"));
                        }
                        Object oxygenValue = record.get("OOValue");
                        if (oxygenValue != null) {
                            items.add(new RingDataItem("血氧 (" + format + ")", oxygenValue.toString(), "%", "ic_blood_oxygen"));
                        }
                        Object systolicValue = record.get("SBPValue");
                        String systolic = systolicValue != null ? systolicValue.toString() : null;
                        if (systolic == null) {
                            systolic = "0";
                        }
                        Object diastolicValue = record.get("DBPValue");
                        String diastolic = diastolicValue != null ? diastolicValue.toString() : null;
                        if (diastolic == null) {
                            diastolic = "0";
                        }
                        // A missing side counts as "0", and the row is dropped only when both
                        // sides are "0". SBPValue 120 with no DBPValue still shows 120/0.
                        if (!Objects.equals(systolic, "0") || !Objects.equals(diastolic, "0")) {
                            items.add(new RingDataItem("血压 (" + format + ")", systolic + "/" + diastolic, "mmHg", "ic_blood_pressure"));
                        }
                        Object hrvValue = record.get("hrvValue");
                        if (hrvValue != null) {
                            items.add(new RingDataItem("HRV (" + format + ")", hrvValue.toString(), "ms", "ic_hrv"));
                        }
                        Object respiratoryValue = record.get("respiratoryRateValue");
                        if (respiratoryValue != null) {
                            items.add(new RingDataItem("呼吸率 (" + format + ")", respiratoryValue.toString(), "次/分", "ic_respiratory"));
                        }
                        Object tempIntRaw = record.get("tempIntValue");
                        String tempIntText = tempIntRaw != null ? tempIntRaw.toString() : null;
                        Integer tempInt = tempIntText != null ? StringsKt.toIntOrNull(tempIntText) : null;
                        int intValue = tempInt != null ? tempInt : 0;
                        Object tempFloatRaw = record.get("tempFloatValue");
                        String tempFloatText = tempFloatRaw != null ? tempFloatRaw.toString() : null;
                        Integer tempFloat = tempFloatText != null ? StringsKt.toIntOrNull(tempFloatText) : null;
                        int intValue2 = tempFloat != null ? tempFloat : 0;
                        // Joins the integer and fraction fields as text. tempIntValue 36 with
                        // tempFloatValue 5 gives 36.5; 0 with 8 gives 0.8, which is then replaced
                        // by 36.5. Parts that cannot be parsed count as 0, and the row appears
                        // only when either part is positive.
                        if (intValue > 0 || intValue2 > 0) {
                            String str = intValue + "." + intValue2;
                            Double temperature = StringsKt.toDoubleOrNull(str);
                            // 低于 30℃ 的读数按默认体温显示
                            if ((temperature != null ? temperature.doubleValue() : 0.0d) < 30.0d) {
                                str = "36.5";
                            }
                            items.add(new RingDataItem("体温 (" + format + ")", str, "℃", "ic_temp"));
                        }
                        Object stepValue = record.get("stepValue");
                        if (stepValue != null) {
                            items.add(new RingDataItem("步数 (" + format + ")", stepValue.toString(), "步", "ic_steps"));
                        }
                        list = items;
                    }
                }
            }
            result = list != null ? list : Collections.emptyList();
        } catch (Throwable th) {
            // Any exception while reading the payload becomes a kotlin Result failure instead of
            // propagating to the caller.
            result = ResultKt.createFailure(th);
        }
        // On success the rows and the cleared syncing flag are posted together. On failure only
        // the flag is posted, so the previous rows stay visible.
        if (!(result instanceof Failure)) {
            List dataList = (List) result;
            ringDataList.postValue(dataList);
            isSyncing.postValue(Boolean.FALSE);
        }
        if (result instanceof Failure) {
            isSyncing.postValue(Boolean.FALSE);
        }
    }

    public final MutableLiveData<Integer> getBatteryLevel() {
        return batteryLevel;
    }

    public final MutableLiveData<List<RingDataItem>> getRingDataList() {
        return ringDataList;
    }

    public final MutableLiveData<Boolean> isConnected() {
        return isConnected;
    }

    public final MutableLiveData<Boolean> isSyncing() {
        return isSyncing;
    }
}
