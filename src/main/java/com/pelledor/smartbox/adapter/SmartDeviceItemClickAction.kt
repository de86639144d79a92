/*
 * Row click handler that passes the tapped ScanDeviceBean to onItemClick, ignoring taps while
 * isConnecting reports that device as connecting.
 */
package com.pelledor.smartbox.adapter

import com.drake.brv.BindingAdapter.BindingViewHolder as ItemViewHolder
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean
import kotlin.jvm.internal.Lambda

internal class SmartDeviceItemClickAction(
    private val isConnecting: ((ScanDeviceBean) -> Boolean)?,
    private val onItemClick: ((ScanDeviceBean) -> Unit)?
) : Lambda<Unit>(2), (ItemViewHolder, Int) -> Unit {
    override fun invoke(holder: ItemViewHolder, position: Int) {
        val device = holder._data as ScanDeviceBean
        // A null isConnecting counts as not connecting.
        if (isConnecting?.invoke(device) == true) return
        onItemClick?.invoke(device)
    }
}
