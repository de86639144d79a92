package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ble.BleConnection;

import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovio.ycbtsdk.YCBTClient;
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean;
import com.pelledor.smartbox.activity.ElderWatchBindActivity;
import com.pelledor.smartbox.activity.RingDataActivity;
import com.pelledor.smartbox.activity.SmartScanActivity;
import com.pelledor.smartbox.activity.WebViewActivity;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.pelledor.smartbox.service.WechatNotificationListenerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * Jobs 9-11: smart devices (scan, bind, unbind, list, dashboard), the health history that the
 * ring sends in the background, and WeChat notifications forwarded to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDevicesTest {
    private static final String RING = YCBTClient.RING_MAC;
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        KVUtil.putBoolean("SHOW_PRIVACY", true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void releaseDevices() {
        // Screens left open would stay listeners of the process-wide device manager.
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // The ring and the watch SDKs are process-wide: leave them disconnected for the next test.
        SmartBleSyncManager.INSTANCE.disconnectDevice(SmartBleDeviceType.RING, null);
        SmartBleSyncManager.INSTANCE.disconnectDevice(SmartBleDeviceType.WATCH, null);
        runFor(2_000);
        // The simulated ring has one address: free it for the next test's account.
        for (JsonObject device : aiDevices()) {
            post("v1/health/screen/aidevice/unbindAiDevice", "Imei=" + device.get("imei").getAsString());
        }
    }

    // ---------------------------------------------------------------- job 9

    @Test
    public void aScannedRingIsConnectedBoundToTheAccountAndOpensItsDashboard() {
        AppTestSupport.login("13700000901");
        SmartScanActivity scan = connectRingOnDevicesScreen();

        JsonObject bound = aiDevice(RING);
        assertEquals(0, bound.get("device_type").getAsInt());
        scan.onBackPressed();
        runFor(500);
        assertEquals("已连接", text(scan, R.id.tvRingStatus));
        assertEquals("1", text(scan, R.id.tvMyDeviceCount));

        rowShowing(scan, R.id.rvDeviceOverview, YCBTClient.RING_NAME).findViewById(R.id.tvDeviceHome).performClick();
        Intent dashboard = shadowOf(scan).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getStringExtra("keyWebUrl").contains("mac=" + RING));
        assertTrue(dashboard.getBooleanExtra("keyEnableDashboardSync", false));

        // Once the page has loaded, the ring's readings are pushed into it.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, dashboard).setup();
        opened.add(page);
        WebView web = page.get().findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, dashboard.getStringExtra("keyWebUrl"));
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("window.updateDashboardData({"));
    }

    @Test
    public void elderWatchBindsByItsCodeAndACodeAlreadyBoundIsRefused() {
        AppTestSupport.login("13700000902");
        ElderWatchBindActivity first = bindElderWatch("HX860000000902");
        waitFor(first::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("HX860000000902", shadowOf(first).getResultIntent().getStringExtra(ElderWatchBindActivity.EXTRA_DEVICE_CODE));
        assertEquals(2, aiDevice("HX860000000902").get("device_type").getAsInt());

        ElderWatchBindActivity second = bindElderWatch("HX860000000902");
        waitFor(() -> AppTestSupport.toastShown("设备已被绑定"));
        assertFalse(second.isFinishing());
        assertTrue(second.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void unbindingTheElderWatchRemovesItFromTheAccountAndTheOverview() {
        AppTestSupport.login("13700000903");
        bindElderWatch("HX860000000903");
        waitFor(() -> aiDevices().size() == 1);

        SmartScanActivity scan = openDevicesScreen();
        waitFor(() -> "已连接".equals(text(scan, R.id.tvElderWatchStatus)));
        scan.findViewById(R.id.rowElderWatchDevice).performClick();
        assertEquals("华芯手表", text(scan, R.id.tvQrDeviceName));
        scan.findViewById(R.id.btnQrManage).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> aiDevices().isEmpty());
        waitFor(() -> "未绑定".equals(text(scan, R.id.tvElderWatchStatus)));
        assertTrue(AppTestSupport.toastShown("养老手表已解绑"));
    }

    @Test
    public void aRingDisconnectedByHandIsForgottenAndNotReconnected() {
        AppTestSupport.login("13700000908");
        SmartScanActivity scan = connectRingOnDevicesScreen();
        rowShowing(scan, R.id.recyclerViewAdded, YCBTClient.RING_NAME).findViewById(R.id.textDeviceAction).performClick();

        runFor(20_000);
        assertFalse(hasRow(scan, R.id.recyclerViewAdded, YCBTClient.RING_NAME));
        assertEquals(YCBTClient.STATE_DISCONNECTED, YCBTClient.connectState());
        scan.onBackPressed();
        assertEquals("未绑定", text(scan, R.id.tvRingStatus));
    }

    // ---------------------------------------------------------------- job 10

    @Test
    public void theConnectedRingsHistoryOfEachKindIsUploadedAndShownOnItsDataPage() {
        String uid = AppTestSupport.login("13700000904").get("uid").getAsString();
        connectRingOnDevicesScreen();

        // Steps 0x0502, sleep 0x0504, heart rate 0x0506, blood oxygen 0x0509: the ring's answers, whole.
        List<Integer> kinds = List.of(0x0502, 0x0504, 0x0506, 0x0509);
        waitFor(() -> uploadedKinds(uid).containsAll(kinds), 60_000);
        for (Map<String, String> upload : ringUploads(uid)) {
            assertEquals(RING, upload.get("deviceCode"));
            assertEquals("SMART_RING", upload.get("deviceType"));
            assertFalse(JsonParser.parseString(upload.get("dataJson")).getAsJsonObject().getAsJsonArray("data").isEmpty());
        }

        RingDataActivity data = open(RingDataActivity.class);
        data.findViewById(R.id.btnSync).performClick();
        waitFor(() -> "同步完成".equals(text(data, R.id.tvSyncStatus)));
        assertEquals(View.VISIBLE, data.findViewById(R.id.rvRingData).getVisibility());
    }

    @Test
    public void theWatchsHeartRateHistoryIsUploadedAsTheWatchsHistory() {
        String uid = AppTestSupport.login("13700000907").get("uid").getAsString();
        FakeWatch watch = FakeWatch.connect(app, "C4:7C:8D:6A:11:07");
        watch.send(FakeWatch.heartRate(1_797_000_000, 72));
        watch.pump();

        waitFor(() -> !uploads(uid, "watch/uploadFullHistory").isEmpty());
        Map<String, String> upload = uploads(uid, "watch/uploadFullHistory").get(0);
        assertEquals("C4:7C:8D:6A:11:07", upload.get("deviceCode"));
        assertEquals("SMART_WATCH", upload.get("deviceType"));
        JsonObject record = JsonParser.parseString(upload.get("dataJson")).getAsJsonObject()
                .getAsJsonArray("hrDataList").get(0).getAsJsonObject();
        assertEquals(72, record.get("heartRate").getAsInt());
    }

    @Test
    public void ringDataPageRefusesToSyncWithoutAConnectedRing() {
        AppTestSupport.login("13700000905");
        RingDataActivity data = open(RingDataActivity.class);
        data.findViewById(R.id.btnSync).performClick();
        assertTrue(AppTestSupport.toastShown("蓝牙未连接，请先连接戒指"));
    }

    // ---------------------------------------------------------------- job 11

    @Test
    public void aWechatNotificationIsForwardedToTheConnectedWatch() {
        AppTestSupport.login("13700000906");
        FakeWatch watch = FakeWatch.connect(app, "C4:7C:8D:6A:11:06");
        WechatNotificationListenerService listener = Robolectric.buildService(WechatNotificationListenerService.class).create().get();

        listener.onNotificationPosted(notification("com.tencent.mm", "张三", "晚上一起吃饭"));
        watch.pump();
        assertTrue(watch.received("晚上一起吃饭"));
        assertTrue(watch.received("张三"));

        // Only WeChat is forwarded.
        listener.onNotificationPosted(notification("com.android.mms", "李四", "验证码 1234"));
        watch.pump();
        assertFalse(watch.received("验证码 1234"));
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    private SmartScanActivity openDevicesScreen() {
        return open(SmartScanActivity.class);
    }

    /** Opens the ring page of the devices screen, waits for the scan to find the ring and taps it. */
    private SmartScanActivity connectRingOnDevicesScreen() {
        SmartScanActivity scan = openDevicesScreen();
        scan.findViewById(R.id.rowRingDevice).performClick();
        waitFor(() -> hasRow(scan, R.id.recyclerViewAvailable, YCBTClient.RING_NAME));
        rowShowing(scan, R.id.recyclerViewAvailable, YCBTClient.RING_NAME)
                .findViewById(R.id.item_smart_device_container).performClick();
        waitFor(() -> hasRow(scan, R.id.recyclerViewAdded, YCBTClient.RING_NAME));
        waitFor(() -> findAiDevice(RING) != null);
        return scan;
    }

    private ElderWatchBindActivity bindElderWatch(String code) {
        ElderWatchBindActivity bind = open(ElderWatchBindActivity.class);
        ((EditText) bind.findViewById(R.id.etCodeInput)).setText(code);
        bind.findViewById(R.id.btnSubmit).performClick();
        return bind;
    }

    private static StatusBarNotification notification(String pkg, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "msg")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean hasRow(Activity activity, int listId, String text) {
        return AppTestSupport.texts(activity.findViewById(listId)).contains(text);
    }

    private static View rowShowing(Activity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppTestSupport.texts(list));
    }

    /** Lets the app's clock run on (its handlers post with delays) while requests run. */
    private static void runFor(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 20_000);
    }

    private static void waitFor(BooleanSupplier condition, long appMillis) {
        long end = System.currentTimeMillis() + 30_000;
        for (long t = 0; ; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (t > appMillis || System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The logged-in user's devices, as the app's own device list endpoint answers. */
    private static List<JsonObject> aiDevices() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend")
                    + "v1/health/screen/aidevice/getAiDeviceList").openConnection();
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement d : answer.getAsJsonArray("data")) {
                    out.add(d.getAsJsonObject());
                }
                return out;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void post(String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            http.getInputStream().readAllBytes();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject findAiDevice(String imei) {
        for (JsonObject d : aiDevices()) {
            if (imei.equals(d.get("imei").getAsString())) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject aiDevice(String imei) {
        JsonObject d = findAiDevice(imei);
        if (d == null) {
            throw new AssertionError("not bound: " + imei + " in " + aiDevices());
        }
        return d;
    }

    private static List<Map<String, String>> ringUploads(String uid) {
        return uploads(uid, "ring/uploadFullHistory");
    }

    /**
     * The histories the backend stand-in stored for a user through one upload endpoint (the
     * parameters of each upload). No endpoint that the app calls reads them back, so the test
     * looks at the stand-in's store.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> uploads(String uid, String endpoint) {
        try {
            Field f = backend.BackendServer.class.getDeclaredField("histories");
            f.setAccessible(true);
            List<Map<String, Object>> all;
            synchronized (AppTestSupport.backend()) {
                all = new ArrayList<>((List<Map<String, Object>>) f.get(AppTestSupport.backend()));
            }
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, Object> h : all) {
                if (uid.equals(h.get("uid")) && String.valueOf(h.get("path")).contains(endpoint)) {
                    out.add((Map<String, String>) h.get("params"));
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The kinds of history (dataType of each dataJson) uploaded for the user. */
    private static List<Integer> uploadedKinds(String uid) {
        List<Integer> kinds = new ArrayList<>();
        for (Map<String, String> upload : ringUploads(uid)) {
            kinds.add(JsonParser.parseString(upload.get("dataJson")).getAsJsonObject().get("dataType").getAsInt());
        }
        return kinds;
    }

    /**
     * A watch on Robolectric's GATT shadows: it offers the watch's service, answers the app's
     * function request (new message protocol), acknowledges every packet and keeps what it is sent.
     */
    private static final class FakeWatch {
        static final UUID SERVICE = UUID.fromString("81eea001-e735-49ec-8a11-7e32cae1e14e");
        static final UUID NOTIFY = UUID.fromString("81eea002-e735-49ec-8a11-7e32cae1e14e");
        static final UUID WRITE = UUID.fromString("81eea003-e735-49ec-8a11-7e32cae1e14e");
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        final ConcurrentLinkedQueue<byte[]> toSend = new ConcurrentLinkedQueue<>();
        BluetoothGatt gatt;
        BluetoothGattCharacteristic notify;
        BluetoothGattCallback app;

        static FakeWatch connect(Application context, String mac) {
            FakeWatch watch = new FakeWatch();
            ScanDeviceBean bean = new ScanDeviceBean();
            bean.setDeviceMac(mac);
            bean.setDeviceName("LH Watch");
            bean.setImageId(91001);
            SmartBleSyncManager.INSTANCE.connectDevice(context, bean);
            waitFor(() -> BleConnection.getInstance().peripheral != null
                    && mac.equals(BleConnection.getInstance().peripheral.getAddress())
                    && !shadowOf(BleConnection.getInstance().peripheral.getDevice()).getBluetoothGatts().isEmpty());
            BluetoothDevice device = BleConnection.getInstance().peripheral.getDevice();
            watch.attach(shadowOf(device).getBluetoothGatts().get(0), mac);
            waitFor(() -> SmartBleSyncManager.INSTANCE.isDeviceActuallyConnected(SmartBleDeviceType.WATCH));
            watch.pump();
            return watch;
        }

        void attach(BluetoothGatt g, String mac) {
            gatt = g;
            ShadowBluetoothGatt shadow = shadowOf(g);
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(notify);
            service.addCharacteristic(write);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            app = shadow.getGattCallback();
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    app.onConnectionStateChange(gatt, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    app.onServicesDiscovered(gatt, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    app.onDescriptorWrite(gatt, descriptor, status);
                }

                @Override
                public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                    app.onMtuChanged(gatt, mtu, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                    byte[] v = c.getValue();
                    synchronized (received) {
                        received.write(v, 0, v.length);
                    }
                    if (v.length > 6 && v[0] == (byte) 0xE0) {
                        toSend.add(frame((byte) 0x0E, v[4], v[6], new byte[]{0, 1, 0}));
                        if (v[4] == 0) {
                            toSend.add(functions());
                        }
                    }
                    app.onCharacteristicWrite(gatt, c, status);
                }
            });
            shadow.notifyConnection(mac);
        }

        /** Runs the app while the watch answers. */
        void pump() {
            for (int i = 0; i < 40; i++) {
                byte[] next;
                while ((next = toSend.poll()) != null) {
                    notify.setValue(next);
                    app.onCharacteristicChanged(gatt, notify);
                }
                runFor(100);
            }
        }

        boolean received(String text) {
            byte[] needle = text.getBytes(StandardCharsets.UTF_8);
            byte[] hay;
            synchronized (received) {
                hay = received.toByteArray();
            }
            outer:
            for (int i = 0; i + needle.length <= hay.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return true;
            }
            return false;
        }

        void send(byte[] frame) {
            toSend.add(frame);
        }

        /** A heart-rate history frame (type 3, key 0) with one record: time in seconds, value. */
        static byte[] heartRate(int timeSeconds, int bpm) {
            byte[] payload = new byte[6 + 8];
            payload[5] = 1;
            payload[6] = (byte) (timeSeconds >> 24);
            payload[7] = (byte) (timeSeconds >> 16);
            payload[8] = (byte) (timeSeconds >> 8);
            payload[9] = (byte) timeSeconds;
            payload[13] = (byte) bpm;
            return frame((byte) 0xE0, (byte) 3, (byte) 0, payload);
        }

        /** The watch's function report: byte 16 bit 2 = new message protocol. */
        static byte[] functions() {
            byte[] payload = new byte[11];
            payload[9] = 0x04;
            return frame((byte) 0xE0, (byte) 0, (byte) 0, payload);
        }

        /** head, length, checksum (byte 3: sum of the other bytes), type, version, key, payload. */
        static byte[] frame(byte head, byte type, byte key, byte[] payload) {
            byte[] f = new byte[6 + payload.length + 1];
            f[0] = head;
            f[1] = (byte) ((f.length - 4) >> 8);
            f[2] = (byte) (f.length - 4);
            f[4] = type;
            f[5] = 1;
            f[6] = key;
            System.arraycopy(payload, 0, f, 7, payload.length);
            int sum = 0;
            for (int i = 0; i < f.length; i++) {
                if (i != 3) {
                    sum += f[i];
                }
            }
            f[3] = (byte) sum;
            return f;
        }
    }
}
