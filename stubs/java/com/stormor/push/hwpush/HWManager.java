// Stand-in for the push-aggregator SDK's Huawei channel (com.stormor.push.hwpush): offPush stops
// the in-process push of the PushManager stand-in.
package com.stormor.push.hwpush;

import android.content.Context;

import com.stormor.push.PushManager;

public class HWManager {
    private static final HWManager INSTANCE = new HWManager();

    public static HWManager getInstance() {
        return INSTANCE;
    }

    public void offPush(Context context) {
        PushManager.getInstance().closePush(context);
    }
}
