/*
 * Drives the watch BLE session on top of BleManager, with all state in static fields shared with
 * WatchConnectStateListener. connect() sets up the SDK and its listeners once, stores the callback
 * and address, then starts the connection; the listener later sets the connected flag and calls
 * back. disconnect() clears the callback first, so the listener skips its disconnect handling. The
 * history helpers parse a JSON payload with Gson, cut each known record list down to its newest
 * entry by timestamp and serialize it again. uploadFullHistory sends a payload with the user id
 * and device MAC through uploadClient.
 */
package com.pelledor.smartbox.bluetooth;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.Gson;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import watch.AddressSelectCompanion;
import watch.SyncStateListener;

import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.bledata.BleDataProcessing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WatchBleManager {
    /**
     * Set true by the connect-state listener on success. Set false by connect(), disconnect() and
     * the failure and disconnect events. When it is false, isConnected() also asks the SDK.
     */
    public static boolean connected;
    /**
     * The session callback. The listener treats null as "no active session" and casts it to
     * WatchConnectCallback on connect failure.
     */
    public static BleSessionCallback callback;
    public static final Gson gson = new Gson();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards initSdk so that only the first call sets up the SDK and listeners.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final CoroutineScope scope;
    public static final LhzlWatchTestClient uploadClient = new LhzlWatchTestClient();
    /**
     * MAC from the last connect(), empty until then. uploadFullHistory falls back to the SDK's
     * address while it is blank.
     */
    public static String address;
    public static final WatchConnectStateListener connectStateListener;
    public static final AddressSelectCompanion dataChangeListener;
    public static final SyncStateListener syncStateListener;

    static {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // Because the job is a SupervisorJob, a failing child does not cancel the others. Work
        // runs on the IO dispatcher.
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
        address = "";
        connectStateListener = new WatchConnectStateListener();
        dataChangeListener = new AddressSelectCompanion();
        syncStateListener = new SyncStateListener();
    }

    /** Re-serializes a history payload keeping only the newest record of each list. */
    public static final String reduceHistoryJson(String str) {
        String result = null;
        Object value = null;
        // Null or blank input returns null without parsing.
        if (str != null && !StringsKt.isBlank(str)) {
            Object outcome;
            try {
                Gson json = gson;
                // Parsing into Object yields maps, lists, strings, booleans and numbers as Double.
                // recordTimestamp reads these numbers through Number.
                Object parsed = json.fromJson(str, Object.class);
                if (parsed == null) {
                    outcome = null;
                } else {
                    if (parsed instanceof Map) {
                        parsed = normalizeRecord((Map) parsed);
                    } else if (parsed instanceof List) {
                        // A top-level list becomes a one-element list holding its newest record,
                        // or an empty list when pickLatest gives null, as for an empty input.
                        // Other values, such as a bare number, are serialized again unchanged.
                        Object latest = pickLatest((List) parsed);
                        if (latest != null) {
                            parsed = Collections.singletonList(latest);
                        } else {
                            parsed = Collections.emptyList();
                        }
                    }
                    outcome = json.toJson(parsed);
                }
            } catch (Throwable e1) {
                // Any parse or serialize error becomes a failure value. That leaves value null, so
                // the method returns null, just as it does for the JSON literal null.
                outcome = ResultKt.createFailure(e1);
            }
            if (!(outcome instanceof Failure)) {
                value = outcome;
            }
            result = (String) value;
        }
        return result;
    }

    public static final void uploadFullHistory(String str) {
        // Blank payloads are not uploaded.
        if (str != null && !StringsKt.isBlank(str)) {
            String userId = KVUtil.getKVSaveStr("UId");
            String mac = address;
            // The stored address is used first. Only if it is blank is the SDK asked, and an
            // exception there gives an empty MAC.
            if (StringsKt.isBlank(mac)) {
                Object deviceAddress;
                try {
                    deviceAddress = BleManager.getInstance().getDeviceAddress();
                } catch (Throwable e1) {
                    deviceAddress = ResultKt.createFailure(e1);
                }
                mac = (String) (deviceAddress instanceof Failure ? "" : deviceAddress);
            }
            // A blank MAC is sent as an empty string.
            String deviceMac = StringsKt.isBlank(mac) ? null : mac;
            uploadClient.uploadFullHistory(userId, deviceMac == null ? "" : deviceMac, str);
        }
    }

    public static void connect(Context context, String mac, WatchConnectCallback watchConnectCallback) {
        Application application = null;
        // Only a context whose application context is an Application is accepted. Any other throws
        // IllegalArgumentException before any state changes.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        }
        if (application == null) {
            throw new IllegalArgumentException("context must have application context");
        }
        initSdk(application);
        // Callback and address are stored before the SDK connect, so listener events already see
        // them. connected stays false until onConnectSuccess sets it.
        callback = watchConnectCallback;
        address = mac;
        connected = false;
        Log.d("LhzlWatchTest", "watch connect request address=".concat(mac));
        BleManager.getInstance().connect(mac);
    }

    public static void disconnect() {
        // Clearing the callback first makes WatchConnectStateListener.onDisConnected skip its
        // handling, so no reconnect is scheduled for this disconnect.
        callback = null;
        Object result;
        try {
            BleManager.getInstance().disconnectDevice();
            result = Unit.INSTANCE;
        } catch (Throwable e1) {
            result = ResultKt.createFailure(e1);
        }
        Throwable error = result instanceof Failure ? ((Failure) result).exception : null;
        // A failed SDK disconnect is only logged. connected is cleared anyway.
        if (error != null) {
            Log.w("LhzlWatchTest", "watch disconnect failed", error);
        }
        connected = false;
    }

    public static void initSdk(Application application) {
        // compareAndSet lets only the first call set up BleManager and register the data, sync and
        // connect-state listeners. Later calls do nothing, even with another Application.
        if (initialized.compareAndSet(false, true)) {
            BleManager.init(application);
            BleManager.setLog(true);
            BleDataProcessing.getInstance().setOnDataChangeListener(dataChangeListener);
            BleDataProcessing.getInstance().setSyncStateListener(syncStateListener);
            BleManager.getInstance().addConnectStateListener(connectStateListener);
            Log.d("LhzlWatchTest", "watch sdk init");
        }
    }

    public static boolean isConnected() {
        // A true local flag answers right away. Otherwise the SDK's isConnect() decides, and an
        // exception counts as not connected.
        if (!connected) {
            Object result;
            try {
                result = BleManager.getInstance().isConnect();
            } catch (Throwable e1) {
                result = ResultKt.createFailure(e1);
            }
            Boolean bool = Boolean.FALSE;
            if (!(Boolean) (result instanceof Failure ? bool : result)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies a record into a map with string keys, then trims its "data" list and each known
     * per-metric list to the newest entry.
     */
    public static LinkedHashMap normalizeRecord(Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Entries with a null key are dropped. Other keys are turned into strings so the
            // lookups by name below match.
            if (key != null) {
                String str = key.toString();
                if (str == null) {
                    continue;
                }
                linkedHashMap.put(str, value);
            }
        }
        Object obj = linkedHashMap.get("data");
        List list = obj instanceof List ? (List) obj : null;
        // If "data" holds a list for which pickLatest finds nothing, such as an empty list, the
        // map is returned at once and the per-metric lists below stay untrimmed.
        if (list != null) {
            Object latestData = pickLatest(list);
            if (latestData != null) {
                linkedHashMap.put("data", Collections.singletonList(latestData));
            } else {
                return linkedHashMap;
            }
        }
        // Each listed key that holds a list is replaced by a one-element list of its newest entry.
        // Missing keys and non-list values are left as they are.
        for (String key : Arrays.asList(new String[]{"hrDataList", "bpDataList", "hourDataList", "boDataList", "bloodOxygenDataList", "sleepDataList", "stepDataList"})) {
            Object value = linkedHashMap.get(key);
            List list2 = value instanceof List ? (List) value : null;
            if (list2 == null) {
                continue;
            } else {
                Object latestEntry = pickLatest(list2);
                // An empty list stays unchanged, because pickLatest returns null for it.
                if (latestEntry != null) {
                    linkedHashMap.put(key, Collections.singletonList(latestEntry));
                }
            }
        }
        return linkedHashMap;
    }

    /** Returns the map entry with the newest timestamp, or an element of the list if it holds no maps. */
    public static Object pickLatest(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        Object next;
        while (true) {
            boolean hasNext = it.hasNext();
            next = null;
            if (!hasNext) {
                break;
            }
            Object obj = it.next();
            if (obj instanceof Map) {
                next = obj;
            }
            if (next != null) {
                arrayList.add(next);
            }
        }
        // Example: maps with times 5, 9 and 9 seconds give the first 9-second map, because only a
        // strictly newer time replaces the current pick.
        if (!arrayList.isEmpty()) {
            Iterator it2 = arrayList.iterator();
            if (it2.hasNext()) {
                next = it2.next();
                if (it2.hasNext()) {
                    long latestTime = recordTimestamp((Map) next);
                    do {
                        Object candidate = it2.next();
                        long candidateTime = recordTimestamp((Map) candidate);
                        // Records without a usable time score Long.MIN_VALUE, so any dated record
                        // beats them. If every record ties, the first one is kept.
                        if (latestTime < candidateTime) {
                            next = candidate;
                            latestTime = candidateTime;
                        }
                    } while (it2.hasNext());
                }
            }
            Object latest = next;
            return latest == null ? CollectionsKt.firstOrNull(arrayList) : latest;
        }
        // For a list with no maps, this gives the first element, or null for an empty list.
        return CollectionsKt.firstOrNull(list);
    }

    /** Reads the first known time field in milliseconds; values below 10^10 are taken as seconds. */
    public static long recordTimestamp(Map map) {
        Long l;
        // Keys are tried in this order, and the first that yields a number is used. A key whose
        // string can't be parsed is skipped and the next one is tried.
        Iterator it = Arrays.asList(new String[]{"startTimeStamp", "startTime", "timestamp", "timeStamp", "timeSeconds", "time", "measureTime", "endTime"}).iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            l = null;
            if (!hasNext) {
                break;
            }
            Object obj = map.get((String) it.next());
            if (obj instanceof Number) {
                l = Long.valueOf(((Number) obj).longValue());
            } else if (obj instanceof String) {
                String text = (String) obj;
                l = StringsKt.toLongOrNull(text);
                if (l == null) {
                    // Decimal strings are truncated. For example, "12.9" fails as a long, parses
                    // as 12.9 and becomes 12.
                    Double number = StringsKt.toDoubleOrNull(text);
                    if (number != null) {
                        l = Long.valueOf((long) number.doubleValue());
                    } else {
                        l = null;
                    }
                }
            }
            // Any number found stops the search, even 0 or a negative one, so later keys are not
            // checked.
            if (l != null) {
                break;
            }
        }
        long longValue = l != null ? l.longValue() : Long.MIN_VALUE;
        // Missing, zero or negative times become Long.MIN_VALUE, so those records rank as oldest.
        if (longValue <= 0) {
            return Long.MIN_VALUE;
        }
        // Example: 86400 is below 10^10, so it is taken as seconds and becomes 86400000 ms. Values
        // of 10^10 or more are returned as milliseconds unchanged.
        if (1 <= longValue && longValue < 10000000000L) {
            longValue *= 1000;
        }
        return longValue;
    }

    /**
     * Starts the third-party SDKs that the program needs: the key-value store and the chat client.
     * Called once the user has accepted the privacy terms.
     */
    public static void initThirdPartySdks(android.app.Application app) {
        // MMKV must be initialized before any key-value access. The chat client is set up with
        // auto-login off, so any login has to be made explicitly.
        com.tencent.mmkv.MMKV.initialize(app);
        com.hyphenate.chat.EMOptions options = new com.hyphenate.chat.EMOptions();
        options.setAutoLogin(false);
        com.hyphenate.chat.EMClient.getInstance().init(app, options);
    }
}
