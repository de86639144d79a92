package com.pelledor.smartbox.activity;

import android.app.NotificationChannel;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * Static wrappers, each making one platform call with fixed arguments. Callers pass the target
 * object and get no return value except from the factory methods.
 */
public abstract class ApiCompat {
    /**
     * Arguments are tx mask, rx mask and options. Mask 4 is the LE Coded PHY for both directions,
     * and option 2 asks for S8 coding.
     */
    public static void setPreferredPhyCodedS8(BluetoothGatt bluetoothGatt) {
        bluetoothGatt.setPreferredPhy(4, 4, 2);
    }

    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    /**
     * Same Coded PHY mask as above, but option 1 selects S2 coding.
     */
    public static void setPreferredPhyCodedS2(BluetoothGatt bluetoothGatt) {
        bluetoothGatt.setPreferredPhy(4, 4, 1);
    }

    public static void setPreferredPhy1M(BluetoothGatt bluetoothGatt) {
        // Mask 1 is the LE 1M PHY. Option 0 means no coding preference, which only matters for
        // Coded PHY.
        bluetoothGatt.setPreferredPhy(1, 1, 0);
    }

    public static NotificationChannel createChatServiceChannel() {
        // Importance 2 is IMPORTANCE_LOW. The id string is what later notifications must use to
        // post on this channel.
        return new NotificationChannel("chat_service_channel", "Chat Service", 2);
    }

    public static NotificationChannel createAppUpdateChannel(CharSequence charSequence) {
        // Importance 4 is IMPORTANCE_HIGH. Only the display name is supplied by the caller.
        return new NotificationChannel("app_update_id", charSequence, 4);
    }

    public static IBinder getBinder(compat.BinderHolder binderHolder) {
        return binderHolder.getBinder();
    }

    public static void noOp() {
    }

    public static void setChatServiceDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Keeps chat connection alive");
    }

    public static void startForegroundServiceFromService(Service service, Intent intent) {
        // The started service must call startForeground soon after, or the system stops it.
        service.startForegroundService(intent);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void registerMessageReceiver(CallActivity callActivity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Flag 4 is RECEIVER_NOT_EXPORTED, so other apps cannot deliver broadcasts to this
        // receiver.
        callActivity.registerReceiver(receiver, intentFilter, 4);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void setPreferredPhy2M(BluetoothGatt bluetoothGatt) {
        bluetoothGatt.setPreferredPhy(2, 2, 0);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }
}
