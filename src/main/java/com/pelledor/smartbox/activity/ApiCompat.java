/*
 * Groups thin static wrappers around newer Android calls: Bluetooth LE PHY preferences on a GATT
 * connection, notification channel creation and settings, foreground service starts, a
 * configuration's colour mode, and registration of a non-exported receiver. Each method makes one
 * platform call on the object passed in and keeps no state of its own. None checks the API level
 * itself.
 */
package com.pelledor.smartbox.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;

public abstract class ApiCompat {
    /**
     * Arguments are tx mask, rx mask and options.
     */
    public static void setPreferredPhyCodedS8(BluetoothGatt bluetoothGatt) {
        // Coded PHY with S8 coding gives the longest range and lowest data rate of the two Coded
        // options.
        bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_OPTION_S8);
    }

    /**
     * Channel settings like lights, vibration and badges must be set before the channel is created
     * with NotificationManager, because the system ignores later app changes to them.
     */
    public static void disableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(false);
    }

    /**
     * Same Coded PHY request but with S2 coding, which trades some range for a higher rate than
     * S8.
     */
    public static void setPreferredPhyCodedS2(BluetoothGatt bluetoothGatt) {
        bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_LE_CODED_MASK, BluetoothDevice.PHY_OPTION_S2);
    }

    public static void setPreferredPhy1M(BluetoothGatt bluetoothGatt) {
        // A coding preference only matters for Coded PHY.
        bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
    }

    public static NotificationChannel createChatServiceChannel() {
        // The id string is what later notifications must use to post on this channel.
        return new NotificationChannel("chat_service_channel", "Chat Service", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createAppUpdateChannel(CharSequence charSequence) {
        // Only the display name is supplied by the caller.
        return new NotificationChannel("app_update_id", charSequence, NotificationManager.IMPORTANCE_HIGH);
    }

    public static IBinder getBinder(compat.BinderHolder binderHolder) {
        return binderHolder.getBinder();
    }

    public static void noOp() {
    }

    public static void setChatServiceDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Keeps chat connection alive");
    }

    /**
     * A service started this way must call startForeground soon after it starts, or the system
     * stops it with an error, and the same applies to the Context variant below.
     */
    public static void startForegroundServiceFromService(Service service, Intent intent) {
        service.startForegroundService(intent);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Only the passed Configuration object changes, so the caller must still apply that
     * configuration for the new colour mode to take effect.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void registerMessageReceiver(CallActivity callActivity, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Other apps cannot deliver broadcasts to this receiver.
        callActivity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    /**
     * Requests the 2M PHY in both directions, and as with 1M no coding option applies.
     */
    public static void setPreferredPhy2M(BluetoothGatt bluetoothGatt) {
        bluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
    }

    public static void disableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(false);
    }
}
