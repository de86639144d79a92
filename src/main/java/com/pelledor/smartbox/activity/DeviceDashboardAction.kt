/*
 * Builds the device's dashboard URL through the activity and opens it in WebViewActivity, titled
 * with the device name or an empty string when the name is null.
 */
package com.pelledor.smartbox.activity

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean

internal class DeviceDashboardAction(private val activity: SmartScanActivity) : (ScanDeviceBean) -> Unit {
    override fun invoke(p1: ScanDeviceBean) {
        val url = activity.buildDashboardUrl(p1)
        WebViewActivity.startWebView(activity, "0", url, true, p1.getDeviceName() ?: "", false)
    }
}
