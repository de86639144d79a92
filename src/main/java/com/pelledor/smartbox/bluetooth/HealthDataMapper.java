/*
 * Pulls health readings out of loosely typed map records, where a value may sit under one of
 * several alternative keys and arrive as a number or a numeric string, and turns them into
 * JSON-ready maps. toMillis normalizes timestamps to milliseconds, which are then formatted or
 * grouped by calendar day in GMT+8. buildStepSummary, the only instance method, chains these
 * helpers: it filters the record's "data" list, picks an entry, sums the steps for that entry's
 * day and serializes the result with the held Gson. putValue and putBloodPressure instead fill a
 * caller-owned LinkedHashMap with value, date and dataNormal entries stamped with the current
 * time.
 */
package com.pelledor.smartbox.bluetooth;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class HealthDataMapper {
    /**
     * Gson used by buildStepSummary to serialize its result map.
     */
    public final com.google.gson.Gson source;

    public HealthDataMapper(com.google.gson.Gson source) {
        this.source = source;
    }

    // 22:00:00.000 of the given day in GMT+8
    public static long toEveningMillis(long time) {
        // The numeric fields 11, 12, 13 and 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND, so only the clock time is replaced and the GMT+8 date of the input is kept.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.getDefault());
        calendar.setTimeInMillis(time);
        calendar.set(11, 22);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Tries OOValue, bloodOxygen, bloodOxygenValue, oxygen and oxygenValue in that order and
     * returns the first that reads as a number; a string that fails to parse counts as absent, and
     * the next key is tried.
     */
    public static Double getBloodOxygen(Map<String, ? extends Object> map) {
        Double ooValue = getDouble("OOValue", map);
        if (ooValue == null) {
            Double bloodOxygen = getDouble("bloodOxygen", map);
            if (bloodOxygen == null) {
                Double bloodOxygenValue = getDouble("bloodOxygenValue", map);
                if (bloodOxygenValue == null) {
                    Double oxygen = getDouble("oxygen", map);
                    return oxygen == null ? getDouble("oxygenValue", map) : oxygen;
                }
                return bloodOxygenValue;
            }
            return bloodOxygen;
        }
        return ooValue;
    }

    /**
     * Numbers are widened to double and strings are parsed, giving null when not numeric, as with
     * "abc"; any other type or a missing key also gives null.
     */
    public static Double getDouble(String str, Map<String, ? extends Object> map) {
        Object value = map.get(str);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue());
        }
        if (value instanceof String) {
            return kotlin.text.StringsKt.toDoubleOrNull((String) value);
        }
        return null;
    }

    public static Long getLong(String str, Map<String, ? extends Object> map) {
        Object value = map.get(str);
        if (value == null) {
            return null;
        }
        // longValue truncates fractional numbers, so 12.9 becomes 12.
        if (value instanceof Number) {
            return Long.valueOf(((Number) value).longValue());
        }
        if (value instanceof String) {
            return kotlin.text.StringsKt.toLongOrNull((String) value);
        }
        return null;
    }

    /** Reads a number from a record that may not be a map; anything else gives null. */
    public static Double readDouble(String str, Object record) {
        return record instanceof Map ? getDouble(str, (Map) record) : null;
    }

    /**
     * Long counterpart of readDouble; a null record fails the instanceof check and gives null.
     */
    public static Long readLong(String str, Object record) {
        return record instanceof Map ? getLong(str, (Map) record) : null;
    }

    /**
     * The first key holding a readable long wins before conversion, so a sportStartTime of 0 makes
     * toMillis return null and the later keys are never tried.
     */
    public static Long getStartTime(Map<String, ? extends Object> map) {
        Long sportStartTime = getLong("sportStartTime", map);
        if (sportStartTime == null) {
            Long sportEndTime = getLong("sportEndTime", map);
            if (sportEndTime == null) {
                Long stepStartTime = getLong("stepStartTime", map);
                return toMillis(stepStartTime == null ? getLong("startTime", map) : stepStartTime);
            }
            return toMillis(sportEndTime);
        }
        return toMillis(sportStartTime);
    }

    // looks for a non-negative step count under the known keys, then inside "data" and "sport"
    public static Integer getStepCount(Map<String, ? extends Object> map) {
        // Keys are checked in this order; a negative count or an unparsable string moves on to the
        // next key instead of ending the search.
        for (Object key : (Iterable) java.util.Arrays.asList(new String[]{"sportStep", "stepValue", "step", "steps", "totalStep", "totalSteps", "sport_step"})) {
            Object value = map.get((String) key);
            Number count = null;
            if (value instanceof Number) {
                count = Integer.valueOf(((Number) value).intValue());
            } else if (value instanceof String) {
                // A string such as "12.7" fails integer parsing, is read as a double and is
                // truncated to 12.
                count = kotlin.text.StringsKt.toIntOrNull((String) value);
                if (count == null) {
                    Double parsed = kotlin.text.StringsKt.toDoubleOrNull((String) value);
                    count = parsed != null ? Integer.valueOf((int) parsed.doubleValue()) : null;
                }
            }
            if (count != null && count.intValue() >= 0) {
                return Integer.valueOf(count.intValue());
            }
        }
        // Only when no top-level key yields a count does the search recurse into a nested "data"
        // map and then a "sport" map; a "data" list is ignored here.
        Object data = map.get("data");
        Map map2 = data instanceof Map ? (Map) data : null;
        if (map2 != null) {
            Number stepCount = getStepCount(map2);
            if (stepCount != null) {
                return Integer.valueOf(stepCount.intValue());
            }
        }
        Object sport = map.get("sport");
        Map map3 = sport instanceof Map ? (Map) sport : null;
        if (map3 != null) {
            Number stepCount = getStepCount(map3);
            if (stepCount != null) {
                return Integer.valueOf(stepCount.intValue());
            }
        }
        return null;
    }

    // steps of the entries recorded on the same GMT+8 day as the selected entry are summed up
    public final String buildStepSummary(Object obj) {
        // A non-map input gives null.
        Map map = obj instanceof Map ? (Map) obj : null;
        if (map == null) {
            return null;
        }
        // Entries with a step count, in list order, form the pool that is summed from later.
        List dataList = getDataList(obj);
        ArrayList arrayList = new ArrayList();
        for (Object item : dataList) {
            if (getStepCount((Map) item) != null) {
                arrayList.add(item);
            }
        }
        // The same filtered list is built again here; its last element becomes the selected entry.
        List dataList2 = getDataList(obj);
        ArrayList arrayList2 = new ArrayList();
        for (Object item : dataList2) {
            if (getStepCount((Map) item) != null) {
                arrayList2.add(item);
            }
        }
        // When no list entry has steps, the input map itself stays selected, and its own keys or
        // nested maps supply the count.
        Map map2 = (Map) kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.asReversed(arrayList2));
        if (map2 != null) {
            map = map2;
        }
        // With no readable count on the selected map, the whole summary is null.
        Integer stepCount = getStepCount(map);
        if (stepCount != null) {
            int intValue = stepCount.intValue();
            Long startTime = getStartTime(map);
            ArrayList arrayList3 = new ArrayList();
            for (Object item : arrayList) {
                Long startTime2 = getStartTime((Map) item);
                if (startTime2 != null) {
                    long entryTime = startTime2.longValue();
                    // Without a start time on the selected entry nothing matches, the pool stays
                    // empty and the selected entry's own count is reported.
                    if (startTime != null) {
                        long startMillis = startTime.longValue();
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.getDefault());
                        calendar.setTimeInMillis(startMillis);
                        int year = calendar.get(1);
                        int dayOfYear = calendar.get(6);
                        calendar.setTimeInMillis(entryTime);
                        // Matching compares year and day of year in GMT+8; for example, counts
                        // 100, 300 and 50, where the last two share a day, select the entry with
                        // 50 and report 350, because the selected entry is itself in the pool.
                        if (calendar.get(1) == year && calendar.get(6) == dayOfYear) {
                            arrayList3.add(item);
                        }
                    }
                }
            }
            if (!arrayList3.isEmpty()) {
                Iterator it = arrayList3.iterator();
                int total = 0;
                while (it.hasNext()) {
                    Integer stepCount2 = getStepCount((Map) it.next());
                    total += stepCount2 != null ? stepCount2.intValue() : 0;
                }
                intValue = total;
            }
            // The date comes from the selected entry's start time and falls back to the current
            // time when that is missing.
            String date = formatDateTime(startTime);
            LinkedHashMap stepData = kotlin.collections.MapsKt.linkedMapOf(new kotlin.Pair("value", Integer.valueOf(intValue)), new kotlin.Pair("date", date == null ? currentDateTimeString() : date), new kotlin.Pair("dataNormal", "Y"));
            // Serialized as {"step":{"value":..,"date":..,"dataNormal":"Y"}}, with keys in
            // insertion order.
            Map result = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("step", stepData));
            return this.source.toJson(result);
        }
        return null;
    }

    /**
     * Returns a fresh list holding only the Map elements of the "data" list; a non-map input or a
     * "data" value that is not a list gives an empty list.
     */
    public static List getDataList(Object obj) {
        Map map = obj instanceof Map ? (Map) obj : null;
        Object data = map != null ? map.get("data") : null;
        List list = data instanceof List ? (List) data : null;
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (Object item : list) {
                Map map2 = item instanceof Map ? (Map) item : null;
                if (map2 != null) {
                    arrayList.add(map2);
                }
            }
            return arrayList;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Current time in the same format as formatDateTime, falling back to an empty string if
     * formatting returns null.
     */
    public static String currentDateTimeString() {
        String now = formatDateTime(Long.valueOf(System.currentTimeMillis()));
        return now == null ? "" : now;
    }

    // values in the seconds range are converted to milliseconds
    public static Long toMillis(Long time) {
        if (time == null || time.longValue() <= 0) {
            return null;
        }
        // Any positive value up to 9999999999 is taken as seconds, so 1700000000 becomes
        // 1700000000000; larger values are returned unchanged as milliseconds.
        kotlin.ranges.LongRange range = new kotlin.ranges.LongRange(1L, 9999999999L);
        long longValue = time.longValue();
        if (1L <= longValue && longValue <= range.getLast()) {
            return Long.valueOf(time.longValue() * 1000);
        }
        return time;
    }

    /**
     * Whole values become Integer, so JSON shows 98 rather than 98.0, while 36.5 stays a Double.
     */
    public static Number toNumber(double value) {
        return value % ((double) 1L) == 0.0d ? Integer.valueOf((int) value) : Double.valueOf(value);
    }

    /**
     * Adds nothing unless both readings are present.
     */
    public static void putBloodPressure(LinkedHashMap<String, Object> linkedHashMap, Double systolic, Double diastolic) {
        if (systolic == null || diastolic == null) {
            return;
        }
        // The value string truncates both parts, so 120.0 and 80.5 give "120/80", while systolic
        // 120 and diastolic 80.5 are kept separately; the date is the current time, not a
        // measurement time.
        linkedHashMap.put("bloodPressure", kotlin.collections.MapsKt.linkedMapOf(new kotlin.Pair("value", ((int) systolic.doubleValue()) + "/" + ((int) diastolic.doubleValue())), new kotlin.Pair("systolic", toNumber(systolic.doubleValue())), new kotlin.Pair("diastolic", toNumber(diastolic.doubleValue())), new kotlin.Pair("date", currentDateTimeString()), new kotlin.Pair("dataNormal", "Y")));
    }

    public static void putValue(LinkedHashMap<String, Object> linkedHashMap, String key, Object value) {
        // A null value leaves any existing entry under the key untouched.
        if (value == null) {
            return;
        }
        // Only Double values pass through toNumber; Integer, String and other values are stored as
        // given.
        linkedHashMap.put(key, kotlin.collections.MapsKt.linkedMapOf(new kotlin.Pair("value", value instanceof Double ? toNumber(((Number) value).doubleValue()) : value), new kotlin.Pair("date", currentDateTimeString()), new kotlin.Pair("dataNormal", "Y")));
    }

    public static String formatDateTime(Long time) {
        if (time == null || time.longValue() <= 0) {
            return null;
        }
        // A new SimpleDateFormat is built on each call because that class is not thread-safe and
        // must not be shared across threads; null, zero or negative input has already returned
        // null.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(new Date(time.longValue()));
    }

    public static Double combineDecimal(Double integerPart, Double fractionPart) {
        if (integerPart == null || fractionPart == null) {
            return null;
        }
        // Both parts are truncated to int and joined with a dot, so 36.0 and 5.0 give "36.5", and
        // 36.0 with 25.0 gives 36.25.
        String fraction = String.valueOf((int) fractionPart.doubleValue());
        // left-pad the fractional digits with zeros to at least one character
        StringBuilder padded = new StringBuilder(1);
        for (int i = fraction.length(); i < 1; i++) {
            padded.append('0');
        }
        padded.append(fraction);
        // Yields null when the joined text does not parse as a double.
        return kotlin.text.StringsKt.toDoubleOrNull(((int) integerPart.doubleValue()) + "." + padded);
    }
}
