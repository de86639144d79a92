/* Stand-in for the JD smartcloud mobile SDK (com.jd.smartcloudmobilesdk; needs JD cloud servers): only the members the older IoT screens call. */
package com.jd.smartcloudmobilesdk.net;

/** Callback of an SDK request: onStart, then onSuccess(json) or onFailure(message), then onFinish. */
public abstract class ResponseCallback {
    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(String response);

    public abstract void onFailure(String message);
}
