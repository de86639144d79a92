/*
 * Captures one deferred call and its arguments as a Runnable. run switches on kind to choose one
 * of six branches and casts the shared target, name, value and extra fields back to the types
 * stored for that kind. Three constructors fix kind at 1, 4 or 5, while the five-argument one
 * takes kind from its caller. That caller must pair kind with the field types its branch casts to,
 * or run throws ClassCastException. Every kind above 4 reaches the MQTT branch.
 */
package com.jieli.bmp_convert;

import android.util.Log;

import com.bumptech.glide.c_2;
import com.pelledor.smartbox.activity.SmartScanActivity;
import com.pelledor.smartbox.bluetooth.SmartBleConnectionState;
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType;
import com.superrtc.mediamanager.EMediaEntities;
import com.superrtc.mediamanager.EMediaManager;
import com.superrtc.mediamanager.EMediaSession;
import com.superrtc.sdk.RtcConnection;

import iot.mqtt.AiotMqttClient;

import mqttconfig.MqttOptions;

import mqtterror.MqttException;

/**
 * 分发任务，按 kind 调用对应的方法
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final String name;
    public final Object value;
    public final Object extra;

    public DispatchTask(RtcConnection openId, String sessionId, String err, String localStreamView) {
        kind = 4;
        this.target = openId;
        this.name = sessionId;
        this.value = err;
        this.extra = localStreamView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BmpConvert) target).a((ConvertResult) value, (OnConvertListener) extra, name);
                break;
            case 1:
                // Kind 1 is set by the SmartScanActivity constructor, which puts the device string
                // in name and the Integer in extra.
                SmartScanActivity.updateDeviceBatteryUi((String) name, (SmartScanActivity) target, (String) value, (Integer) extra);
                break;
            case 2:
                // Kind 2 has no dedicated constructor, so the five-argument form must place the
                // state in target, the activity in value and the device type in extra.
                SmartScanActivity.onConnectionStateChangedUi((SmartBleConnectionState) target, (SmartScanActivity) value, (SmartBleDeviceType) extra, (String) name);
                break;
            case 3:
                EMediaManager.a((EMediaManager) target, (EMediaSession) value, (EMediaEntities.EMediaIdBlockType) extra, (String) name);
                break;
            case 4:
                RtcConnection.G((RtcConnection) target, (String) name, (String) value, (String) extra);
                break;
            default:
                // Only target is read here. The byte array and options stored by the kind 5
                // constructor stay unused in value and extra.
                AiotMqttClient aiotMqttClient = (AiotMqttClient) target;
                AiotMqttClient instance = AiotMqttClient.instance;
                aiotMqttClient.getClass();
                try {
                    // keeps the catch clause below valid
                    if (false) {
                        throw (MqttException) null;
                    }
                    // A null androidClient is only logged. Any MqttException is caught below and
                    // logged, so it never leaves run.
                    if (aiotMqttClient.androidClient != null) {
                        aiotMqttClient.ensureConnected();
                        aiotMqttClient.ensureConnected();
                        c_2.b("AiotMqtt", "mqttAndroidClient.isConnected() ==> false");
                    } else {
                        c_2.b("AiotMqtt", "mqtt Android Client is null");
                    }
                } catch (MqttException mqttException) {
                    Log.e("AiotMqtt", mqttException.toString());
                    mqttException.printStackTrace();
                }
                break;
        }
    }

    public DispatchTask(AiotMqttClient target, byte[] status, String url, MqttOptions param) {
        this.kind = 5;
        this.target = target;
        this.value = status;
        this.name = url;
        this.extra = param;
    }

    /**
     * 构造函数，由调用方指定 kind
     */
    public DispatchTask(Object deviceTag, Object deviceAddress, Object title, String description, int imageUrl) {
        // With a caller-chosen kind, 0 expects BmpConvert in target, ConvertResult in value and a
        // listener in extra; 2 and 3 expect the types cast in their branches.
        this.kind = imageUrl;
        this.target = deviceTag;
        this.value = deviceAddress;
        this.extra = title;
        this.name = description;
    }

    public DispatchTask(String device, SmartScanActivity v, String value, Integer b) {
        kind = 1;
        this.name = device;
        this.target = v;
        this.value = value;
        this.extra = b;
    }
}
