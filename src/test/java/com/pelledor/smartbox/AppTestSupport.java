package com.pelledor.smartbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.utils.KVUtil;
import com.hyphenate.chat.EMClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the tests and the start runner share: the backend stand-in, started once per test JVM and
 * set as the app's backend, and waiting for the main looper while requests run.
 */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.backend", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts that a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Logs in as the app does (SMS code, then login) over plain HTTP against the backend stand-in,
     * and stores what LoginActivity stores. Returns the login answer's data.
     */
    public static JsonObject login(String phone) {
        backend();
        try {
            String query = "phone=" + URLEncoder.encode(phone, "UTF-8");
            post("v1/health/screen/app/getValidateCode", query);
            String code = server.lastCode(phone);
            JsonObject data = post("v1/health/screen/app/login", query + "&validateCode=" + code).getAsJsonObject("data");
            KVUtil.putString("LoginToken", data.get("token").getAsString());
            KVUtil.putString("UId", data.get("uid").getAsString());
            KVUtil.putString("phone", data.get("phone").getAsString());
            KVUtil.putString("fid", data.get("currentFid").getAsString());
            KVUtil.putString("EasemobId", data.get("easemobId").getAsString());
            KVUtil.putString("easemobPassword", data.get("easemobPassword").getAsString());
            KVUtil.putString("nickName", data.get("nickName").getAsString());
            KVUtil.putString("deviceCode", data.get("currentDevice").getAsString());
            MMKV.defaultMMKV().encode("admin", data.get("admin").getAsInt());
            return data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The data of a backend call made with the logged-in user's token. */
    public static JsonElement api(String name) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + "v1/health/screen/app/" + name).openConnection();
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer;
        }
    }

    /** Whether a toast with this text was shown (the app's toasts carry their text in a view). */
    public static boolean toastShown(String text) {
        waitUntil(() -> true);
        return ShadowToast.showedToast(text) || (ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView() != null
                && texts(ShadowToast.getLatestToast().getView()).contains(text));
    }

    /** Measures and lays out the screen at a phone's size, so that lists bind their rows. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
        }
    }

    /** The row of a list that shows the text. */
    public static View row(Activity activity, int listId, String text) {
        layOut(activity);
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Measures and lays out a list at a phone's width, so that it binds its rows. */
    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The row of the list that shows the text. */
    public static View row(RecyclerView rv, String text) {
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(rv));
    }

    /** Destroys the screens and the chat service that a test left open, and logs chat out. */
    public static void closeEverything(List<ActivityController<?>> screens, ServiceController<?> chat) {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        if (chat != null) {
            chat.destroy();
        }
        EMClient.getInstance().logout(false);
    }

    public static View byId(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
