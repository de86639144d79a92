package com.pelledor.smartbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): starts the app in Robolectric, its host here, with the backend
 * stand-in running. It opens the manifest's launcher activity (or -Dstart.activity), then does the
 * steps of -Dstart.steps in order ("type:ID=TEXT", "tap:ID", "tap:TEXT", "wait:MS", separated by
 * ';'; "$code" in a typed text is the last SMS code the backend sent). After the start and after each
 * step it prints what the screen shows and saves a PNG under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private Activity current;
    private int shot;
    private String lastPhone = "";

    @Test
    public void start() throws Exception {
        AppTestSupport.backend();
        Application app = RuntimeEnvironment.getApplication();
        // The host stands for a phone with Bluetooth LE, which the device screens and sync expect.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        open(intent);
        show("start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            int colon = step.indexOf(':');
            String kind = step.substring(0, colon), arg = step.substring(colon + 1);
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
                // A text inside a row taps the row that handles the click.
                View view = find(arg);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else if (kind.equals("wait")) {
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                AppTestSupport.waitUntil(() -> System.currentTimeMillis() >= end);
            }
            AppTestSupport.waitUntil(() -> true);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null) {
                System.out.println("== asked the system for " + next.getAction() + " " + next.getData());
            }
            show(step);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(cls, intent).setup().get();
        AppTestSupport.waitUntil(() -> true);
        System.out.println("== opened " + cls.getSimpleName());
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(current.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private View find(String idOrText) {
        int id = current.getResources().getIdentifier(idOrText, "id", current.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = id != 0 ? roots.get(i).findViewById(id) : byText(roots.get(i), idOrText);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + idOrText + " on " + current.getClass().getSimpleName());
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String label) throws Exception {
        System.out.println("== screen after " + label + ": " + current.getClass().getSimpleName()
                + (current.isFinishing() ? " (finishing)" : ""));
        File dir = new File(System.getProperty("app.builddir", "target"), "start");
        dir.mkdirs();
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            System.out.println((i == 0 ? "  screen: " : "  dialog: ") + AppTestSupport.texts(root));
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File png = new File(dir, String.format("screen-%02d%s.png", shot, i == 0 ? "" : "-dialog" + i));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  png: " + png);
            }
        }
        shot++;
    }
}
