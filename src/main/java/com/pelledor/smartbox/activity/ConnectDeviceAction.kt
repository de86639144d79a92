/*
 * Hands a scanned device to the activity's connectDevice when invoked, holding no state of its
 * own.
 */
package com.pelledor.smartbox.activity

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean

internal class ConnectDeviceAction(private val activity: SmartScanActivity) : (ScanDeviceBean) -> Unit {
    override fun invoke(p1: ScanDeviceBean) {
        activity.connectDevice(p1)
    }
}
