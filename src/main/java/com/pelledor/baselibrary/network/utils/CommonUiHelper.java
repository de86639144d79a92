/*
 * Helpers shared by the network and UI layers. The static helpers map a view's alpha and
 * visibility to a small integer code, turn certificate streams into trust managers, and show a
 * styled centered toast. The instance methods hand int and Typeface values to abstract callbacks
 * on the main thread, and subclasses implement those callbacks. The static helpers share no state,
 * and the dispatch methods need only a running main looper.
 */
package com.pelledor.baselibrary.network.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.compat.ViewUtils;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import com.pelledor.smartbox.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUiHelper {
    /**
     * Returns 4 for a VISIBLE view that is fully transparent and for an INVISIBLE view, 2 for a
     * VISIBLE view with non-zero alpha, and 3 for GONE. Any other visibility value throws.
     * Example: alpha 0.0 with VISIBLE skips the inner checks and keeps 4, while alpha 0.5 with
     * VISIBLE gives 2.
     */
    public static int toVisibilityCode(View view) {
        float alpha = view.getAlpha();
        int code = 4;
        if (alpha != 0.0f || view.getVisibility() != 0) {
            int visibility = view.getVisibility();
            if (visibility != 0) {
                if (visibility != 4) {
                    if (visibility != 8) {
                        throw new IllegalArgumentException(ViewUtils.concatStringInt("Unknown visibility ", visibility));
                    }
                    code = 3;
                }
            } else {
                code = 2;
            }
        }
        return code;
    }

    /**
     * Parses each stream as one X.509 certificate into a fresh key store under the aliases "0",
     * "1" and so on, then returns trust managers backed by only those certificates. Passing no
     * streams returns null, and any exception while building is logged and also returns null.
     */
    public static TrustManager[] createTrustManagers(InputStream... certificateStreams) {
        if (certificateStreams.length == 0) {
            return null;
        }
        try {
            CertificateFactory instance = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, and setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null);
            int index = 0;
            for (InputStream inputStream : certificateStreams) {
                keyStore.setCertificateEntry(String.valueOf(index), instance.generateCertificate(inputStream));
                // A failed close is only logged, so the loop goes on and certificates already
                // parsed are kept.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(CommonUiHelper.class.getName(), "", e);
                }
                index++;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            Intrinsics.checkNotNullExpressionValue(trustManagerFactory, "getInstance(...)");
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            Log.e(CommonUiHelper.class.getName(), "", e);
            return null;
        } catch (CertificateException e) {
            Log.e(CommonUiHelper.class.getName(), "", e);
            return null;
        } catch (KeyStoreException e) {
            Log.e(CommonUiHelper.class.getName(), "", e);
            return null;
        } catch (Exception e) {
            Log.e(CommonUiHelper.class.getName(), "", e);
            return null;
        }
    }

    /**
     * Posting to the main looper makes onInt run later on the main thread, whatever thread calls
     * this. dispatchTypeface does the same for onTypeface.
     */
    public void dispatchInt(int value) {
        new Handler(Looper.getMainLooper()).post(() -> onInt(value));
    }

    public void dispatchTypeface(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> onTypeface(typeface));
    }

    public abstract List handleStringList(String str, List list);

    public abstract void onInt(int value);

    public abstract void onTypeface(Typeface typeface);

    public static final void showToast(String msg) {
        // Null or empty messages show nothing. Otherwise the default maker gets a black
        // background, size 14 text, a light text colour and centered gravity (17 is
        // Gravity.CENTER) before the toast is shown.
        if (!(msg == null || msg.length() == 0)) {
            ToastUtils config = ToastUtils.getDefaultMaker();
            config.setBgResource(R.drawable.bg_toast_black_8);
            config.setTextSize(14);
            config.setTextColor(Color.parseColor("#EEF2F8"));
            config.setGravity(17, 0, 0);
            if (msg.length() == 0) {
                msg = "toast nothing";
            }
            config.show(msg);
        }
    }
}
