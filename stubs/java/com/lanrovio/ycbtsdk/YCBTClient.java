// Stand-in for the ring SDK's static facade (YC BLE SDK, renamed to com.lanrovio.ycbtsdk; proprietary,
// not served by any registry, and it needs a real ring). It answers as a smart ring that is there:
// a scan finds one ring, connecting succeeds, and history/real-time requests are answered with data
// it generates (steps, heart rate, sleep, blood oxygen, blood pressure, temperature) on the main thread.
package com.lanrovio.ycbtsdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;
import com.lanrovio.ycbtsdk.response.BleConnectResponse;
import com.lanrovio.ycbtsdk.response.BleDataResponse;
import com.lanrovio.ycbtsdk.response.BleDeviceToAppDataResponse;
import com.lanrovio.ycbtsdk.response.BleRealDataResponse;
import com.lanrovio.ycbtsdk.response.BleScanResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public class YCBTClient {
    /** Connect-state codes as the program reads them: 3 disconnected, 6 connected (not ready), 10 ready. */
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_READY = 10;

    /** The simulated ring that a scan finds. */
    public static final String RING_MAC = "E1:5A:0C:31:72:01";
    public static final String RING_NAME = "Smart Ring R1";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<BleConnectResponse> stateListeners = new CopyOnWriteArrayList<>();
    private static final Random random = new Random();
    private static volatile int state = STATE_DISCONNECTED;
    private static volatile String connectedMac;
    private static volatile boolean scanning;
    private static volatile boolean realDataOpen;
    private static BleRealDataResponse realDataCallback;
    private static BleDeviceToAppDataResponse deviceToAppCallback;
    private static Context appContext;
    private static int battery = 86;

    public static void initClient(Context context, boolean isReconnect, boolean isLog) {
        appContext = context.getApplicationContext();
    }

    public static void registerBleStateChange(BleConnectResponse response) {
        if (response != null && !stateListeners.contains(response)) {
            stateListeners.add(response);
        }
    }

    public static void unRegisterBleStateChange(BleConnectResponse response) {
        stateListeners.remove(response);
    }

    public static int connectState() {
        return state;
    }

    public static String connectedMac() {
        return connectedMac;
    }

    /** Finds the simulated ring after a short delay; the scan ends by itself after timeoutSeconds. */
    public static void startScanBle(BleScanResponse response, int timeoutSeconds) {
        scanning = true;
        handler.postDelayed(() -> {
            if (!scanning || response == null) {
                return;
            }
            ScanDeviceBean bean = new ScanDeviceBean();
            bean.setDeviceMac(RING_MAC);
            bean.setDeviceName(RING_NAME);
            bean.setDeviceRssi(-52);
            response.onScanResponse(0, bean);
        }, 500L);
        handler.postDelayed(() -> scanning = false, Math.max(1, timeoutSeconds) * 1000L);
    }

    public static void stopScanBle() {
        scanning = false;
    }

    public static void connectBleDevice(BluetoothDevice device, BleConnectResponse response) {
        connectBleDevice(device == null ? null : device.getAddress(), response);
    }

    public static void connectBleDevice(String mac, BleConnectResponse response) {
        if (mac == null || mac.isEmpty()) {
            notifyState(STATE_DISCONNECTED, response);
            return;
        }
        // Any non-empty MAC is reported connected after 200 ms and ready after 400 ms with no
        // Bluetooth traffic at all, so here a connection never fails or times out. The SDK instead
        // has to reach a real ring.
        handler.postDelayed(() -> {
            connectedMac = mac;
            notifyState(STATE_CONNECTED, response);
        }, 200L);
        handler.postDelayed(() -> notifyState(STATE_READY, response), 400L);
    }

    public static void disconnectBle() {
        if (state == STATE_DISCONNECTED) {
            return;
        }
        connectedMac = null;
        realDataOpen = false;
        handler.post(() -> notifyState(STATE_DISCONNECTED, null));
    }

    private static void notifyState(int newState, BleConnectResponse response) {
        state = newState;
        if (response != null) {
            response.onConnectResponse(newState);
        }
        for (BleConnectResponse listener : stateListeners) {
            if (listener != response) {
                listener.onConnectResponse(newState);
            }
        }
    }

    /** Answers a history request with generated records of that kind (recent hours; times in ms). */
    public static void healthHistoryData(int dataType, BleDataResponse response) {
        if (response == null) {
            return;
        }
        if (state != STATE_READY) {
            handler.post(() -> response.onDataResponse(1, 0f, new HashMap()));
            return;
        }
        HashMap result = new HashMap();
        result.put("code", 0);
        result.put("dataType", dataType);
        result.put("data", historyRecords(dataType));
        handler.postDelayed(() -> response.onDataResponse(0, 0f, result), 300L);
    }

    private static List<HashMap<String, Object>> historyRecords(int dataType) {
        List<HashMap<String, Object>> list = new ArrayList<>();
        long nowMs = System.currentTimeMillis();
        switch (dataType) {
            case 0x0502: // steps, one record per hour
                for (int i = 8; i >= 1; i--) {
                    HashMap<String, Object> m = new HashMap<>();
                    long start = nowMs - i * 3_600_000L;
                    m.put("sportStartTime", start);
                    m.put("sportEndTime", start + 3_600_000L);
                    m.put("sportStep", 300 + random.nextInt(700));
                    m.put("sportDistance", 200 + random.nextInt(500));
                    m.put("sportCalorie", 10 + random.nextInt(40));
                    list.add(m);
                }
                break;
            case 0x0506: // heart rate, every 10 minutes for two hours
                for (int i = 12; i >= 1; i--) {
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("heartStartTime", nowMs - i * 600_000L);
                    m.put("heartValue", 62 + random.nextInt(20));
                    list.add(m);
                }
                break;
            case 0x0504: { // sleep: last night 23:00 to 07:00 (GMT+8)
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                c.set(Calendar.HOUR_OF_DAY, 7);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                if (c.getTimeInMillis() > System.currentTimeMillis()) {
                    c.add(Calendar.DAY_OF_MONTH, -1);
                }
                long end = c.getTimeInMillis();
                long start = end - 8 * 3_600_000L;
                HashMap<String, Object> m = new HashMap<>();
                m.put("startTime", start);
                m.put("endTime", end);
                m.put("deepSleepTotal", 2 * 3600 + random.nextInt(1800));
                m.put("lightSleepTotal", 4 * 3600 + random.nextInt(1800));
                m.put("rapidEyeMovementTotal", 3600 + random.nextInt(900));
                list.add(m);
                break;
            }
            default: // 0x0509 all health values, every 30 minutes for three hours
                for (int i = 6; i >= 1; i--) {
                    HashMap<String, Object> m = new HashMap<>();
                    long t = nowMs - i * 1_800_000L;
                    m.put("startTime", t);
                    m.put("OOStartTime", t);
                    m.put("stepValue", 500 + random.nextInt(1500));
                    m.put("heartValue", 62 + random.nextInt(20));
                    m.put("SBPValue", 112 + random.nextInt(16));
                    m.put("DBPValue", 72 + random.nextInt(10));
                    m.put("OOValue", 95 + random.nextInt(4));
                    m.put("hrvValue", 40 + random.nextInt(30));
                    m.put("respiratoryRateValue", 14 + random.nextInt(5));
                    m.put("tempIntValue", 36);
                    m.put("tempFloatValue", random.nextInt(8));
                    list.add(m);
                }
                break;
        }
        return list;
    }

    public static void appRegisterRealDataCallBack(BleRealDataResponse response) {
        realDataCallback = response;
    }

    public static void deviceToApp(BleDeviceToAppDataResponse response) {
        deviceToAppCallback = response;
    }

    /** Opens (1) or closes (0) real-time data; when opened, one real-time step frame follows. */
    public static void appRealDataFromDevice(int open, int dataType, BleDataResponse response) {
        boolean ready = state == STATE_READY;
        realDataOpen = ready && open == 1;
        handler.post(() -> {
            if (response != null) {
                response.onDataResponse(ready ? 0 : 1, 0f, new HashMap());
            }
            if (realDataOpen && realDataCallback != null) {
                HashMap<String, Object> frame = new HashMap<>();
                frame.put("sportStep", 2000 + random.nextInt(3000));
                frame.put("sportStartTime", System.currentTimeMillis());
                realDataCallback.onRealDataResponse(0x0600, frame);
            }
        });
    }

    /**
     * Starts (action 1) or stops (action 0) a measurement of the given type. A started measurement
     * reports one reading through the real-time callback after 3 s and then tells the app that the
     * device has finished.
     */
    public static void appStartMeasurement(int action, int measureType, BleDataResponse response) {
        boolean ready = state == STATE_READY;
        handler.post(() -> {
            if (response != null) {
                response.onDataResponse(ready ? 0 : 1, 0f, new HashMap());
            }
        });
        if (!ready || action != 1) {
            return;
        }
        handler.postDelayed(() -> {
            if (state != STATE_READY) {
                return;
            }
            if (realDataCallback != null) {
                HashMap<String, Object> frame = new HashMap<>();
                frame.put("heartValue", 62 + random.nextInt(20));
                frame.put("bloodSBP", 112 + random.nextInt(16));
                frame.put("bloodDBP", 72 + random.nextInt(10));
                frame.put("bloodOxygen", 95 + random.nextInt(4));
                frame.put("hrv", 40 + random.nextInt(30));
                frame.put("tempInteger", 36);
                frame.put("tempFloat", random.nextInt(8));
                realDataCallback.onRealDataResponse(0x0603, frame);
            }
            if (deviceToAppCallback != null) {
                HashMap<String, Object> event = new HashMap<>();
                event.put("measureType", measureType);
                event.put("finished", 1);
                deviceToAppCallback.onDataResponse(0x0401, event);
            }
        }, 3000L);
    }

    /** Device information: battery level and firmware version. */
    public static void getDeviceInfo(BleDataResponse response) {
        boolean ready = state == STATE_READY;
        HashMap<String, Object> data = new HashMap<>();
        if (ready) {
            data.put("deviceBatteryValue", battery);
            data.put("deviceVersion", "1.0.3");
            data.put("deviceMac", connectedMac);
        }
        HashMap result = new HashMap();
        result.put("data", data);
        handler.post(() -> response.onDataResponse(ready ? 0 : 1, 0f, result));
    }

    /** Restarts the ring: it answers, drops the link and is ready again a moment later. */
    public static void restartDevice(BleDataResponse response) {
        boolean ready = state == STATE_READY;
        String mac = connectedMac;
        handler.post(() -> response.onDataResponse(ready ? 0 : 1, 0f, new HashMap()));
        if (!ready) {
            return;
        }
        handler.postDelayed(() -> notifyState(STATE_DISCONNECTED, null), 300L);
        handler.postDelayed(() -> {
            connectedMac = mac;
            notifyState(STATE_READY, null);
        }, 1500L);
    }
}
