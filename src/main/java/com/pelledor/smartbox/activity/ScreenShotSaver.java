/*
 * Saves a monitor screenshot bitmap as a JPEG named after the current time in milliseconds, then
 * tells the user whether it worked. From API 29 it inserts an entry into the shared image
 * collection under DCIM and writes through the stream returned for it. Below that it writes the
 * file directly under external storage DCIM, registers it with the image store and broadcasts a
 * media scan. When the capture itself fails, onFailed only shows the failure message.
 */
package com.pelledor.smartbox.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.pelledor.baselibrary.network.utils.CommonUiHelper;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.montior.ScreenShotHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ScreenShotSaver implements ScreenShotHelper.OnScreenShotListener {
    public final MonitorOperationActivity activity;

    public ScreenShotSaver(MonitorOperationActivity monitorOperationActivity) {
        this.activity = monitorOperationActivity;
    }

    @Override
    public final void onFailed() {
        CommonUiHelper.showToast(this.activity.getString(R.string.monitor_capture_failed));
    }

    @Override
    public final void onFinish(Bitmap bitmap) {
        String path;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // The millisecond clock gives each capture its own name unless two land in the same
        // millisecond, e.g. a reading of 123456 gives 123456.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        String brand = Build.BRAND;
        // The brand only affects the direct-file path used below API 29: on these two brands the
        // file goes to DCIM/Camera, and on all others straight to DCIM.
        if (!"xiaomi".equalsIgnoreCase(brand) && !"Huawei".equalsIgnoreCase(brand)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        boolean saved = true;
        if (sdkInt >= 29) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName);
                if (sdkInt >= 29) {
                    contentValues.put("relative_path", "DCIM/");
                } else {
                    contentValues.put("_data", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
                }
                contentValues.put("mime_type", "image/JPEG");
                Context context = BaseApp.instance;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // Bytes are written only when the resolver returns a uri for the new entry and
                // then opens a stream for it.
                if (uri != null) {
                    Context context2 = BaseApp.instance;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
                    try (OutputStream outputStream = context2.getContentResolver().openOutputStream(uri)) {
                        if (outputStream != null) {
                            // Quality 90 on the 0 to 100 JPEG scale.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                            outputStream.flush();
                        }
                    }
                }
            } catch (Exception ignored) {
                saved = false;
            }
        } else {
            File file = new File(path);
            // An existing file with the same name is deleted first, so the new capture replaces
            // it.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // compress returns false when encoding fails, and that counts as a failed save.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    Context context3 = BaseApp.instance;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context3);
                    // Also registers the written file's image with the system image store, under
                    // the same display name.
                    MediaStore.Images.Media.insertImage(context3.getContentResolver(), file.getAbsolutePath(), fileName, (String) null);
                } else {
                    saved = false;
                }
            } catch (Exception ignored) {
                saved = false;
                CommonUiHelper.showToast(this.activity.getString(saved ? R.string.monitor_capture_success : R.string.monitor_capture_failed));
                return;
            }
            Context context4 = BaseApp.instance;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context4);
            if (saved) {
                // The scan broadcast is sent only on success and uses a file uri built from the
                // same path the file was written to.
                context4.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
            }
        }
        // One message covers both storage paths, chosen by saved.
        CommonUiHelper.showToast(this.activity.getString(saved ? R.string.monitor_capture_success : R.string.monitor_capture_failed));
    }
}
