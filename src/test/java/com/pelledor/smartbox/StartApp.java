package com.pelledor.smartbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The start command (see README): starts the app in Robolectric, its host here, with the backend
 * stand-in running, and stands for the phone and the person holding it. It opens the manifest's
 * launcher activity (or -Dstart.activity), then does the steps of -Dstart.steps in order, separated
 * by ';': "type:ID=TEXT" ("$code" is the last SMS code the backend sent), "tap:ID", "tap:TEXT", "tap:ID@TEXT",
 * "swipe:TEXT", "wait:MS", "back", "open:ACTIVITY", "pick:", "scan:TEXT" and "notify:PACKAGE=TEXT". After the start and
 * after each step it prints what the screen shows, the toasts, loaded pages and the scripts run in them,
 * and saves a PNG under target/start/.
 * A step "call:NAME" has the member or box that the address list shows by that name, or the party
 * with that chat id (stubs/java/parties), call the app's user.
 *
 * As a phone does, it keeps a back stack (a finished activity returns to the one below with its
 * result), runs the services the app starts, and its user allows what the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp", shadows = StartApp.PhoneWebView.class) // a phone's screen and web view
public class StartApp {
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** An open activity, with the intent and request code that opened it. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * The phone's WebView: each page it loads goes through the app's WebViewClient and
     * WebChromeClient (started, progress to 100, finished), and the scripts that the app runs in it
     * are kept for the run to print. Nothing draws a page here.
     */
    @Implements(WebView.class)
    public static class PhoneWebView extends ShadowWebView {
        static final List<String> SCRIPTS = new ArrayList<>();

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            // Such a page is known by its history address, about:blank when it has none.
            ReflectionHelpers.callInstanceMethod(ShadowWebView.class, this, "performSuccessfulPageLoad",
                    ReflectionHelpers.ClassParameter.from(String.class, historyUrl == null ? "about:blank" : historyUrl));
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            SCRIPTS.add(script);
        }

        @Override
        @Implementation
        protected void destroy() {
            super.destroy();
            // A destroyed WebView calls its clients no more.
            setWebViewClient(null);
            setWebChromeClient(null);
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<String> prepared = new HashSet<>();
    private Application app;
    private ShadowActivity.IntentForResult pick;
    private Activity pickFrom;
    private int shot, toasts, scripts, startId;
    private String lastPhone = "";

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        // The host stands for a phone with Bluetooth LE, location and a back camera, whose media
        // player knows each source's length (three minutes).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        String name = System.getProperty("start.activity", "");
        open(name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) : activity(name), -1);
        settle();
        show("start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (stack.isEmpty()) {
                System.out.println("== the app has closed");
                return;
            }
            int colon = step.indexOf(':') < 0 ? step.length() : step.indexOf(':');
            String kind = step.substring(0, colon), arg = step.substring(Math.min(colon + 1, step.length()));
            if (kind.equals("type")) {
                String id = arg.substring(0, arg.indexOf('=')), text = arg.substring(arg.indexOf('=') + 1);
                if (text.contains("$code")) {
                    String phone = lastPhone;
                    AppTestSupport.waitUntil(() -> AppTestSupport.backend().lastCode(phone) != null);
                    text = text.replace("$code", AppTestSupport.backend().lastCode(phone));
                } else {
                    lastPhone = text;
                }
                ((EditText) find(id)).setText(text);
            } else if (kind.equals("tap")) {
                tap(arg);
            } else if (kind.equals("wait")) {
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                AppTestSupport.waitUntil(() -> System.currentTimeMillis() >= end);
            } else if (kind.equals("swipe")) {
                // A finger drags the view leftwards by a third of the screen.
                touch(find(arg), -current().getWindow().getDecorView().getWidth() / 3);
            } else if (kind.equals("back")) {
                // The phone's back key.
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (kind.equals("open")) {
                open(activity(arg), -1);
            } else if (kind.equals("pick")) {
                pick();
            } else if (kind.equals("scan")) {
                scan(arg);
            } else if (kind.equals("notify")) {
                notify(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else if (kind.equals("call")) {
                call(arg);
            }
            settle();
            show(step);
        }
    }

    private Intent activity(String name) {
        return new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
    }

    private Activity current() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** Pauses the current activity and opens another on top of it, as Android does. */
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                current().finish();
                close(stack.size() - 1);
            }
        }
        for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < stack.size(); i++) {
            if (stack.get(i).controller.get().getClass() == cls) {
                while (stack.size() > i + 1) {
                    current().finish();
                    close(stack.size() - 1);
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    stack.get(i).controller.newIntent(intent);
                    return;
                }
                current().finish();
                close(i);
            }
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause();
        }
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.stop();
        }
        stack.add(new Screen(opened, intent, requestCode));
        AppTestSupport.waitUntil(() -> true);
        System.out.println("== opened " + cls.getSimpleName());
    }

    /** Removes a finished activity; the one below gets its result and, if it is now on top, resumes. */
    private void close(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        boolean top = index == stack.size();
        if (top) {
            screen.controller.pause();
        }
        if (index > 0 && screen.requestCode >= 0) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(stack.get(index - 1).controller.get()).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (top && !stack.isEmpty() && !current().isFinishing()) {
            stack.get(stack.size() - 1).controller.restart().resume();
            System.out.println("== back to " + current().getClass().getSimpleName());
        }
        screen.controller.stop().destroy();
    }

    /**
     * Lets the app run until it waits for its user: opens what it starts, answers what it asks the
     * system for, runs the services it starts and closes the activities that finished.
     */
    private void settle() throws Exception {
        for (boolean changed = true; changed && !stack.isEmpty(); ) {
            // The main looper stays idle for a while: the app's requests have come back.
            for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 400; Thread.sleep(20)) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    quiet = System.currentTimeMillis();
                }
            }
            changed = false;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
                started.add(next);
            }
            Activity from = current();
            for (ShadowActivity.IntentForResult next : started) {
                changed = true;
                answer(from, next);
            }
            changed |= runServices() | prepareVideo();
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
        }
    }

    /** What the phone and its user do with an activity that the app starts. */
    private void answer(Activity from, ShadowActivity.IntentForResult started) throws ClassNotFoundException {
        Intent intent = started.intent;
        String action = String.valueOf(intent.getAction());
        if (intent.getComponent() != null) {
            open(intent, started.requestCode);
        } else if (action.equals(PackageManager.ACTION_REQUEST_PERMISSIONS)) {
            // The user taps "allow".
            String[] names = intent.getStringArrayExtra(PERMISSION_NAMES);
            shadowOf(app).grantPermissions(names);
            System.out.println("== allowed " + Arrays.toString(names));
            shadowOf(from).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, new int[names.length]));
        } else if (action.equals(BluetoothAdapter.ACTION_REQUEST_ENABLE)) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            System.out.println("== turned Bluetooth on");
            shadowOf(from).receiveResult(intent, Activity.RESULT_OK, null);
        } else if (action.equals(Intent.ACTION_OPEN_DOCUMENT) || action.equals(Intent.ACTION_GET_CONTENT)
                || action.equals(Intent.ACTION_PICK)) {
            pick = started;
            pickFrom = from;
            System.out.println("== a picker is open (pick: answers it)");
        } else if (action.equals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)) {
            // The user gives the app's listener notification access.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(app.getPackageName(), listener()).flattenToString());
            System.out.println("== gave notification access");
        } else {
            System.out.println("== asked the system for " + intent.getAction() + " " + intent.getData());
        }
    }

    /** Gets the video that the screen's VideoView was given ready, as the phone's player does. */
    private boolean prepareVideo() throws IOException {
        VideoView video = find(current().getWindow().getDecorView(), VideoView.class);
        if (video == null || shadowOf(video).getVideoURIString() == null || !prepared.add(shadowOf(video).getVideoURIString())) {
            return false;
        }
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(app, Uri.parse(shadowOf(video).getVideoURIString()));
        player.prepare();
        shadowOf(video).setDuration(player.getDuration());
        if (shadowOf(video).getOnPreparedListener() != null) {
            shadowOf(video).getOnPreparedListener().onPrepared(player);
        }
        return true;
    }

    /** Creates and starts the services that the app starts, and destroys those it stops. */
    private boolean runServices() throws ClassNotFoundException {
        boolean changed = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
                System.out.println("== service " + Class.forName(name).getSimpleName() + " created");
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; changed = true) {
            stopService(intent.getComponent().getClassName());
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                stopService(name);
                changed = true;
            }
        }
        return changed;
    }

    private void stopService(String name) {
        ServiceController<? extends Service> service = services.remove(name);
        if (service != null) {
            service.destroy();
            System.out.println("== service " + service.get().getClass().getSimpleName() + " destroyed");
        }
    }

    /**
     * A finger's touch on the view with that id or text, on a row of a dialog's list, or on an
     * item of a popup menu with that text.
     */
    private void tap(String arg) {
        View view = arg.matches("\\d+") ? byText(arg) : byId(arg) != null ? byId(arg) : byText(arg);
        if (view == null && arg.contains("@")) {
            // ID@TEXT: the shown view with that id in the row that shows the text.
            int id = current().getResources().getIdentifier(arg.substring(0, arg.indexOf('@')), "id", current().getPackageName());
            for (View row = byText(arg.substring(arg.indexOf('@') + 1)); row != null && view == null; ) {
                view = best(row, v -> v.getId() == id);
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
        }
        if (view == null) {
            if (!tapListRow(arg) && !tapMenuItem(arg)) {
                throw new IllegalArgumentException("no view " + arg + " on " + current().getClass().getSimpleName());
            }
            return;
        }
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        touch(view, 0);
    }

    /**
     * A person scrolls the view into sight, then puts a finger on its centre (whatever is there
     * gets it), moves it sideways by dx pixels, slowly, and lifts it.
     */
    private static void touch(View view, int dx) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppTestSupport.waitUntil(() -> true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= view.getRootView().getWidth() || y >= view.getRootView().getHeight()) {
            System.out.println("== out of sight: " + view);
        }
        long now = SystemClock.uptimeMillis(), time = now;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moved = 0; moved != dx; moved += Integer.signum(dx)) {
            time += 2;
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, time, MotionEvent.ACTION_MOVE, x + moved, y, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, time + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private boolean tapListRow(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView list = !dialog.isShowing() ? null : dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                    : dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getListView() : null;
            ListAdapter adapter = list == null ? null : list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                if (text.equals(String.valueOf(adapter.getItem(i)))) {
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, adapter.getItemId(i));
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tapMenuItem(String text) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup == null || !shadowOf(popup).isShowing() ? null : popup.getMenu();
        for (int i = 0; menu != null && i < menu.size(); i++) {
            if (text.contentEquals(menu.getItem(i).getTitle())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                popup.dismiss();
                return true;
            }
        }
        return false;
    }

    /** Answers the open picture/file picker with a small PNG that the run writes. */
    private void pick() throws IOException {
        File png = new File(dir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(70, 130, 180));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(png);
        Intent result = new Intent().setData(uri);
        result.setClipData(ClipData.newRawUri("", uri));
        shadowOf(pickFrom).receiveResult(pick.intent, Activity.RESULT_OK, result);
        System.out.println("== picked " + png);
        pick = null;
    }

    /** Shows the open capture screen's camera a QR code of the text, as a preview frame (NV21). */
    private void scan(String text) throws Exception {
        QRCodeView view = find(current().getWindow().getDecorView(), QRCodeView.class);
        Camera camera = view.getCamera();
        int size = 240;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(size, size);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The party (stubs/java/parties) that the address list shows by this name, or with this chat id, calls the app's user. */
    private void call(String name) {
        String id = name;
        JsonArray shown = AppTestSupport.api("getMailList").getAsJsonArray();
        shown.add(AppTestSupport.api("getDeviceInfo"));
        for (JsonElement one : shown) {
            JsonObject party = one.getAsJsonObject();
            if (name.equals((party.has("nickName") ? party.get("nickName") : party.get("name")).getAsString())) {
                id = party.get("easemobId").getAsString();
            }
        }
        parties.Host.call(id, name, EMClient.getInstance().getCurrentUser());
        AppTestSupport.waitUntil(() -> shadowOf(current()).peekNextStartedActivityForResult() != null);
    }

    /** The system posts another app's notification ("TITLE: TEXT") to the app's notification listener, if it has access. */
    private void notify(String pkg, String message) throws ClassNotFoundException {
        String listener = listener();
        // Android binds the listener only once the user gave the app notification access.
        String access = Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners");
        if (access == null || !access.contains(new ComponentName(app.getPackageName(), listener).flattenToString())) {
            System.out.println("== not delivered: the app has no notification access");
            return;
        }
        if (!services.containsKey(listener)) {
            services.put(listener, Robolectric.buildService(Class.forName(listener).asSubclass(Service.class)).create());
        }
        int split = message.indexOf(": ");
        Notification notification = new Notification.Builder(app, "run")
                .setContentTitle(split < 0 ? pkg : message.substring(0, split))
                .setContentText(split < 0 ? message : message.substring(split + 2)).build();
        ((NotificationListenerService) services.get(listener).get()).onNotificationPosted(new StatusBarNotification(pkg, pkg,
                ++startId, null, Process.myUid(), Process.myPid(), 0, notification, UserHandle.getUserHandleForUid(Process.myUid()),
                System.currentTimeMillis()));
        System.out.println("== posted a notification of " + pkg);
    }

    private String listener() {
        return app.getPackageName() + ".service.WechatNotificationListenerService";
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private View byId(String name) {
        int id = current().getResources().getIdentifier(name, "id", current().getPackageName());
        return id == 0 ? null : shown(view -> view.getId() == id);
    }

    private View find(String idOrText) {
        View view = byId(idOrText) != null ? byId(idOrText) : byText(idOrText);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idOrText + " on " + current().getClass().getSimpleName());
        }
        return view;
    }

    /** The view that shows the text; a text of several lines is also found by one of its lines. */
    private View byText(String text) {
        return shown(view -> view instanceof TextView && Arrays.asList(((TextView) view).getText().toString().split("\n")).contains(text));
    }

    /** The view a finger would touch among the matching ones: on the top window first (see best). */
    private View shown(Predicate<View> matches) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = best(roots.get(i), matches);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Of the shown views under root that match, one in sight before one out of it, then one that takes a click. */
    private static View best(View root, Predicate<View> matches) {
        List<View> found = new ArrayList<>();
        collect(root, matches, found);
        View best = null;
        for (View view : found) {
            if (best == null || rank(view) > rank(best)) {
                best = view;
            }
        }
        return best;
    }

    private static void collect(View view, Predicate<View> matches, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (matches.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), matches, found);
        }
    }

    /** In sight counts 2; taking a click (the view, a clickable parent or the list it is a row of) counts 1. */
    private static int rank(View view) {
        int rank = view.getGlobalVisibleRect(new Rect()) ? 2 : 0;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return rank + 1;
            }
        }
        return rank;
    }

    private static File dir() {
        File dir = new File(System.getProperty("app.builddir", "target"), "start");
        dir.mkdirs();
        return dir;
    }

    private void show(String label) throws Exception {
        System.out.println("== screen after " + label + ": " + (stack.isEmpty() ? "the app has closed" : current().getClass().getSimpleName()));
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            System.out.println("  toast: " + (toast.getView() != null ? AppTestSupport.texts(toast.getView())
                    : ReflectionHelpers.getField(Shadow.extract(toast), "text")));
        }
        if (stack.isEmpty()) {
            return;
        }
        WebView web = find(current().getWindow().getDecorView(), WebView.class);
        if (web != null) {
            ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
            System.out.println("  page: " + (shadowOf(web).getLastLoadedUrl() != null ? shadowOf(web).getLastLoadedUrl()
                    : data == null ? null : data.baseUrl + " (" + data.data.length() + " characters of " + data.mimeType + " from the app)"));
        }
        for (; scripts < PhoneWebView.SCRIPTS.size(); scripts++) {
            System.out.println("  script: " + PhoneWebView.SCRIPTS.get(scripts).replaceAll("\\s+", " "));
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; popup != null && shadowOf(popup).isShowing() && i < popup.getMenu().size(); i++) {
            System.out.println("  menu: " + popup.getMenu().getItem(i).getTitle());
        }
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            System.out.println((i == 0 ? "  screen: " : "  dialog: ") + AppTestSupport.texts(root));
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir(), String.format("screen-%02d%s.png", shot, i == 0 ? "" : "-dialog" + i));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  png: " + png);
            }
        }
        shot++;
    }
}
