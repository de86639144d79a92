/*
 * Click handler for a device row's action button; it does nothing while isConnecting reports the
 * row's ScanDeviceBean as connecting.
 */
package com.pelledor.smartbox.adapter

import com.drake.brv.BindingAdapter.BindingViewHolder as ItemViewHolder
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean
import kotlin.jvm.internal.Lambda

internal class SmartDeviceActionClickAction(
    private val isConnecting: ((ScanDeviceBean) -> Boolean)?,
    private val onActionClick: ((ScanDeviceBean) -> Unit)?,
    private val onItemClick: ((ScanDeviceBean) -> Unit)?
) : Lambda<Unit>(2), (ItemViewHolder, Int) -> Unit {
    override fun invoke(holder: ItemViewHolder, position: Int) {
        val device = holder._data as ScanDeviceBean
        if (isConnecting?.invoke(device) == true) return
        // Without onActionClick the tap goes to onItemClick, so the button then acts like a row
        // tap.
        if (onActionClick != null) onActionClick.invoke(device)
        else onItemClick?.invoke(device)
    }
}
