/*
 * Forwards an overview item to the activity's handleOverviewUnbind, so the adapter needs only this
 * function object.
 */
package com.pelledor.smartbox.activity

import com.pelledor.smartbox.bean.SmartDeviceOverviewItem

internal class OverviewUnbindAction(private val activity: SmartScanActivity) : (SmartDeviceOverviewItem) -> Unit {
    override fun invoke(p1: SmartDeviceOverviewItem) {
        activity.handleOverviewUnbind(p1)
    }
}
