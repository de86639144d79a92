/*
 * A predicate that is true when a scanned device's MAC equals the MAC fixed at construction.
 */
package com.pelledor.smartbox.activity

import com.lanrovio.ycbtsdk.bean.ScanDeviceBean

internal class MoveToAddedMatch(private val mac: String?) : (ScanDeviceBean) -> Boolean {
    override fun invoke(p1: ScanDeviceBean): Boolean = p1.deviceMac == mac
}
