/*
 * Builds and starts the intent that opens CallServiceCentreActivity. It carries the service ID and
 * channel name as extras and marks the call as incoming.
 */
package com.pelledor.smartbox.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class CallServiceCentreLauncher {

    /**
     * @param serviceEasemobId  服务中心的环信 ID
     * @param channelName       频道名
     */
    public static void launch(Context context, String serviceEasemobId, String channelName) {
        Intent intent = new Intent(context, CallServiceCentreActivity.class);
        intent.putExtra("extra_service_easemob_id", serviceEasemobId);
        intent.putExtra("extra_channel_name", channelName);
        // This entry point always flags the call as incoming; callers cannot set it to false here.
        intent.putExtra("extra_incoming", true);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as a service or application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
