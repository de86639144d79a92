/*
 * A predicate that is true when a device's MAC equals the activity's connectingDeviceMac, which is
 * read fresh on every call.
 */
package com.pelledor.smartbox.activity

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean

internal class ConnectingDeviceMatch(private val activity: SmartScanActivity) : (ScanDeviceBean) -> Boolean {
    override fun invoke(p1: ScanDeviceBean): Boolean = p1.getDeviceMac() == activity.connectingDeviceMac
}
