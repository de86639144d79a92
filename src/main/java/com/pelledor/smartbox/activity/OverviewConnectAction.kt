/*
 * Forwards an overview item to the activity's handleOverviewConnect, so the adapter needs only
 * this function object.
 */
package com.pelledor.smartbox.activity

import com.pelledor.smartbox.bean.SmartDeviceOverviewItem

internal class OverviewConnectAction(private val activity: SmartScanActivity) : (SmartDeviceOverviewItem) -> Unit {
    override fun invoke(p1: SmartDeviceOverviewItem) {
        activity.handleOverviewConnect(p1)
    }
}
