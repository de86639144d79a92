/*
 * Runs the smart-device page: a dashboard of three device kinds, Bluetooth scan pages for the ring
 * and the blood-pressure watch, and a QR page for the elder watch, switched by showPage.
 * Connection state comes from SmartBleSyncManager, whose callbacks arrive here as SmartBleCallback
 * and rebuild the added and available lists along with the overview. Account-bound devices come
 * from the view model; each request carries a counter so that stale replies are dropped. Scanning
 * runs in timed cycles on a main-thread Handler, and a connect attempt is guarded by a timeout;
 * the posted tasks are removed when the page changes and when the activity is destroyed.
 */
package com.pelledor.smartbox.activity

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.brirolor.blelib.BleManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.fy.baselibrary.utils.KVUtil
import com.lanrovio.ycbtsdk.YCBTClient
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.baselibrary.network.utils.DomainConfig
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.CommonServiceAdapter
import com.pelledor.smartbox.bean.SmartDeviceCategory
import com.pelledor.smartbox.bean.SmartDeviceOverviewItem
import com.pelledor.smartbox.bean.SmartDeviceUiState
import com.pelledor.smartbox.bean.WisdomDeviceListBean
import com.pelledor.smartbox.bluetooth.SmartBleCallback
import com.pelledor.smartbox.bluetooth.SmartBleConnectionState
import com.pelledor.smartbox.bluetooth.SmartBleDeviceProfiles
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager
import com.pelledor.smartbox.bluetooth.WatchBleManager
import com.pelledor.smartbox.databinding.ActivitySmartScanBinding
import com.pelledor.smartbox.service.WechatNotificationListenerService
import com.pelledor.smartbox.vm.SmartScanViewModel
import java.util.HashMap

/**
 * 智能设备：总览（戒指、血压手表、养老手表），蓝牙扫描连接戒指/血压手表，扫码绑定养老手表，
 * 解绑、重启、进入设备主页（WebViewActivity 仪表盘）。
 */
class SmartScanActivity : BaseKotlinActivity<SmartScanViewModel, ActivitySmartScanBinding>(), SmartBleCallback {

    /**
     * DASHBOARD shows the overview; RING_SCAN and WATCH_SCAN share the Bluetooth layout;
     * ELDER_WATCH_QR shows the bound elder watch.
     */
    enum class PageMode { DASHBOARD, RING_SCAN, WATCH_SCAN, ELDER_WATCH_QR }

    var pageMode = PageMode.DASHBOARD
        private set

    /** Battery text of connected devices, by MAC. */
    val deviceBatteryTexts = HashMap<String, CharSequence>()

    /** MAC of the device being connected from this page; null when none. */
    var connectingDeviceMac: String? = null

    /**
     * Runs every delayed task on the main thread, so they can touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Saved devices of the current page type that are really connected; rebuilt by
     * refreshDeviceLists.
     */
    private val addedDevices = ArrayList<ScanDeviceBean>()
    /**
     * Devices found by the current scan; cleared each time a scan page opens.
     */
    private val availableDevices = ArrayList<ScanDeviceBean>()
    /**
     * Account-bound devices from the last accepted list reply.
     */
    private var aiDevices: List<WisdomDeviceListBean> = emptyList()
    /**
     * Incremented for each device-list request; only the reply carrying the current value is used.
     */
    private var stateVersion = 0L
    /**
     * Incremented for each bind request, so bind replies from older attempts are ignored.
     */
    private var bindRequestId = 0L
    /**
     * True between startScan and stopScan; keeps a second scan from starting and stopScan from
     * running twice.
     */
    private var scanning = false
    /**
     * Set when a restart is sent, so only the matching reply shows a restart toast.
     */
    private var restartRequested = false

    /**
     * These task objects are kept in fields because handler.removeCallbacks only cancels the same
     * instance that was posted.
     */
    private val connectionPhaseTimeout = SmartScanTask(this, 0)
    private val refreshListTask = SmartScanTask(this, 1)
    private val stopScanCycleTask = SmartScanTask(this, 2)
    private val nextScanCycleTask = SmartScanTask(this, 3)
    private val ringScanCallback = SmartScanCallback(this, 0)
    private val watchScanCallback = SmartScanLeCallback(this)

    private val qrBindLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SmartScanCallback(this, 0))
    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SmartScanCallback(this, 1))
    private val locationEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SmartScanCallback(this, 2))

    override fun layoutId() = R.layout.activity_smart_scan

    override fun isHeader() = false

    override fun isDarkStatusFont() = true

    /**
     * Each SmartScanClickListener kind number selects which handler a view gets.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener(SmartScanClickListener(this, 1))
        mBinding.ivQrScan.setOnClickListener(SmartScanClickListener(this, 2))
        mBinding.btnQrManage.setOnClickListener(SmartScanClickListener(this, 0))
        mBinding.rowRingDevice.setOnClickListener(SmartScanClickListener(this, 3))
        mBinding.rowBloodPressureDevice.setOnClickListener(SmartScanClickListener(this, 4))
        mBinding.rowElderWatchDevice.setOnClickListener(SmartScanClickListener(this, 5))

        mBinding.rvDeviceOverview.linear().setup {
            CommonServiceAdapter.smartDeviceOverviewAdapter(
                this,
                OverviewConnectAction(this@SmartScanActivity),
                OverviewHomeAction(this@SmartScanActivity),
                OverviewUnbindAction(this@SmartScanActivity),
                OverviewRestartAction(this@SmartScanActivity),
            )
        }
        // The added list offers disconnect and restart actions and shows battery text; the
        // available list uses ConnectDeviceAction both for taps and for its action button.
        mBinding.recyclerViewAdded.linear().setup {
            CommonServiceAdapter.smartDeviceAdapter(
                this,
                DeviceDashboardAction(this@SmartScanActivity),
                ConnectingDeviceMatch(this@SmartScanActivity),
                true,
                "断开",
                BatteryTextProvider(this@SmartScanActivity),
                "重启",
                { _: Any? -> confirmRestart() },
                DisconnectDeviceAction(this@SmartScanActivity),
                0,
            )
        }
        mBinding.recyclerViewAvailable.linear().setup {
            CommonServiceAdapter.smartDeviceAdapter(
                this,
                ConnectDeviceAction(this@SmartScanActivity),
                ConnectingDeviceMatch(this@SmartScanActivity),
                false,
                null,
                null,
                null,
                null,
                ConnectDeviceAction(this@SmartScanActivity),
                0,
            )
        }

        // Replies are compared with stateVersion; after requests 1 and 2, a late reply for 1 is
        // dropped because stateVersion is 2.
        viewModel.aiDeviceList.observe(this) { result ->
            // A list from an older request is dropped.
            if (result.stateVersion != stateVersion) return@observe
            aiDevices = result.devices ?: emptyList()
            // Rings and BP watches bound to the account are remembered, so background work reconnects them.
            aiDevices.forEach {
                // Elder watches and unknown types map to UNKNOWN; they are still handed to
                // rememberBoundDevice.
                val type = when (it.device_type) {
                    AI_TYPE_RING -> SmartBleDeviceType.RING
                    AI_TYPE_BP_WATCH -> SmartBleDeviceType.WATCH
                    else -> SmartBleDeviceType.UNKNOWN
                }
                SmartBleSyncManager.rememberBoundDevice(type, it.imei.orEmpty(), it.device_name.orEmpty())
            }
            refreshOverview()
        }
        // Both bind observers check bindRequestId, so only the latest connect-triggered bind shows
        // a toast.
        viewModel.aiDeviceBound.observe(this) { result ->
            if (result.requestId != bindRequestId) return@observe
            CommonUiHelper.showToast("设备已绑定")
            requestAiDeviceList()
        }
        viewModel.aiDeviceBindFailed.observe(this) { failure ->
            if (failure.requestId != bindRequestId) return@observe
            CommonUiHelper.showToast(failure.message)
        }
        viewModel.aiDeviceUnbound.observe(this) {
            CommonUiHelper.showToast("设备已解绑")
            requestAiDeviceList()
        }
        viewModel.elderWatchUnbound.observe(this) {
            CommonUiHelper.showToast("养老手表已解绑")
            showPage(PageMode.DASHBOARD)
            requestAiDeviceList()
        }
        showPage(PageMode.DASHBOARD)
    }

    override fun initData() {
        SmartBleSyncManager.ensureInitialized(applicationContext)
        SmartBleSyncManager.addListener(this)
        requestAiDeviceList()
    }

    /**
     * Lists are rebuilt on every return to the page, because connection state can change while it
     * is hidden.
     */
    override fun onResume() {
        super.onResume()
        refreshDeviceLists()
    }

    /**
     * Pending tasks are removed first so that no scan cycle or timeout fires after the scan stops
     * and the listener is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        stopScan()
        SmartBleSyncManager.removeListener(this)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (pageMode != PageMode.DASHBOARD) {
            showPage(PageMode.DASHBOARD)
            return
        }
        super.onBackPressed()
    }

    // ---- pages ----

    fun showPage(mode: PageMode) {
        // pageMode is set before any branch below, since startScanIfBluetoothEnabled and scanType
        // both read it.
        pageMode = mode
        mBinding.layoutDashboard.visibility = if (mode == PageMode.DASHBOARD) View.VISIBLE else View.GONE
        mBinding.layoutBluetoothPage.visibility =
            if (mode == PageMode.RING_SCAN || mode == PageMode.WATCH_SCAN) View.VISIBLE else View.GONE
        mBinding.layoutQrPage.visibility = if (mode == PageMode.ELDER_WATCH_QR) View.VISIBLE else View.GONE
        mBinding.ivQrScan.visibility = if (mode == PageMode.ELDER_WATCH_QR) View.VISIBLE else View.GONE
        mBinding.tvTitle.text = when (mode) {
            PageMode.DASHBOARD -> "智能设备"
            PageMode.RING_SCAN -> "智能戒指"
            PageMode.WATCH_SCAN -> "血压手表"
            PageMode.ELDER_WATCH_QR -> "养老手表"
        }
        // Entering a scan page starts a fresh list and a scan; any other page stops scanning and
        // cancels the next scheduled cycle.
        if (mode == PageMode.RING_SCAN || mode == PageMode.WATCH_SCAN) {
            availableDevices.clear()
            refreshDeviceLists()
            startScanIfBluetoothEnabled()
        } else {
            stopScan()
            handler.removeCallbacks(nextScanCycleTask)
        }
        if (mode == PageMode.ELDER_WATCH_QR) refreshQrPage()
    }

    private fun scanType(): SmartBleDeviceType =
        if (pageMode == PageMode.WATCH_SCAN) SmartBleDeviceType.WATCH else SmartBleDeviceType.RING

    // ---- scanning ----

    fun startScanIfBluetoothEnabled() {
        // Does nothing unless a scan page is open, which also covers delayed cycles and launcher
        // results arriving after the user has left.
        if (pageMode != PageMode.RING_SCAN && pageMode != PageMode.WATCH_SCAN) return
        val adapter = (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        if (adapter == null) {
            CommonUiHelper.showToast("此设备不支持蓝牙")
            return
        }
        if (!adapter.isEnabled) {
            // The scan is retried from onBluetoothEnableResult once the user answers.
            bluetoothEnableLauncher.launch(Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }
        startScan()
    }

    private fun startScan() {
        if (scanning) return
        scanning = true
        mBinding.pbScanning.visibility = View.VISIBLE
        mBinding.tvAvailableHint.text = "正在搜索附近的设备..."
        // The watch page scans through BleManager, the ring page through YCBTClient; either start
        // failing is swallowed by runCatching.
        if (scanType() == SmartBleDeviceType.WATCH) {
            WatchBleManager.initSdk(application)
            runCatching { BleManager.getInstance().scan(watchScanCallback) }
        } else {
            runCatching { YCBTClient.startScanBle(ringScanCallback, SCAN_SECONDS) }
        }
        handler.removeCallbacks(stopScanCycleTask)
        // The scan lasts SCAN_SECONDS, 10 × 1000 = 10000 ms, before onStopScanCycleTimeout ends
        // it.
        handler.postDelayed(stopScanCycleTask, SCAN_SECONDS * 1000L)
    }

    private fun stopScan() {
        if (!scanning) return
        scanning = false
        // Both scanners are stopped whatever the page type, each inside runCatching so that one
        // failure does not skip the other.
        runCatching { YCBTClient.stopScanBle() }
        runCatching { BleManager.getInstance().stopScan() }
        handler.removeCallbacks(stopScanCycleTask)
        mBinding.pbScanning.visibility = View.GONE
        // Wording hints at the automatic next cycle that onStopScanCycleTimeout schedules.
        mBinding.tvAvailableHint.text = if (availableDevices.isEmpty()) "未发现设备，稍后将重新搜索" else "点击设备进行连接"
    }

    /** Adds a scanned device unless it is already listed or already added. */
    fun addAvailableDevice(bean: ScanDeviceBean) {
        val mac = bean.deviceMac
        // Duplicates are judged by exact MAC, so repeated advertisements of one device add it
        // once.
        if (addedDevices.any(AddAvailableDeviceMatch(mac)) || availableDevices.any(AddAvailableDeviceMatch(mac))) return
        availableDevices.add(bean)
        scheduleListRefresh()
    }

    /**
     * Debounces redraws: several results inside 300 ms produce a single refreshDeviceLists.
     */
    private fun scheduleListRefresh() {
        handler.removeCallbacks(refreshListTask)
        handler.postDelayed(refreshListTask, 300L)
    }

    // ---- device lists ----

    /** Connected (saved) devices of the page's type go to "added", scanned ones to "available". */
    fun refreshDeviceLists() {
        // Added is rebuilt from scratch each time, so disconnected devices drop out without
        // explicit removal.
        addedDevices.clear()
        // The dashboard collects both Bluetooth types; a scan page collects only its own type.
        val types = if (pageMode == PageMode.DASHBOARD) {
            listOf(SmartBleDeviceType.RING, SmartBleDeviceType.WATCH)
        } else {
            listOf(scanType())
        }
        for (type in types) {
            val saved = SmartBleSyncManager.getSavedDevice(type) ?: continue
            // A saved device that is not actually connected is left out of the added list.
            if (!SmartBleSyncManager.isDeviceActuallyConnected(type)) continue
            val bean = ScanDeviceBean()
            bean.deviceMac = saved.mac
            bean.deviceName = saved.displayName()
            bean.imageId = if (type == SmartBleDeviceType.RING) SmartBleDeviceProfiles.RING_SCAN_MARK_IMAGE_ID else SmartBleDeviceProfiles.WATCH_SCAN_MARK_IMAGE_ID
            addedDevices.add(bean)
            // A device now connected is removed from available so it is not listed twice.
            availableDevices.removeAll(MoveToAddedMatch(saved.mac))
        }
        mBinding.tvAddedTitle.visibility = if (addedDevices.isEmpty()) View.GONE else View.VISIBLE
        // Copies are handed to the adapters, so later changes to the backing lists need another
        // refresh to appear.
        mBinding.recyclerViewAdded.models = ArrayList<Any?>(addedDevices)
        mBinding.recyclerViewAvailable.models = ArrayList<Any?>(availableDevices)
        if (!scanning) {
            mBinding.tvAvailableHint.text = if (availableDevices.isEmpty()) "未发现设备" else "点击设备进行连接"
        }
        refreshOverview()
    }

    /**
     * Any connection state other than the four listed is shown as UNBOUND.
     */
    private fun uiState(type: SmartBleDeviceType): SmartDeviceUiState =
        when (SmartBleSyncManager.connectionState(type)) {
            SmartBleConnectionState.CONNECTED -> SmartDeviceUiState.CONNECTED
            SmartBleConnectionState.CONNECTING -> SmartDeviceUiState.CONNECTING
            SmartBleConnectionState.CONNECT_FAILED -> SmartDeviceUiState.CONNECT_FAILED
            SmartBleConnectionState.DISCONNECTED -> SmartDeviceUiState.DISCONNECTED
            else -> SmartDeviceUiState.UNBOUND
        }

    private fun elderWatch(): WisdomDeviceListBean? = aiDevices.firstOrNull { it.device_type == AI_TYPE_ELDER_WATCH }

    /**
     * Builds the three overview rows in a fixed order (ring, BP watch, elder watch); the status
     * texts below read items[0..2] by that order.
     */
    fun refreshOverview() {
        val ring = SmartBleSyncManager.getSavedDevice(SmartBleDeviceType.RING)
        val watch = SmartBleSyncManager.getSavedDevice(SmartBleDeviceType.WATCH)
        val elder = elderWatch()
        val items = listOf(
            SmartDeviceOverviewItem(
                SmartDeviceCategory.RING, ring?.displayName() ?: "智能戒指", ring?.mac.orEmpty(),
                R.drawable.iv_ring_device, if (ring == null) SmartDeviceUiState.UNBOUND else uiState(SmartBleDeviceType.RING),
                ring?.let { deviceBatteryTexts[it.mac]?.toString() },
            ),
            SmartDeviceOverviewItem(
                SmartDeviceCategory.BLOOD_PRESSURE, watch?.displayName() ?: "血压手表", watch?.mac.orEmpty(),
                R.drawable.iv_xysb_device, if (watch == null) SmartDeviceUiState.UNBOUND else uiState(SmartBleDeviceType.WATCH),
            ),
            SmartDeviceOverviewItem(
                SmartDeviceCategory.ELDER_WATCH, elder?.device_name ?: "养老手表", elder?.imei.orEmpty(),
                R.drawable.iv_elder_watch_device,
                if (elder == null) SmartDeviceUiState.UNBOUND else SmartDeviceUiState.CONNECTED,
            ),
        )
        mBinding.rvDeviceOverview.models = items
        val bound = items.count { it.isBound }
        val online = items.count { it.state == SmartDeviceUiState.CONNECTED }
        mBinding.tvMyDeviceCount.text = bound.toString()
        mBinding.tvOnlineCount.text = "在线 $online"
        // Offline is bound minus online; for example, 2 bound with 1 connected gives "离线 1".
        mBinding.tvOfflineCount.text = "离线 ${bound - online}"
        mBinding.tvRingStatus.text = statusText(items[0].state)
        mBinding.tvBloodPressureStatus.text = statusText(items[1].state)
        mBinding.tvElderWatchStatus.text = statusText(items[2].state)
        if (pageMode == PageMode.ELDER_WATCH_QR) refreshQrPage()
    }

    private fun statusText(state: SmartDeviceUiState): String = when (state) {
        SmartDeviceUiState.UNBOUND -> "未绑定"
        SmartDeviceUiState.CONNECTING -> "连接中"
        SmartDeviceUiState.CONNECTED -> "已连接"
        SmartDeviceUiState.DISCONNECTED -> "未连接"
        SmartDeviceUiState.CONNECT_FAILED -> "连接失败"
    }

    private fun refreshQrPage() {
        val elder = elderWatch()
        mBinding.cardQrDevice.visibility = if (elder == null) View.GONE else View.VISIBLE
        mBinding.tvQrDeviceName.text = elder?.device_name ?: "养老手表"
        mBinding.tvQrDeviceModel.text = "编号 ${elder?.imei.orEmpty()}"
        // Falls back to "已绑定" when the server gives no online status name.
        mBinding.tvQrDeviceStatus.text = elder?.onlineStatusName ?: "已绑定"
        mBinding.tvQrDeviceBattery.text = ""
    }

    private fun requestAiDeviceList() {
        // The pre-increment makes each request's number unique and the newest one current.
        viewModel.getAiDeviceList(++stateVersion)
    }

    // ---- actions used by the list callbacks ----

    fun buildDashboardUrl(bean: ScanDeviceBean): String {
        // The dashboard type comes from the profile resolved from the device name and image id;
        // uid is the stored "UId" value.
        val profile = SmartBleDeviceProfiles.resolve(bean.deviceName, bean.imageId)
        val uid = KVUtil.getKVSaveStr("UId")
        return "${DomainConfig.httpDomain}/h5/device/dashboard.html?type=${profile.dashboardType}" +
            "&mac=${bean.deviceMac.orEmpty()}&uid=$uid"
    }

    fun connectDevice(bean: ScanDeviceBean) {
        val mac = bean.deviceMac.orEmpty()
        // A device without a MAC cannot be connected, so the tap is ignored.
        if (mac.isBlank()) return
        // A scanned device gets the mark of the page it was found on.
        if (bean.imageId == 0) bean.imageId = if (scanType() == SmartBleDeviceType.WATCH) SmartBleDeviceProfiles.WATCH_SCAN_MARK_IMAGE_ID else SmartBleDeviceProfiles.RING_SCAN_MARK_IMAGE_ID
        // Scanning stops before connecting, and onNextScanCycleTimeout skips new cycles while
        // connectingDeviceMac is set.
        stopScan()
        connectingDeviceMac = mac
        SmartBleSyncManager.connectDevice(this, bean)
        handler.removeCallbacks(connectionPhaseTimeout)
        // If neither a connect nor a disconnect callback clears connectingDeviceMac within 20000
        // ms, onConnectionPhaseTimeout cancels the attempt.
        handler.postDelayed(connectionPhaseTimeout, CONNECT_TIMEOUT_MS)
        // Rebinding the available list lets its rows be redrawn now that connectingDeviceMac has
        // changed.
        mBinding.recyclerViewAvailable.models = ArrayList<Any?>(availableDevices)
    }

    fun disconnectDevice(bean: ScanDeviceBean) {
        val mac = bean.deviceMac.orEmpty()
        // The type is looked up from the MAC, since the row bean carries no type of its own.
        val type = SmartBleSyncManager.deviceTypeForMac(mac)
        SmartBleSyncManager.disconnectDevice(type, mac)
        deviceBatteryTexts.remove(mac)
        addedDevices.removeAll(DisconnectedDeviceMatch(mac))
        refreshDeviceLists()
    }

    /**
     * Ring and BP watch open their scan pages; the elder watch goes straight to the QR bind
     * screen.
     */
    fun handleOverviewConnect(item: SmartDeviceOverviewItem) {
        when (item.category) {
            SmartDeviceCategory.RING -> showPage(PageMode.RING_SCAN)
            SmartDeviceCategory.BLOOD_PRESSURE -> showPage(PageMode.WATCH_SCAN)
            SmartDeviceCategory.ELDER_WATCH -> qrBindLauncher.launch(Intent(this, ElderWatchBindActivity::class.java))
        }
    }

    fun handleOverviewHome(item: SmartDeviceOverviewItem) {
        if (item.state != SmartDeviceUiState.CONNECTED) {
            CommonUiHelper.showToast("设备未连接")
            return
        }
        val bean = ScanDeviceBean()
        bean.deviceMac = item.deviceId
        bean.deviceName = item.name
        bean.imageId = when (item.category) {
            SmartDeviceCategory.RING -> SmartBleDeviceProfiles.RING_SCAN_MARK_IMAGE_ID
            SmartDeviceCategory.BLOOD_PRESSURE -> SmartBleDeviceProfiles.WATCH_SCAN_MARK_IMAGE_ID
            // The elder watch has no scan mark, so it keeps image id 0.
            SmartDeviceCategory.ELDER_WATCH -> 0
        }
        DeviceDashboardLaunchAction(this).invoke(bean)
    }

    fun handleOverviewUnbind(item: SmartDeviceOverviewItem) {
        AlertDialog.Builder(this)
            .setMessage("确定解绑${item.name}吗？")
            .setPositiveButton("解绑") { dialog, which -> confirmOverviewUnbind(item, this, dialog, which) }
            .setNegativeButton("取消", null)
            .show()
    }

    fun handleOverviewRestart(item: SmartDeviceOverviewItem) {
        confirmRestart()
    }

    private fun confirmRestart() {
        AlertDialog.Builder(this)
            .setMessage("确定重启智能戒指吗？")
            .setPositiveButton("重启", SmartScanDialogListener(this, 0))
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Shared end point for a successful connection: it cancels the timeout, reads ring info, binds
     * the device to the account and refreshes the lists.
     */
    private fun onDeviceConnected(mac: String) {
        handler.removeCallbacks(connectionPhaseTimeout)
        if (connectingDeviceMac == mac) connectingDeviceMac = null
        val type = SmartBleSyncManager.deviceTypeForMac(mac)
        if (type == SmartBleDeviceType.RING) {
            // For a ring, device info is requested; its battery value arrives in
            // onRestartDeviceInfo.
            YCBTClient.getDeviceInfo(SmartScanCallback(this, 0))
        }
        // A bluetooth device connected from this page is bound to the account as an AI device.
        val phone = KVUtil.getKVSaveStr("phone").ifBlank { KVUtil.getKVSaveStr("login_phone") }
        val aiType = if (type == SmartBleDeviceType.WATCH) AI_TYPE_BP_WATCH else AI_TYPE_RING
        // A bind is sent only when no account device already has this MAC as its imei.
        if (aiDevices.none { it.imei == mac }) {
            viewModel.bindAiDevice(++bindRequestId, phone, mac, aiType)
        }
        // Forwarding WeChat notifications to the watch needs notification access.
        if (type == SmartBleDeviceType.WATCH && !hasNotificationAccess()) {
            AlertDialog.Builder(this)
                .setMessage("开启通知使用权后，微信消息可以同步到手表")
                .setPositiveButton("去开启", SmartScanDialogListener(this, 1))
                .setNeutralButton("通知设置", SmartScanDialogListener(this, 2))
                .setNegativeButton("暂不", null)
                .show()
        }
        refreshDeviceLists()
    }

    private fun hasNotificationAccess(): Boolean {
        // Access is assumed only if the system's enabled-listener list names both this package and
        // the listener service class.
        val enabled = Settings.Secure.getString(contentResolver, "enabled_notification_listeners").orEmpty()
        return enabled.contains(packageName) &&
            enabled.contains(WechatNotificationListenerService::class.java.simpleName)
    }

    // ---- SmartBleCallback ----

    override fun onConnected(mac: String) {
        onDeviceConnected(mac)
    }

    /**
     * Any state change rebuilds the lists; deviceType, mac and state are not inspected.
     */
    override fun onConnectionStateChanged(deviceType: SmartBleDeviceType, mac: String, state: SmartBleConnectionState) {
        refreshDeviceLists()
    }

    override fun onDeviceNameChanged(deviceName: String) {
        refreshOverview()
    }

    override fun onDisconnected(mac: String, reason: Boolean) {
        onDisconnectedUi(this, mac)
    }

    override fun onMeasureState(state: Int) {}

    override fun onRealTimeData(jsonData: String) {}

    override fun onRealTimeHistoryData(jsonData: String) {}

    companion object {
        /**
         * Used both as the ring SDK's scan length and, times 1000, as the stop delay.
         */
        const val SCAN_SECONDS = 10
        private const val CONNECT_TIMEOUT_MS = 20_000L
        private const val NEXT_SCAN_DELAY_MS = 5_000L
        const val AI_TYPE_RING = 0
        const val AI_TYPE_BP_WATCH = 1
        const val AI_TYPE_ELDER_WATCH = 2

        @JvmStatic
        fun onBluetoothEnableResult(activity: SmartScanActivity, result: ActivityResult) {
            // When Bluetooth is turned on, the request goes back through the page check before
            // scanning.
            if (result.resultCode == RESULT_OK) {
                activity.startScanIfBluetoothEnabled()
            } else {
                CommonUiHelper.showToast("请打开蓝牙后再搜索设备")
            }
        }

        @JvmStatic
        fun onLocationEnableResult(activity: SmartScanActivity, result: ActivityResult) {
            activity.startScanIfBluetoothEnabled()
        }

        @JvmStatic
        fun onQrBindResult(activity: SmartScanActivity, result: ActivityResult) {
            // A cancelled bind screen changes nothing; any OK result shows the QR page and reloads
            // the account list, and the toast appears only when a device code came back.
            if (result.resultCode != RESULT_OK) return
            val code = result.data?.getStringExtra(ElderWatchBindActivity.EXTRA_DEVICE_CODE).orEmpty()
            if (code.isNotBlank()) CommonUiHelper.showToast("养老手表绑定成功")
            activity.showPage(PageMode.ELDER_WATCH_QR)
            activity.requestAiDeviceList()
        }

        /** Answer to a device-info or restart request of the ring. */
        @JvmStatic
        fun onRestartDeviceInfo(activity: SmartScanActivity, code: Int, ratio: Float, data: HashMap<*, *>?) {
            // Battery and MAC are read from the nested "data" map; a missing MAC falls back to the
            // saved ring.
            val info = data?.get("data") as? Map<*, *>
            val battery = (info?.get("deviceBatteryValue") as? Number)?.toInt()
            val mac = (info?.get("deviceMac") as? String) ?: SmartBleSyncManager.getSavedDevice(SmartBleDeviceType.RING)?.mac
            // For example, code 0 with deviceBatteryValue 85 stores "电量 85%" under that MAC and
            // redraws the lists.
            if (code == 0 && battery != null && mac != null) {
                activity.deviceBatteryTexts[mac] = "电量 $battery%"
                activity.refreshDeviceLists()
            } else if (info == null && activity.restartRequested) {
                activity.restartRequested = false
                showRestartResult(if (code == 0) "戒指正在重启" else "重启失败，请稍后重试")
            }
        }

        @JvmStatic
        fun onScanResultReceived(activity: SmartScanActivity, code: Int, bean: ScanDeviceBean?) {
            // Results are ignored unless the ring scan page is still open, so late callbacks after
            // leaving add nothing.
            if (code != 0 || bean == null || activity.pageMode != PageMode.RING_SCAN) return
            if (bean.imageId == 0) bean.imageId = SmartBleDeviceProfiles.RING_SCAN_MARK_IMAGE_ID
            activity.addAvailableDevice(bean)
        }

        @JvmStatic
        fun showRestartResult(value: String) {
            CommonUiHelper.showToast(value)
        }

        /**
         * Mirrors onDeviceConnected: it cancels the timeout, clears the pending MAC if it matches,
         * and drops the device from the added list.
         */
        @JvmStatic
        fun onDisconnectedUi(activity: SmartScanActivity, mac: String) {
            activity.handler.removeCallbacks(activity.connectionPhaseTimeout)
            if (activity.connectingDeviceMac == mac) activity.connectingDeviceMac = null
            activity.addedDevices.removeAll(DisconnectedDeviceMatch(mac))
            activity.refreshDeviceLists()
        }

        @JvmStatic
        fun confirmOverviewUnbind(item: SmartDeviceOverviewItem, activity: SmartScanActivity, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            when (item.category) {
                SmartDeviceCategory.ELDER_WATCH ->
                    activity.viewModel.unbindElderWatch(KVUtil.getKVSaveStr("UId"))
                else -> {
                    val type = if (item.category == SmartDeviceCategory.RING) SmartBleDeviceType.RING else SmartBleDeviceType.WATCH
                    // A blank deviceId is passed as null.
                    SmartBleSyncManager.disconnectDevice(type, item.deviceId.ifBlank { null })
                    // The account binding is removed only when an account device has this imei.
                    activity.aiDevices.firstOrNull { it.imei == item.deviceId }?.let { activity.viewModel.unbindAiDevice(it) }
                    activity.refreshDeviceLists()
                }
            }
        }

        @JvmStatic
        fun onQrManageClick(activity: SmartScanActivity, view: View?) {
            // Does nothing when no elder watch is bound; otherwise builds an overview row so that
            // the same unbind dialog is reused.
            val elder = activity.elderWatch() ?: return
            activity.handleOverviewUnbind(
                SmartDeviceOverviewItem(
                    SmartDeviceCategory.ELDER_WATCH, elder.device_name ?: "养老手表", elder.imei.orEmpty(),
                    R.drawable.iv_elder_watch_device, SmartDeviceUiState.CONNECTED,
                ),
            )
        }

        @JvmStatic
        fun onBackClick(activity: SmartScanActivity, view: View?) {
            if (activity.pageMode != PageMode.DASHBOARD) {
                activity.showPage(PageMode.DASHBOARD)
            } else {
                activity.finish()
            }
        }

        @JvmStatic
        fun onQrScanClick(activity: SmartScanActivity, view: View?) {
            activity.qrBindLauncher.launch(Intent(activity, ElderWatchBindActivity::class.java))
        }

        @JvmStatic
        fun onRingDeviceRowClick(activity: SmartScanActivity, view: View?) {
            activity.showPage(PageMode.RING_SCAN)
        }

        @JvmStatic
        fun onBloodPressureRowClick(activity: SmartScanActivity, view: View?) {
            activity.showPage(PageMode.WATCH_SCAN)
        }

        @JvmStatic
        fun onElderWatchRowClick(activity: SmartScanActivity, view: View?) {
            activity.showPage(PageMode.ELDER_WATCH_QR)
        }

        @JvmStatic
        fun onRestartConfirmed(activity: SmartScanActivity, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            // The flag must be set before the request, so the reply in onRestartDeviceInfo can be
            // matched to it.
            activity.restartRequested = true
            YCBTClient.restartDevice(SmartScanCallback(activity, 0))
        }

        @JvmStatic
        fun onWechatAccessContinue(activity: SmartScanActivity, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            // Opens the notification listener settings screen; a failed launch is swallowed.
            runCatching { activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")) }
        }

        @JvmStatic
        fun onOpenNotificationSettings(activity: SmartScanActivity, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            runCatching {
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName),
                )
            }
        }

        @JvmStatic
        fun onConnectionPhaseTimeout(activity: SmartScanActivity) {
            // Does nothing if the attempt has already ended, since both the connect and the
            // disconnect paths clear connectingDeviceMac.
            val mac = activity.connectingDeviceMac ?: return
            activity.connectingDeviceMac = null
            SmartBleSyncManager.cancelPendingConnection(mac)
            CommonUiHelper.showToast("连接超时，请靠近设备后重试")
            activity.refreshDeviceLists()
        }

        @JvmStatic
        fun onRefreshListTimeout(activity: SmartScanActivity) {
            activity.refreshDeviceLists()
        }

        @JvmStatic
        fun onStopScanCycleTimeout(activity: SmartScanActivity) {
            // One cycle is 10 s of scanning followed by a 5000 ms pause, then
            // onNextScanCycleTimeout.
            activity.stopScan()
            // Another scan cycle follows while the scan page stays open and nothing is connecting.
            if (activity.pageMode == PageMode.RING_SCAN || activity.pageMode == PageMode.WATCH_SCAN) {
                activity.handler.removeCallbacks(activity.nextScanCycleTask)
                activity.handler.postDelayed(activity.nextScanCycleTask, NEXT_SCAN_DELAY_MS)
            }
        }

        @JvmStatic
        fun onNextScanCycleTimeout(activity: SmartScanActivity) {
            // A pending connection skips this cycle; in that case no further cycle is posted.
            if (activity.connectingDeviceMac == null) activity.startScanIfBluetoothEnabled()
        }
    }
}
