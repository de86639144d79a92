/*
 * Builds the device's dashboard URL through the activity, then starts WebViewActivity with that
 * URL and the device name, using an empty string when the name is null.
 */
package com.pelledor.smartbox.activity

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean

internal class DeviceDashboardLaunchAction(private val activity: SmartScanActivity) : (ScanDeviceBean) -> Unit {
    override fun invoke(p1: ScanDeviceBean) {
        val url2 = activity.buildDashboardUrl(p1)
        WebViewActivity.startWebView(activity, "0", url2, true, p1.getDeviceName() ?: "", false)
    }
}
