/*
 * Handles one device reply to a history request for a given data kind and turns it into two JSON
 * payloads. Replies are dropped unless RingBleBusinessClient still has a request in flight for
 * that same kind, and a nonzero code finishes the kind instead. Otherwise the code builds the
 * latest blood oxygen reading, sent through dispatchMessage, and a trimmed history, sent through
 * uploadData. Both payloads use HealthDataMapper helpers and the mapper's Gson instance, and
 * either may be null when nothing usable is found.
 */
package com.pelledor.smartbox.bluetooth;

import android.util.Log;

import com.lanrovio.ycbtsdk.response.BleDataResponse;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class HealthHistoryResponse implements BleDataResponse {
    /**
     * The kind is captured at creation and compared with RingBleBusinessClient.currentKind on
     * every reply, so a late answer to an earlier request is ignored.
     */
    public final RingBleBusinessClient.DataKind $kind;
    public final RingBleBusinessClient $this_runCatching;

    public HealthHistoryResponse(RingBleBusinessClient.DataKind dataKind) {
        this.$this_runCatching = RingBleBusinessClient.INSTANCE;
        this.$kind = dataKind;
    }

    @Override // com.lanrovio.ycbtsdk.response.BleDataResponse
    public final void onDataResponse(int i, float f, HashMap hashMap) {
        RingBleBusinessClient.DataKind dataKind = this.$kind;
        if (!RingBleBusinessClient.requestInFlight || RingBleBusinessClient.currentKind != dataKind) {
            return;
        }
        // A nonzero code only logs and calls finishKind, so nothing is dispatched or uploaded for
        // this reply.
        if (i != 0) {
            Log.d("RingBleBusinessClient", "healthHistoryData(historyAll) code=" + i);
            RingBleBusinessClient.finishKind(dataKind);
            return;
        }
        HealthDataMapper healthDataMapper = RingBleBusinessClient.mapper;
        Map bloodOxygenData;
        // Only records accepted by BloodOxygenRecordFilter compete for the latest reading; the
        // full unfiltered list is read again later for the history.
        Function1 predicate = new BloodOxygenRecordFilter(healthDataMapper);
        Iterable records = (Iterable) HealthDataMapper.getDataList(hashMap);
        ArrayList matching = new ArrayList<>();
        for (Object record : records) {
            if ((Boolean) predicate.invoke(record)) {
                matching.add(record);
            }
        }
        // Pick the matching record with the latest start time
        Iterator iterator = matching.iterator();
        if (!iterator.hasNext()) {
            bloodOxygenData = null;
        } else {
            Object latest = iterator.next();
            if (iterator.hasNext()) {
                Long result = HealthDataMapper.toMillis(HealthDataMapper.getLong("startTime", (Map) latest));
                // A single match is taken without reading its time. Otherwise a missing startTime
                // counts as 0, and the strict comparison keeps the earliest record in list order
                // on ties: times 5, 9, 9 pick the second record.
                long maxValue = result != null ? result.longValue() : 0L;
                do {
                    Object candidate = iterator.next();
                    Long result2 = HealthDataMapper.toMillis(HealthDataMapper.getLong("startTime", (Map) candidate));
                    long candidateValue = result2 != null ? result2.longValue() : 0L;
                    if (maxValue < candidateValue) {
                        latest = candidate;
                        maxValue = candidateValue;
                    }
                } while (iterator.hasNext());
            }
            bloodOxygenData = (Map) latest;
        }
        Gson serializer = healthDataMapper.source;
        String bloodOxygenJson = null;
        if (bloodOxygenData != null) {
            // No JSON is built when nothing matched or the chosen record has no blood oxygen
            // value; dispatchMessage then receives null.
            Double bloodOxygen = HealthDataMapper.getBloodOxygen(bloodOxygenData);
            if (bloodOxygen != null) {
                double oxygenValue = bloodOxygen;
                // The date prefers OOStartTime, then startTime, and falls back to the current time
                // when formatting yields null.
                Long startTime = HealthDataMapper.getLong("OOStartTime", bloodOxygenData);
                if (startTime == null) {
                    startTime = HealthDataMapper.getLong("startTime", bloodOxygenData);
                }
                Long millis = HealthDataMapper.toMillis(startTime);
                // The value is truncated, not rounded: 97.8 becomes "97".
                String valueText = String.valueOf((int) oxygenValue);
                String date = HealthDataMapper.formatDateTime(millis);
                if (date == null) {
                    date = HealthDataMapper.currentDateTimeString();
                }
                LinkedHashMap currentBloodOxygen = MapsKt.linkedMapOf(new Pair("value", valueText), new Pair("date", date), new Pair("dataNormal", "Y"));
                bloodOxygenJson = serializer.toJson(MapsKt.mapOf(new Pair("bloodOxygen", currentBloodOxygen)));
            }
        }
        RingBleBusinessClient.dispatchMessage(bloodOxygenJson);
        Map sourceMap = hashMap;
        // The parameter is typed HashMap, so this check fails only when it is null, and then
        // uploadData receives null.
        if (!(hashMap instanceof Map)) {
            sourceMap = null;
        }
        String historyJson;
        if (sourceMap != null) {
            Iterable historyRecords = (Iterable) HealthDataMapper.getDataList(hashMap);
            ArrayList bucketMaps = new ArrayList<>();
            // Reduce each record to its first known value key and start-time key
            for (Map record : (Iterable<Map>) historyRecords) {
                // The keys are tried in priority order. The first key present wins even if its
                // value is null, and a null value drops the whole record rather than trying the
                // next key.
                String[] valueKeys = {"OOValue", "bloodOxygen", "bloodOxygenValue", "oxygen", "oxygenValue"};
                String valueKey = null;
                int k = 0;
                while (true) {
                    if (k >= 5) {
                        break;
                    }
                    String candidateKey = valueKeys[k];
                    if (!record.containsKey(candidateKey)) {
                        k++;
                    } else {
                        valueKey = candidateKey;
                        break;
                    }
                }
                Map bucket = null;
                if (valueKey != null) {
                    Object value = record.get(valueKey);
                    if (value != null) {
                        LinkedHashMap result3 = new LinkedHashMap<>();
                        // OOStartTime is preferred over startTime, and a record with neither keeps
                        // only its value. For example, {startTime=10, OOValue=97, heartRate=70}
                        // reduces to {startTime=10, OOValue=97}.
                        String[] timeKeys = {"OOStartTime", "startTime"};
                        String timeKey = null;
                        int t = 0;
                        while (true) {
                            if (t >= 2) {
                                break;
                            }
                            String candidateKey = timeKeys[t];
                            if (!record.containsKey(candidateKey)) {
                                t++;
                            } else {
                                timeKey = candidateKey;
                                break;
                            }
                        }
                        if (timeKey != null) {
                            result3.put(timeKey, record.get(timeKey));
                        }
                        result3.put(valueKey, value);
                        bucket = result3;
                    }
                }
                if (bucket != null) {
                    bucketMaps.add(bucket);
                }
            }
            // If any record survived, every top-level String key except "data" is copied, and
            // "data" is replaced by the reduced records. Non-String keys are dropped.
            if (!bucketMaps.isEmpty()) {
                Map dataMap = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) sourceMap.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    if ((key instanceof String) && !Intrinsics.areEqual(key, "data")) {
                        dataMap.put(key, value);
                    }
                }
                dataMap.put("data", bucketMaps);
                historyJson = serializer.toJson(dataMap);
            } else {
                historyJson = null;
            }
        } else {
            historyJson = null;
        }
        RingBleBusinessClient.uploadData(historyJson, dataKind);
    }
}
