/*
 * Looks up a scanned device's battery text in the activity's deviceBatteryTexts by its MAC, giving
 * null when the MAC is null.
 */
package com.pelledor.smartbox.activity

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean

internal class BatteryTextProvider(private val activity: SmartScanActivity) : (ScanDeviceBean) -> CharSequence? {
    override fun invoke(p1: ScanDeviceBean): CharSequence? = p1.getDeviceMac()?.let { activity.deviceBatteryTexts[it] }
}
