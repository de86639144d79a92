/*
 * Forwards an overview item to the activity's handleOverviewHome, so the adapter needs only this
 * function object.
 */
package com.pelledor.smartbox.activity

import com.pelledor.smartbox.bean.SmartDeviceOverviewItem

internal class OverviewHomeAction(private val activity: SmartScanActivity) : (SmartDeviceOverviewItem) -> Unit {
    override fun invoke(p1: SmartDeviceOverviewItem) {
        activity.handleOverviewHome(p1)
    }
}
