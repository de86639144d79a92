/*
 * Exercises the devices screen and the pages next to it against a simulated ring, a simulated
 * watch and the HTTP backend: scanning, binding, unbinding, reconnecting, uploading history and
 * forwarding notifications to the watch. setUp declares Bluetooth LE support, grants the runtime
 * permissions and enables the adapter so scanning can start. releaseDevices destroys every screen
 * in opened, disconnects both device kinds on the shared SmartBleSyncManager, lets app time run,
 * then unbinds each device of the current account. runFor and waitFor advance the main looper in
 * 100 ms steps while real threads and HTTP requests proceed. Backend state is read over HTTP
 * through aiDevices and post, or by reflection on the server's store through uploads.
 */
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

import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovio.ycbtsdk.YCBTClient;
import com.pelledor.smartbox.activity.ElderWatchBindActivity;
import com.pelledor.smartbox.activity.RingDataActivity;
import com.pelledor.smartbox.activity.SmartScanActivity;
import com.pelledor.smartbox.activity.WebViewActivity;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType;
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager;
import com.pelledor.smartbox.service.WechatNotificationListenerService;
import com.pelledor.smartbox.vm.AiDeviceListResult;

import device.BpWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Smart devices (scan, bind, unbind, list, dashboard), the health history that the
 * ring sends in the background, and WeChat notifications forwarded to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartDevicesTest {
    /**
     * The ring's address, which is also the imei under which the backend lists it once it is
     * bound.
     */
    private static final String RING = YCBTClient.RING_MAC;
    /**
     * Assigned in setUp, after the backend is running.
     */
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        KVUtil.putBoolean("SHOW_PRIVACY", true);
        // Declaring BLE support and granting the scan, connect, location and camera permissions
        // keeps the app's capability and permission checks from blocking scans.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // The default adapter is reported as enabled, so the app does not stop at a Bluetooth-off
        // state.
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
        // Two seconds of app time let the disconnect work, which is posted with delays, finish
        // before the devices are unbound.
        runFor(2_000);
        // The simulated ring has one address: free it for the next test's account.
        for (JsonObject device : aiDevices()) {
            post("v1/health/screen/aidevice/unbindAiDevice", "Imei=" + device.get("imei").getAsString());
        }
    }

    // ---------------------------------------------------------------- smart devices

    @Test
    public void aScannedRingIsConnectedBoundToTheAccountAndOpensItsDashboard() {
        AppTestSupport.login("13700000901");
        // Returns only once the ring is connected and the screen has read it back from the
        // account's device list.
        SmartScanActivity scan = connectRingOnDevicesScreen();

        JsonObject bound = aiDevice(RING);
        // The ring is stored as device_type 0; the watch is 1 and the elder watch is 2 in the
        // tests below.
        assertEquals(0, bound.get("device_type").getAsInt());
        // Going back returns to the overview; half a second of app time lets it refresh its status
        // and count.
        scan.onBackPressed();
        runFor(500);
        assertEquals("已连接", text(scan, R.id.tvRingStatus));
        assertEquals("1", text(scan, R.id.tvMyDeviceCount));

        rowShowing(scan, R.id.rvDeviceOverview, YCBTClient.RING_NAME).findViewById(R.id.tvDeviceHome).performClick();
        Intent dashboard = shadowOf(scan).getNextStartedActivity();
        // The intent is only captured under Robolectric, so the test checks it and builds the web
        // page from it itself.
        assertEquals(WebViewActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getStringExtra("keyWebUrl").contains("mac=" + RING));
        assertTrue(dashboard.getBooleanExtra("keyEnableDashboardSync", false));

        // Once the page has loaded, the ring's readings are pushed into it.
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, dashboard).setup();
        opened.add(page);
        WebView web = page.get().findViewById(R.id.web_view);
        // A Robolectric WebView loads nothing, so the test calls the client's onPageFinished
        // itself to stand for the end of the page load.
        shadowOf(web).getWebViewClient().onPageFinished(web, dashboard.getStringExtra("keyWebUrl"));
        // Waits until the JavaScript evaluated in the page contains the call that passes the
        // ring's readings.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("window.updateDashboardData({"));
    }

    @Test
    public void elderWatchBindsByItsCodeAndACodeAlreadyBoundIsRefused() {
        AppTestSupport.login("13700000902");
        // bindElderWatch types the code and submits it; a successful bind finishes the screen with
        // RESULT_OK and returns the code in the result intent.
        ElderWatchBindActivity first = bindElderWatch("HX860000000902");
        waitFor(first::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
        assertEquals("HX860000000902", shadowOf(first).getResultIntent().getStringExtra(ElderWatchBindActivity.EXTRA_DEVICE_CODE));
        assertEquals(2, aiDevice("HX860000000902").get("device_type").getAsInt());

        // The same account binds the same code again: the backend refuses it with a toast, the
        // screen stays open and the submit button is enabled again.
        ElderWatchBindActivity second = bindElderWatch("HX860000000902");
        waitFor(() -> AppTestSupport.toastShown("设备已被绑定"));
        assertFalse(second.isFinishing());
        assertTrue(second.findViewById(R.id.btnSubmit).isEnabled());
    }

    @Test
    public void unbindingTheElderWatchRemovesItFromTheAccountAndTheOverview() {
        AppTestSupport.login("13700000903");
        // The returned screen is not needed; the test waits until the backend lists the one bound
        // device.
        bindElderWatch("HX860000000903");
        waitFor(() -> aiDevices().size() == 1);

        SmartScanActivity scan = openDevicesScreen();
        // The overview reads the elder watch's status from the account's device list.
        waitFor(() -> "已连接".equals(text(scan, R.id.tvElderWatchStatus)));
        // Tapping the row opens the QR panel; the manage button asks for confirmation, and the
        // positive button unbinds the watch.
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
        // The action view on the ring's row under added devices disconnects the ring by hand.
        rowShowing(scan, R.id.recyclerViewAdded, YCBTClient.RING_NAME).findViewById(R.id.textDeviceAction).performClick();

        // Twenty seconds of app time give any reconnect attempt room to run, so the checks below
        // show that none happened.
        runFor(20_000);
        assertFalse(hasRow(scan, R.id.recyclerViewAdded, YCBTClient.RING_NAME));
        assertEquals(YCBTClient.STATE_DISCONNECTED, YCBTClient.connectState());
        scan.onBackPressed();
        assertEquals("未绑定", text(scan, R.id.tvRingStatus));
    }

    // ---------------------------------------------------------------- the health history sent in the background

    @Test
    public void theConnectedRingsHistoryOfEachKindIsUploadedAndShownOnItsDataPage() {
        // login returns the account JSON; its uid selects this user's uploads in the backend's
        // store.
        String uid = AppTestSupport.login("13700000904").get("uid").getAsString();
        connectRingOnDevicesScreen();

        // Steps 0x0502, sleep 0x0504, heart rate 0x0506, blood oxygen 0x0509: the ring's answers, whole.
        List<Integer> kinds = List.of(0x0502, 0x0504, 0x0506, 0x0509);
        // The budget is 60 s of app time because four histories have to be read from the ring and
        // uploaded.
        waitFor(() -> uploadedKinds(uid).containsAll(kinds), 60_000);
        for (Map<String, String> upload : ringUploads(uid)) {
            assertEquals(RING, upload.get("deviceCode"));
            assertEquals("SMART_RING", upload.get("deviceType"));
            // Every upload's dataJson must carry a non-empty data array.
            assertFalse(JsonParser.parseString(upload.get("dataJson")).getAsJsonObject().getAsJsonArray("data").isEmpty());
        }

        // The data page is opened on its own, with the ring still connected.
        RingDataActivity data = open(RingDataActivity.class);
        waitFor(() -> "电量: 86%".equals(text(data, R.id.tvBattery))); // what the ring stand-in reports
        assertEquals("已连接", text(data, R.id.tvConnectStatus));
        data.findViewById(R.id.btnSync).performClick();
        waitFor(() -> "同步完成".equals(text(data, R.id.tvSyncStatus)));
        assertEquals(View.VISIBLE, data.findViewById(R.id.rvRingData).getVisibility());
    }

    @Test
    public void aScannedWatchIsBoundToTheAccountAndItsHistoryIsUploaded() {
        String uid = AppTestSupport.login("13700000907").get("uid").getAsString();
        connectOnDevicesScreen(R.id.rowBloodPressureDevice, BpWatch.NAME, BpWatch.ADDRESS);
        assertEquals(1, aiDevice(BpWatch.ADDRESS).get("device_type").getAsInt());

        // Waits for exactly three uploads through the watch endpoint.
        waitFor(() -> uploads(uid, "watch/uploadFullHistory").size() == 3);
        List<String> lists = new ArrayList<>();
        for (Map<String, String> upload : uploads(uid, "watch/uploadFullHistory")) {
            assertEquals(BpWatch.ADDRESS, upload.get("deviceCode"));
            assertEquals("SMART_WATCH", upload.get("deviceType"));
            // Gathers the top-level keys of each dataJson, so the check below holds whatever order
            // the three lists arrive in.
            lists.addAll(JsonParser.parseString(upload.get("dataJson")).getAsJsonObject().keySet());
        }
        assertTrue(lists.containsAll(List.of("hrDataList", "bpDataList", "boDataList")));
    }

    @Test
    public void aRingBoundToTheAccountIsReconnectedAfterALoginWithoutAScan() {
        String uid = AppTestSupport.login("13700000909").get("uid").getAsString();
        // Binds the ring through the backend directly, so the app never scans for it.
        post("v1/health/screen/aidevice/bindAiDevice", "phone=13700000909&Imei=" + RING + "&deviceType=0");
        // The devices screen reads the account's devices back; the main screen's background work reconnects them.
        SmartScanActivity scan = openDevicesScreen();
        // 未连接 here means the ring is bound to the account but not connected yet.
        waitFor(() -> "未连接".equals(text(scan, R.id.tvRingStatus)));
        // Called directly, in place of the main screen, to start the background reconnect.
        SmartBleSyncManager.INSTANCE.startBackgroundWork(app);
        waitFor(() -> "已连接".equals(text(scan, R.id.tvRingStatus)));
        // A reconnect made without a scan must still lead to uploaded ring history.
        waitFor(() -> !ringUploads(uid).isEmpty(), 60_000);
    }

    @Test
    public void ringDataPageRefusesToSyncWithoutAConnectedRing() {
        AppTestSupport.login("13700000905");
        RingDataActivity data = open(RingDataActivity.class);
        waitFor(() -> "未连接".equals(text(data, R.id.tvConnectStatus)));
        data.findViewById(R.id.btnSync).performClick();
        // With no connected ring, the sync button only shows a toast.
        assertTrue(AppTestSupport.toastShown("蓝牙未连接，请先连接戒指"));
    }

    // ---------------------------------------------------------------- WeChat notifications forwarded to the watch

    @Test
    public void aWechatNotificationIsForwardedToTheConnectedWatch() {
        AppTestSupport.login("13700000906");
        connectOnDevicesScreen(R.id.rowBloodPressureDevice, BpWatch.NAME, BpWatch.ADDRESS);
        // The service is created but not bound to the system; the test calls onNotificationPosted
        // itself, as the system would.
        WechatNotificationListenerService listener = Robolectric.buildService(WechatNotificationListenerService.class).create().get();

        listener.onNotificationPosted(notification("com.tencent.mm", "张三", "晚上一起吃饭"));
        // BpWatch.messages collects what reached the watch, each message as the title, a colon and
        // a space, then the text.
        waitFor(() -> BpWatch.messages.contains("张三: 晚上一起吃饭"));

        // Only WeChat is forwarded.
        listener.onNotificationPosted(notification("com.android.mms", "李四", "验证码 1234"));
        // Three seconds of app time give the second notification time to be forwarded if it were
        // going to be, before the negative check.
        runFor(3_000);
        assertFalse(BpWatch.messages.contains("李四: 验证码 1234"));
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T open(Class<T> screen) {
        // Builds the screen without an intent and records it so releaseDevices destroys it.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    private SmartScanActivity openDevicesScreen() {
        return open(SmartScanActivity.class);
    }

    private SmartScanActivity connectRingOnDevicesScreen() {
        return connectOnDevicesScreen(R.id.rowRingDevice, YCBTClient.RING_NAME, RING);
    }

    /** Opens a device's page of the devices screen, waits for the scan to find it, taps it and waits until it is bound. */
    private SmartScanActivity connectOnDevicesScreen(int page, String name, String mac) {
        SmartScanActivity scan = openDevicesScreen();
        scan.findViewById(page).performClick();
        // Waits for the scan to list the device under available devices.
        waitFor(() -> hasRow(scan, R.id.recyclerViewAvailable, name));
        // The tap goes to the row's container view, which starts connecting.
        rowShowing(scan, R.id.recyclerViewAvailable, name).findViewById(R.id.item_smart_device_container).performClick();
        // Waits until the device appears under added devices.
        waitFor(() -> hasRow(scan, R.id.recyclerViewAdded, name));
        // Bound once the screen has read the device back in the account's device list.
        waitFor(() -> {
            // Reads the view model's live data value directly; it stays null until the first
            // device list is loaded.
            AiDeviceListResult read = scan.getViewModel().getAiDeviceList().getValue();
            return read != null && read.devices.stream().anyMatch(d -> mac.equals(d.getImei()));
        });
        return scan;
    }

    private ElderWatchBindActivity bindElderWatch(String code) {
        ElderWatchBindActivity bind = open(ElderWatchBindActivity.class);
        ((EditText) bind.findViewById(R.id.etCodeInput)).setText(code);
        bind.findViewById(R.id.btnSubmit).performClick();
        return bind;
    }

    private static StatusBarNotification notification(String pkg, String title, String text) {
        // The channel id only matters to the Builder; the content title and text are what the
        // listener forwards.
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "msg")
                .setContentTitle(title).setContentText(text).setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        // The package is passed as both package and op package, with id 1, no tag and the current
        // time as post time.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean hasRow(Activity activity, int listId, String text) {
        // Collects the texts of every laid-out row, so a match needs one text equal to the
        // argument.
        return AppTestSupport.texts(activity.findViewById(listId)).contains(text);
    }

    /**
     * Returns the first child whose texts include the given text; only rows that are laid out are
     * searched.
     */
    private static View rowShowing(Activity activity, int listId, String text) {
        ViewGroup list = activity.findViewById(listId);
        // Walks the list's direct children, which are the rows it has laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppTestSupport.texts(list));
    }

    /** Lets the app's clock run on (its handlers post with delays) while requests run. */
    private static void runFor(long millis) {
        // Each step idles the looper by 100 ms and then sleeps 5 ms of real time, so background
        // threads and HTTP requests can progress; runFor(2_000) makes 20 steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // The default budget is 20 s of app time.
        waitFor(condition, 20_000);
    }

    private static void waitFor(BooleanSupplier condition, long appMillis) {
        // Two limits apply, whichever is reached first: appMillis of looper time in 100 ms steps,
        // and 30 s of wall clock.
        long end = System.currentTimeMillis() + 30_000;
        for (long t = 0; ; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked right after each idle step and before the time limits, so a
            // condition met on the last step still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            // With appMillis at 20 000, the wait fails when t reaches 20 100, after 202 idle
            // steps, unless the wall clock ran out first.
            if (t > appMillis || System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // A short real sleep lets requests on other threads answer between steps.
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted sleep becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** The logged-in user's devices, as the app's own device list endpoint answers. */
    private static List<JsonObject> aiDevices() {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend")
                    + "v1/health/screen/aidevice/getAiDeviceList").openConnection();
            // Sends the token saved at login, so the list belongs to whichever account is logged
            // in now.
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                List<JsonObject> out = new ArrayList<>();
                // This endpoint's data field is itself the array of devices.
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
            // Sends a form-encoded POST body with the login token in the header.
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            // Reading the response completes the request; HttpURLConnection throws an IOException
            // for error statuses, which becomes a failure here.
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
        // Returns null when the imei is not bound; aiDevice turns that case into a failure that
        // lists the bound devices.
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
            // Reads the server's private histories field by reflection.
            Field f = backend.BackendServer.class.getDeclaredField("histories");
            f.setAccessible(true);
            List<Map<String, Object>> all;
            // The list is copied while holding the backend object's monitor, so the loop below
            // works on a snapshot.
            synchronized (AppTestSupport.backend()) {
                all = new ArrayList<>((List<Map<String, Object>>) f.get(AppTestSupport.backend()));
            }
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, Object> h : all) {
                // An entry matches when its uid equals the user's and its path contains the
                // endpoint.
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
        // Keeps one dataType per upload, duplicates included; callers only check with containsAll.
        List<Integer> kinds = new ArrayList<>();
        for (Map<String, String> upload : ringUploads(uid)) {
            kinds.add(JsonParser.parseString(upload.get("dataJson")).getAsJsonObject().get("dataType").getAsInt());
        }
        return kinds;
    }
}
