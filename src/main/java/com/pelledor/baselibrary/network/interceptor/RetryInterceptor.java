/*
 * OkHttp interceptor that repeats a request after an IOException, up to maxRetries extra attempts,
 * with a growing pause between them. A retry happens only when the call has not been canceled, the
 * method is in idempotentMethods, and the active network reports both internet and validated
 * capabilities; any other failure, or running out of retries, rethrows the latest exception. The
 * counter is local to each intercept call, so separate requests never share retry state.
 */
package com.pelledor.baselibrary.network.interceptor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.util.LinkedHashSet;

import okhttp3.Request;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;


public final class RetryInterceptor implements Interceptor {

	public final String tag = RetryInterceptor.class.getSimpleName();

	public final int maxRetries = 3;

	/**
	 * Only these read-only methods are retried, so a failed POST or PUT is never sent twice by
	 * this interceptor.
	 */
	public static final LinkedHashSet idempotentMethods;
    static {
        String[] idempotentMethodsArray = {"GET", "HEAD", "OPTIONS", "TRACE"};
        // mapCapacity sizes the set so the four entries fit without rehashing.
        LinkedHashSet set = new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(idempotentMethodsArray.length));
        for (int index = 0; index < idempotentMethodsArray.length; index++) {
            set.add(idempotentMethodsArray[index]);
        }
        idempotentMethods = set;
    }

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// Counts retries already made for this request; with maxRetries at 3 a request is sent at
		// most four times.
		int i = 0;
		Request request = chain.request();
		while (true) {
			try {
				return chain.proceed(request);
			} catch (IOException e) {
                // A canceled call is not retried, so cancellation surfaces at once as the caught
                // exception.
                if (!(chain.call().isCanceled()) && idempotentMethods.contains((String) request.method())) {
                    Object systemService = Utils.getApp().getSystemService("connectivity");
                    ConnectivityManager cm;
                    // A missing or unexpected connectivity service means no retry rather than a
                    // ClassCastException.
                    cm = (ConnectivityManager) (systemService instanceof ConnectivityManager ? systemService : null);
                    if (cm != null) {
                        Network cmNetwork = cm.getActiveNetwork();
                        NetworkCapabilities capabilities;
                        if (cmNetwork != null && (capabilities = cm.getNetworkCapabilities(cmNetwork)) != null) {
                            // Requiring a validated network skips retries while the device has no
                            // working internet connection.
                            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) && i < this.maxRetries) {
                                i = ++i;
                                Object[] objArr = new Object[2];
                                objArr[0] = this.tag;
                                StringBuilder sb = new StringBuilder();
                                sb.append("retry request ");
                                sb.append(i);
                                sb.append('/');
                                int i2 = this.maxRetries;
                                // Keeps the total shown in the log at 0 or more; with maxRetries
                                // at 3 the message reads "retry request 1/3" and so on.
                                if (i2 < 0) {
                                    i2 = 0;
                                }
                                sb.append(i2);
                                String str = sb.toString();
                                objArr[1] = str;
                                Log.d((String) objArr[0], (String) objArr[1]);
                                Object[] objArr2 = new Object[2];
                                objArr2[0] = this.tag;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append("request ");
                                sb2.append((String) request.method());
                                sb2.append(' ');
                                sb2.append(((HttpUrl) request.url()).toString());
                                objArr2[1] = sb2.toString();
                                Log.d((String) objArr2[0], (String) objArr2[1]);
                                try {
                                    // Waits i times 200 ms before retrying: 200, 400 then 600 ms,
                                    // 1.2 s in all for three retries.
                                    Thread.sleep(i * 200L);
                                } catch (InterruptedException s) {
                                    // Restores the interrupt flag before giving up, so callers
                                    // further up can still see that the thread was interrupted;
                                    // the original IOException is kept as the cause.
                                    Thread.currentThread().interrupt();
                                    throw new IOException("Request retry interrupted", e);
                                }
                                // Loops back to send the same Request object again.
                                continue;
                            }
                        }
                    }
                }
				// Reached when any retry condition fails, including after the third retry,
				// rethrowing the most recent failure.
				throw e;
			}
		}
	}
}
