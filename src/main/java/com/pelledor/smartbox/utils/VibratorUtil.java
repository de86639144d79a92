/*
 * Singleton around the system Vibrator. vibrate starts a repeating pattern, cancelling first when
 * hardware exists; cancel stops it. A missing service makes every call a no-op.
 */
package com.pelledor.smartbox.utils;

import android.content.Context;
import android.os.Vibrator;

import com.pelledor.baselibrary.base.BaseApplication;

public enum VibratorUtil {

    INSTANCE;

    private final Vibrator vibrator;

    VibratorUtil() {
        vibrator = (Vibrator) BaseApplication.instance
                .getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        if (vibrator == null) {
            return;
        }
        if (hasVibrator()) {
            cancel();
        }
        // Off 500 ms, on 1000 ms, off 500 ms, on 1000 ms. Repeat index 0 loops this until cancel.
        long[] pattern = {500, 1000, 500, 1000};
        vibrator.vibrate(pattern, 0);
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public boolean hasVibrator() {
        return vibrator != null && vibrator.hasVibrator();
    }
}
