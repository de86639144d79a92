/*
 * Binds a device overview card from the SmartDeviceOverviewItem on the holder: icon, name, number,
 * battery, status and four buttons. item.state picks the status text and color and whether connect
 * shows; isBound shows home and unbind; category picks the connect label and gates restart. Each
 * button forwards the card's item to its own callback.
 */
package com.pelledor.smartbox.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.BindingAdapter.BindingViewHolder as ItemViewHolder
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.SmartDeviceCategory
import com.pelledor.smartbox.bean.SmartDeviceOverviewItem
import com.pelledor.smartbox.bean.SmartDeviceUiState
import kotlin.jvm.internal.Lambda

/**
 * 设备总览卡片：标题、编号、电量、状态，以及连接、主页、解绑、重启按钮。
 */
internal class SmartDeviceOverviewBindAction(
    private val onConnect: (SmartDeviceOverviewItem) -> Unit,
    private val onHome: (SmartDeviceOverviewItem) -> Unit,
    private val onUnbind: (SmartDeviceOverviewItem) -> Unit,
    private val onRestart: (SmartDeviceOverviewItem) -> Unit,
) : Lambda<Unit>(1), (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) {
        val item = holder._data as SmartDeviceOverviewItem
        holder.itemView.findViewById<AppCompatImageView>(R.id.ivDeviceIcon)!!.setImageResource(item.iconRes)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceName)!!.text = item.name
        // A blank deviceId shows "编号 无".
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceNumber)!!.text =
            "编号 ${item.deviceId.takeIf { !it.isBlank() } ?: "无"}"

        val battery = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceBattery)!!
        // Null text becomes an empty string, and the view hides for null or blank text.
        battery.text = item.batteryText ?: ""
        battery.visibility = if (item.batteryText.isNullOrBlank()) View.GONE else View.VISIBLE

        val status = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceStatus)!!
        // With no else branch this when must cover every SmartDeviceUiState, so a new state will
        // not compile until it gets a label here.
        status.text = when (item.state) {
            SmartDeviceUiState.UNBOUND -> "未连接"
            SmartDeviceUiState.CONNECTING -> "连接中……"
            SmartDeviceUiState.CONNECTED -> "已连接"
            SmartDeviceUiState.DISCONNECTED -> "断开"
            SmartDeviceUiState.CONNECT_FAILED -> "连接失败"
        }
        status.setTextColor(
            Color.parseColor(
                when (item.state) {
                    SmartDeviceUiState.CONNECTED -> "#35CB63"
                    SmartDeviceUiState.CONNECTING -> "#35CB63"
                    SmartDeviceUiState.CONNECT_FAILED -> "#F05A64"
                    else -> "#B9BEC8"
                },
            ),
        )

        val tvConnect = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceConnect)!!
        val tvHome = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceHome)!!
        val tvUnbind = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceUnbind)!!
        val tvRestart = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDeviceRestart)!!

        tvConnect.text = if (item.category == SmartDeviceCategory.ELDER_WATCH) "扫码连接" else "蓝牙连接"
        // Connect shows whenever the device is neither CONNECTED nor CONNECTING.
        val showConnect = item.state == SmartDeviceUiState.UNBOUND ||
            item.state == SmartDeviceUiState.DISCONNECTED ||
            item.state == SmartDeviceUiState.CONNECT_FAILED
        tvConnect.visibility = if (showConnect) View.VISIBLE else View.GONE

        // Home and unbind follow isBound, not state, so a bound but disconnected card shows both,
        // with home in the inactive color.
        val showToolbar = item.isBound
        tvHome.visibility = if (showToolbar) View.VISIBLE else View.GONE
        tvUnbind.visibility = if (showToolbar) View.VISIBLE else View.GONE
        // Restart needs both a RING and CONNECTED; a connected ELDER_WATCH card hides it.
        tvRestart.visibility =
            if (item.category == SmartDeviceCategory.RING && item.state == SmartDeviceUiState.CONNECTED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        tvHome.setTextColor(
            Color.parseColor(if (item.state == SmartDeviceUiState.CONNECTED) "#2F80ED" else "#B9BEC8"),
        )
        tvUnbind.setTextColor(Color.parseColor("#F05A64"))

        // Listeners are replaced on every bind and capture this bind's item, so a reused view
        // reports the item it now shows.
        holder.itemView.findViewById<View>(R.id.tvDeviceConnect)!!.setOnClickListener { onConnect.invoke(item) }
        holder.itemView.findViewById<View>(R.id.tvDeviceHome)!!.setOnClickListener { onHome.invoke(item) }
        holder.itemView.findViewById<View>(R.id.tvDeviceUnbind)!!.setOnClickListener { onUnbind.invoke(item) }
        holder.itemView.findViewById<View>(R.id.tvDeviceRestart)!!.setOnClickListener { onRestart.invoke(item) }
    }
}
