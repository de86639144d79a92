/* Stand-in for the JD smartcloud mobile SDK (com.jd.smartcloudmobilesdk; needs JD cloud servers): only the members the older IoT screens call. */
package com.jd.smartcloudmobilesdk.devicecontrol;

import com.jd.smartcloudmobilesdk.net.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

/** Keeps the device names in-process, as the cloud would, and answers at once. */
public class DeviceControlManager {
    private static final Map<String, String> DEVICE_NAMES = new HashMap<>();

    public static void editDeviceName(String name, String feedId, ResponseCallback callback) {
        callback.onStart();
        if (feedId == null || name == null || name.trim().isEmpty()) {
            callback.onFailure("invalid feed_id or device_name");
        } else {
            synchronized (DEVICE_NAMES) {
                DEVICE_NAMES.put(feedId, name);
            }
            callback.onSuccess("{\"status\":0,\"result\":{\"feed_id\":\"" + feedId + "\",\"device_name\":\"" + name + "\"}}");
        }
        callback.onFinish();
    }

    /** The devices bound to the JD account: one page listing the renamed devices known here. */
    public static void getDeviceList(ResponseCallback callback) {
        callback.onStart();
        StringBuilder list = new StringBuilder();
        synchronized (DEVICE_NAMES) {
            for (Map.Entry<String, String> e : DEVICE_NAMES.entrySet()) {
                if (list.length() > 0) list.append(',');
                list.append("{\"feed_id\":\"").append(e.getKey()).append("\",\"device_name\":\"").append(e.getValue()).append("\"}");
            }
            callback.onSuccess("{\"status\":0,\"result\":[{\"count\":" + DEVICE_NAMES.size() + ",\"list\":[" + list + "]}]}");
        }
        callback.onFinish();
    }
}
