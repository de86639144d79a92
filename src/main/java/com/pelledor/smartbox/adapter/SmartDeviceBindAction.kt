/*
 * Binds one scanned-device row from the ScanDeviceBean on the holder, filling name, number and
 * icon, then styling the card, action button, status line, restart button, progress bar and
 * battery line. showAction picks one of two looks: true gives the connected card with actionText,
 * battery and restart; false gives the connect row with a status text and a fixed signal label.
 * isConnecting is asked once per bind, and its answer is reused for every view below.
 */
package com.pelledor.smartbox.adapter

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.BindingAdapter.BindingViewHolder as ItemViewHolder
import com.pelledor.smartbox.R
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean
import com.pelledor.smartbox.bluetooth.SmartBleDeviceProfiles
import kotlin.jvm.internal.Lambda
import java.util.Locale

/** 带操作按钮的设备列表绑定 */
internal class SmartDeviceBindAction(
    private val deviceLayout: Int,
    private val isConnecting: ((ScanDeviceBean) -> Boolean)?,
    private val showAction: Boolean,
    private val actionText: CharSequence?,
    private val batteryTextProvider: ((ScanDeviceBean) -> CharSequence?)?,
    private val otaText: CharSequence?,
    private val restartText: CharSequence?,
) : Lambda<Unit>(1), (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        // Rows of any other view type return untouched, so the ScanDeviceBean cast below only runs
        // for deviceLayout rows.
        if (holder.itemViewType != deviceLayout) return
        val device = holder._data as ScanDeviceBean
        val connecting = isConnecting?.invoke(device) == true
        val batteryText = batteryTextProvider?.invoke(device)
        // A null or blank name or mac falls back to a placeholder, e.g. a blank mac shows "编号 --".
        val safeDeviceName = device.deviceName?.takeIf { !it.isBlank() } ?: "Smart Device"
        val safeDeviceMac = device.deviceMac?.takeIf { !it.isBlank() } ?: "--"
        // Locale.ROOT keeps the keyword match the same in every device language.
        val lowerName = safeDeviceName.lowercase(Locale.ROOT)
        // Ring is tested first, so a name like "Ring Band" gets the ring icon; with no scan mark
        // and no keyword, the system Bluetooth icon is used.
        val deviceImage = when {
            device.imageId == SmartBleDeviceProfiles.RING_SCAN_MARK_IMAGE_ID || lowerName.contains("ring") || lowerName.contains("戒指") ->
                R.drawable.iv_ring_device
            device.imageId == SmartBleDeviceProfiles.WATCH_SCAN_MARK_IMAGE_ID || lowerName.contains("watch") ||
                lowerName.contains("手表") || lowerName.contains("band") ||
                lowerName.contains("bracelet") || lowerName.contains("手环") ||
                lowerName.contains("blood") || lowerName.contains("bp") ->
                R.drawable.iv_xysb_device
            else -> android.R.drawable.stat_sys_data_bluetooth
        }
        holder.itemView.findViewById<AppCompatTextView>(R.id.textDeviceName)!!.text = safeDeviceName
        holder.itemView.findViewById<AppCompatTextView>(R.id.textMacAddress)!!.text = "编号 $safeDeviceMac"
        holder.itemView.findViewById<AppCompatImageView>(R.id.iconDevice)!!.setImageResource(deviceImage)

        val contentLayout = holder.itemView.findViewById<android.view.View>(R.id.layoutDeviceContent)!!
        val actionButton = holder.itemView.findViewById<AppCompatTextView>(R.id.textDeviceAction)!!
        val otaButton = holder.itemView.findViewById<AppCompatTextView>(R.id.textDeviceOta)!!
        val restartButton = holder.itemView.findViewById<AppCompatTextView>(R.id.textDeviceRestart)!!
        val disclosureArrow = holder.itemView.findViewById<AppCompatImageView>(R.id.ivArrow)!!
        val connectProgress = holder.itemView.findViewById<ProgressBar>(R.id.progressDeviceConnecting)!!
        contentLayout.setBackgroundResource(
            if (showAction) R.drawable.bg_smart_device_connected_card else R.drawable.bg_smart_device_row
        )
        // In the connected look a null actionText falls back to "断开"; in the connect look the text
        // is always "连接".
        val buttonText = if (showAction) actionText ?: "断开" else "连接"
        actionButton.text = buttonText
        // A connecting device hides the button in both looks, so it cannot be tapped
        // mid-connection.
        actionButton.visibility = if (connecting) android.view.View.GONE else android.view.View.VISIBLE
        actionButton.setBackgroundResource(
            if (showAction) R.drawable.bg_smart_disconnect_button else R.drawable.bg_smart_connect_button
        )
        actionButton.setTextColor(android.graphics.Color.parseColor(if (showAction) "#F05A64" else "#FFFFFF"))
        // showAction is tested before connecting, so a connected card never shows "正在连接...".
        otaButton.text = when {
            showAction -> "● 已连接"
            connecting -> "正在连接..."
            else -> "○ 可连接"
        }
        otaButton.setTextColor(android.graphics.Color.parseColor(if (showAction) "#36C965" else "#8B9098"))
        otaButton.visibility = android.view.View.VISIBLE
        restartButton.text = restartText
        // Restart shows only on the connected card and only with non-blank restartText.
        restartButton.visibility =
            if (showAction && restartText != null && !restartText.isBlank())
                android.view.View.VISIBLE else android.view.View.GONE
        connectProgress.visibility =
            if (!showAction && connecting) android.view.View.VISIBLE else android.view.View.GONE
        disclosureArrow.visibility = android.view.View.GONE
        val batteryView = holder.itemView.findViewById<AppCompatTextView>(R.id.textDeviceBattery)!!
        // The connected card shows batteryTextProvider's text and hides it when null or blank; the
        // connect row always shows "◰ 信号强".
        batteryView.text = if (showAction) batteryText else "◰ 信号强"
        batteryView.visibility =
            if (showAction && batteryText.isNullOrBlank())
                android.view.View.GONE else android.view.View.VISIBLE
    }
}
