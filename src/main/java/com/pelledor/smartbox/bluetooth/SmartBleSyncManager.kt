/*
 * Manages Bluetooth links for two kinds of wearable: a ring driven through YCBTClient and
 * RingBleBusinessClient, and a watch driven through WatchBleManager. SDK events are turned into
 * connection states and dashboard, history and measurement payloads, which are posted to
 * SmartBleCallback listeners on the main thread. Each device type has a ConnectAttempt holding
 * pending and in-flight MACs, retry counters and a sequence number. Delayed connect and retry
 * blocks compare that sequence, so a newer connect, cancel, disconnect or session end voids them.
 * Saved devices, the auto-connect flag and the last disconnect reason are stored per type under
 * user-scoped keys, and together they decide whether a dropped link gets a backoff reconnect.
 */
package com.pelledor.smartbox.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.BaseApp
import com.tencent.mmkv.MMKV
import com.lanrovio.ycbtsdk.YCBTClient
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean
import com.lanrovio.ycbtsdk.jl.WatchManager
import com.lanrovio.ycbtsdk.response.BleConnectResponse
import preferences.PreferencesHolder
import com.fy.baselibrary.utils.KVUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArraySet

/**
 * A single process-wide instance, so every screen and background entry point shares the same
 * attempts, states, caches and listener set.
 */
object SmartBleSyncManager {
    private const val TAG = "SmartBleSyncManager"
    private const val SP_KEY_SAVED_DEVICE = "saved_smart_ble_device"
    private const val SP_KEY_LAST_DISCONNECT_REASON = "smart_ble_last_disconnect_reason"
    private const val SP_KEY_AUTO_CONNECT_ENABLED = "smart_ble_auto_connect_enabled"
    private const val REASON_MANUAL_DISCONNECT = "manual_disconnect"
    private const val DEFAULT_DEVICE_NAME = "Smart Device"
    /**
     * Reused as the gap between tearing down an old link and starting a new one, the wait before
     * an immediate SDK-failure retry, and the wait before sessionEnding is cleared.
     */
    private const val CONNECT_RESET_DELAY_MS = 700L
    /**
     * Compared both with the codes delivered to bleConnectResponse and with
     * YCBTClient.connectState() when deciding whether the ring link is up.
     */
    private const val CONNECTED_STATE = 10
    /**
     * Backoff for scheduleAutoReconnect, indexed by autoRetryCount and clamped to the last entry.
     * Successive retries wait 0, 5 s, 10 s, 30 s, 60 s, and then 60 s every time after that, until
     * a successful connect resets the count.
     */
    private val AUTO_RETRY_DELAYS_MS = longArrayOf(0L, 5_000L, 10_000L, 30_000L, 60_000L)

    /**
     * Gates forwarding of ring dashboard and history data to listeners, and decides whether a
     * SYNCED ring state starts DataMar outside dashboard mode.
     */
    @JvmField
    var dashboardSessionActive = false

    /**
     * The four latestWatch fields are cleared together by resetWatchStepState whenever a watch
     * link is restarted, released or torn down at session end.
     */
    @JvmField
    var latestWatchStep: Int? = null

    @JvmField
    var latestWatchDistance: Int? = null

    @JvmField
    var latestWatchCalorie: Int? = null

    @JvmField
    var latestWatchStepAt: Long = 0L

    private val gson by lazy { com.google.gson.Gson() }
    /**
     * Runs listener callbacks, the delayed connect blocks, connect timeouts and auto-reconnect
     * runnables, so all of that work is serialized on the main looper.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A copy-on-write set, so a listener may add or remove itself while a forEach dispatch is
     * running. Adding the same instance twice has no effect.
     */
    @JvmField
    val listeners = CopyOnWriteArraySet<SmartBleCallback>()
    /**
     * Holds the last state set through updateConnectionState. Reads and writes of this map and of
     * connectionStateMacs are synchronized on this map.
     */
    private val connectionStates = mutableMapOf<SmartBleDeviceType, SmartBleConnectionState>()
    private val connectionStateMacs = mutableMapOf<SmartBleDeviceType, String>()
    /**
     * Filled lazily by attempt(). It is cleared at session end, so the next attempt for a type
     * starts with zero counters and sequence.
     */
    private val connectAttempts = mutableMapOf<SmartBleDeviceType, ConnectAttempt>()
    /**
     * A non-blank entry marks the current disconnect for that type as user-initiated. The
     * disconnect handlers then treat the device as unbound instead of retrying. resetConnectState
     * and connectSavedDevice remove the entry.
     */
    @JvmField
    val manualDisconnectMacs = mutableMapOf<SmartBleDeviceType, String>()
    /**
     * A one-shot marker added just before this object tears down a live transport itself.
     * consumeSuppressedDisconnect removes it, so exactly one resulting disconnect callback is
     * swallowed.
     */
    private val suppressedDisconnectTypes = mutableSetOf<SmartBleDeviceType>()
    /**
     * The runnables are cached per type so that removeCallbacks receives the same instance that
     * postDelayed was given.
     */
    private val connectTimeoutRunnables = mutableMapOf<SmartBleDeviceType, Runnable>()
    private val autoReconnectRunnables = mutableMapOf<SmartBleDeviceType, Runnable>()
    private val ringBusinessCallback = object : RingBusinessCallback() {
        override fun onConnectStateChanged(
            state: SyncState,
            mac: String?,
            message: String?,
        ) {
            // When the ring finishes syncing outside a dashboard session, DataMar.begin runs with
            // the business client's dashboardSession flag off.
            if (state == SyncState.SYNCED && !dashboardSessionActive) {
                RingBleBusinessClient.dashboardSession = false
                DataMar.begin()
                RingBleBusinessClient.dashboardSession = false
            }
        }

        override fun onDashboardData(data: RealTime) {
            // Live dashboard frames are dropped unless a dashboard session is active. Measurement
            // results below are forwarded either way.
            if (!dashboardSessionActive) return
            dispatchDashboardData(gson.toJson(data))
        }

        override fun onDeviceInfo(info: DeviceInfo) {
            // A blank or missing device name is ignored entirely. Otherwise the record is re-saved
            // as a RING under the reported name, with an empty MAC if none was reported.
            info.deviceName?.takeIf { it.isNotBlank() }?.let { deviceName ->
                saveDevice(SavedDevice(info.mac.orEmpty(), deviceName, type = SmartBleDeviceType.RING))
                listeners.forEach { it.onDeviceNameChanged(deviceName) }
            }
        }

        override fun onHistorySaved(mac: String?, date: String?) {
            // The mac and date arguments are not used. The collected summary is merged into the
            // cached history before listeners see it.
            if (dashboardSessionActive) {
                dispatchRealTimeHistoryData(DataMar.collectHistorySummary())
            }
        }

        override fun onMeasureResult(state: MeasureState, realTime: RealTime?) {
            realTime?.let { data ->
                dispatchDashboardData(gson.toJson(data))
            }
        }

        override fun onMeasureState(state: MeasureState, message: String?) {
            dispatchMeasureState(state.nativeState)
        }

        override fun onError(throwable: Throwable) {
            Log.w(TAG, "ring business error", throwable)
        }
    }

    private val bleConnectResponse =
        BleConnectResponse { code ->
            when (code) {
                CONNECTED_STATE -> handleRingConnected()
                6 -> Log.d(TAG, "ring connected, wait read/write ready")
                3 -> handleRingDisconnected()
            }
        }

    private val watchConnectCallback =
        object : WatchConnectCallback() {
            override fun onConnectSuccess() {
                // The device being connected is preferred over the stored record. If both are
                // null, notifyConnected returns without changing any state.
                val device = attempt(SmartBleDeviceType.WATCH).device ?: getSavedDevice(SmartBleDeviceType.WATCH)
                notifyConnected(device, "智能手表连接成功")
            }

            override fun onConnectFailed() {
                // While a session is ending, callbacks produced by that teardown are ignored so
                // they do not unbind the device or schedule retries.
                if (sessionEnding) return
                if (consumeSuppressedDisconnect(SmartBleDeviceType.WATCH)) return
                // The MAC comes from the last recorded connection state, because the watch SDK
                // callback does not report one.
                val mac = connectionStateMac(SmartBleDeviceType.WATCH)
                handleDeviceDisconnected(
                    type = SmartBleDeviceType.WATCH,
                    mac = mac,
                    userActive = manualDisconnectMacs[SmartBleDeviceType.WATCH]?.isNotBlank() == true,
                    errorState = true,
                    toastMessage = "智能手表连接失败",
                )
            }

            override fun onConnectDisconnected() {
                if (sessionEnding) return
                if (consumeSuppressedDisconnect(SmartBleDeviceType.WATCH)) return
                val mac = connectionStateMac(SmartBleDeviceType.WATCH)
                handleDeviceDisconnected(
                    type = SmartBleDeviceType.WATCH,
                    mac = mac,
                    userActive = manualDisconnectMacs[SmartBleDeviceType.WATCH]?.isNotBlank() == true,
                    errorState = false,
                    toastMessage = "智能手表已断开连接",
                )
            }

            // Shared by the failure and disconnect callbacks. errorState selects CONNECT_FAILED
            // over DISCONNECTED, and userActive selects UNBOUND and forgets the saved device.
            private fun handleDeviceDisconnected(
                type: SmartBleDeviceType,
                mac: String,
                userActive: Boolean,
                errorState: Boolean,
                toastMessage: String,
            ) {
                mainHandler.removeCallbacks(connectTimeoutRunnable(type))
                // A failure that was not requested by the user gets one immediate reconnect
                // through retryImmediateSdkFailure. When that retry is queued, no state change or
                // toast happens here.
                if (!userActive && errorState && retryImmediateSdkFailure(mac, type)) return
                val attempt = attempt(type)
                if (userActive) {
                    clearSavedDevice(type)
                    attempt.device = null
                }
                // Evaluated before resetConnectState clears the MACs. An attempt that was
                // auto-connecting always qualifies. scheduleAutoReconnect then re-checks its own
                // conditions after the reset.
                val shouldRetry = !userActive && (attempt.autoConnecting || canScheduleAutoReconnect(type))
                resetConnectState(type)
                val state =
                    when {
                        userActive -> SmartBleConnectionState.UNBOUND
                        errorState -> SmartBleConnectionState.CONNECT_FAILED
                        else -> SmartBleConnectionState.DISCONNECTED
                    }
                updateConnectionState(type, mac, state)
                CommonUiHelper.showToast(toastMessage)
                listeners.forEach { it.onDisconnected(mac, userActive) }
                // BaseApp.instance is required to be non-null here, as in every other !! use in
                // this object.
                if (shouldRetry) scheduleAutoReconnect(BaseApp.instance!!, type)
            }
        }

    /**
     * Set once and never reset, so SDK registration in ensureInitialized happens only once per
     * process.
     */
    private var initialized = false
    /**
     * Set by disconnectForSessionEnd. It is cleared CONNECT_RESET_DELAY_MS later, or by
     * restoreRememberedDeviceForCurrentUser. While it is true, ring and watch disconnect callbacks
     * return early.
     */
    @JvmField
    var sessionEnding = false
    /**
     * The application context from the latest auto-connect call, used by the delayed reconnect
     * runnable.
     */
    private var autoConnectContext: Context? = null

    // 持续缓存最新一份，供新订阅者回放
    var latestDashboardJson: String? = null
        private set
    // 历史 map，合并累计
    private var latestHistoryJson: String? = null

    /**
     * Accepts only readings that do not go backwards. With latestWatchStep null, any non-negative
     * step passes. With latest 120: a step of 0 or 100 is rejected, while 120 and 150 pass. With
     * latest 0, a step of 0 passes. Negative steps are always rejected.
     */
    fun acceptWatchStep(step: Int): Boolean {
        if (step < 0) return false
        val latest = latestWatchStep ?: return true
        // A zero reading after a positive one is treated as a device reset and ignored
        if (step == 0 && latest > 0) return false
        return step >= latest
    }

    /**
     * Wraps one reading under a "step" key. For example, step 3200, distance null, calorie 150 and
     * timestamp 0 give a step map with value 3200, dataNormal "Y", an empty date and calorie 150,
     * with no distance key.
     */
    fun buildStepJson(step: Int, distance: Int?, calorie: Int?, timestamp: Long): String {
        val stepMap =
            mutableMapOf<String, Any>(
                "value" to step,
                "dataNormal" to "Y",
                "date" to (formatDateTime(timestamp) ?: ""),
            )
        if (distance != null) stepMap["distance"] = distance
        if (calorie != null) stepMap["calorie"] = calorie
        return gson.toJson(mapOf("step" to stepMap))
    }

    /**
     * The timestamp is always formatted in GMT+8, whatever the phone's zone is, and a null or
     * non-positive value yields null. A new SimpleDateFormat is made on each call, so no formatter
     * instance is shared between calls.
     */
    private fun formatDateTime(timestamp: Long?): String? {
        if (timestamp == null || timestamp <= 0L) return null
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("GMT+8")
        return format.format(Date(timestamp))
    }

    private fun handleRingDisconnected() {
        // The business client is stopped first, even when the disconnect is later ignored because
        // of session end or suppression.
        RingBleBusinessClient.stop()
        if (sessionEnding) return
        val type = SmartBleDeviceType.RING
        if (consumeSuppressedDisconnect(type)) return
        val attempt = attempt(type)
        // Non-blank connectingMac means a connect was in flight when the link dropped, which is
        // treated as a failure rather than a plain disconnect.
        val unexpected = attempt.connectingMac?.isNotBlank() == true
        mainHandler.removeCallbacks(connectTimeoutRunnable(type))
        // The reported MAC is chosen in order: the manual-disconnect MAC, the in-flight MAC, the
        // attempt's device, the saved record, and finally an empty string.
        val mac =
            manualDisconnectMacs[type]
                ?: attempt.connectingMac
                ?: attempt.device?.mac
                ?: getSavedDevice(type)?.mac
                ?: ""
        val user = manualDisconnectMacs[type]?.isNotBlank() == true
        // Starts from the current state, so a CONNECT_FAILED already set, for example by the
        // connect timeout, is kept as it is.
        var nextState = connectionState(type)

        if (!user && unexpected && retryImmediateSdkFailure(mac, type)) {
            return
        }
        if (user) {
            clearSavedDevice(type)
            attempt.device = null
            CommonUiHelper.showToast("智能设备已断开连接")
        } else if (unexpected) {
            // After an unexpected drop, the attempt's device is replaced by the stored record, or
            // by null if none exists.
            attempt.device = getSavedDevice(type)
        }
        val shouldRetry = !user && (attempt.autoConnecting || canScheduleAutoReconnect(type))
        resetConnectState(type)

        // Mapping: a user disconnect gives UNBOUND. A prior CONNECT_FAILED stays. Otherwise an
        // in-flight connect gives CONNECT_FAILED and anything else gives DISCONNECTED. Unlike the
        // watch path, a toast is shown only for user disconnects.
        if (user) {
            nextState = SmartBleConnectionState.UNBOUND
        } else if (nextState != SmartBleConnectionState.CONNECT_FAILED) {
            nextState =
                if (unexpected) {
                    SmartBleConnectionState.CONNECT_FAILED
                } else {
                    SmartBleConnectionState.DISCONNECTED
                }
        }
        updateConnectionState(type, mac, nextState)
        listeners.forEach { it.onDisconnected(mac, user) }
        if (shouldRetry) scheduleAutoReconnect(BaseApp.instance!!, type)
    }

    fun attempt(type: SmartBleDeviceType): ConnectAttempt =
        connectAttempts.getOrPut(type) { ConnectAttempt() }

    /**
     * Returns true at most once for each time the type was added to the set, and removes the
     * marker as it does so.
     */
    fun consumeSuppressedDisconnect(type: SmartBleDeviceType): Boolean =
        synchronized(suppressedDisconnectTypes) { suppressedDisconnectTypes.remove(type) }

    /**
     * Posted 18 s after a connect is issued. It does nothing if no connect is in flight or the
     * transport has come up. Otherwise it marks CONNECT_FAILED, cancels the attempt, reports a
     * non-user disconnect, and schedules a reconnect only for auto-connect attempts.
     */
    fun connectTimeoutRunnable(type: SmartBleDeviceType): Runnable =
        connectTimeoutRunnables.getOrPut(type) {
            Runnable {
                val attempt = attempt(type)
                val mac = attempt.connectingMac.orEmpty()
                if (mac.isBlank() || isTransportConnected(type)) return@Runnable

                Log.w(TAG, "BLE connect timeout type=$type mac=$mac")
                // Captured before cancelPendingConnection clears autoConnecting, so the original
                // mode of the attempt decides whether to reschedule.
                val userInitiated = attempt.autoConnecting
                updateConnectionState(type, mac, SmartBleConnectionState.CONNECT_FAILED)
                cancelPendingConnection(mac)
                listeners.forEach { it.onDisconnected(mac, false) }
                if (userInitiated) {
                    scheduleAutoReconnect(BaseApp.instance!!, type)
                }
            }
        }
    /**
     * An exception from connect is routed into onConnectFailed so it follows the same disconnect
     * path as an SDK failure.
     */
    private fun connectWatchByMac(context: Context, mac: String) {
        // A blank MAC or missing permission returns silently. connectingMac is still set by the
        // caller, so the 18 s timeout later reports CONNECT_FAILED.
        if (mac.isBlank() || !hasBlePermission(context)) return
        runCatching {
            WatchBleManager.connect(context.applicationContext, mac, watchConnectCallback)
        }.onFailure { throwable ->
            Log.e(TAG, "connect watch failed", throwable)
            watchConnectCallback.onConnectFailed()
        }
    }

    private fun connectRingByMac(context: Context, mac: String) {
        if (mac.isBlank() || !hasBlePermission(context)) return
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        // If the adapter is unavailable or getRemoteDevice throws on a malformed MAC, the call
        // returns without connecting, and the timeout handles the outcome.
        val adapter = manager?.adapter ?: return
        val device =
            runCatching { adapter.getRemoteDevice(mac) }
                .getOrNull() ?: return
        YCBTClient.stopScanBle()
        // The per-call response does nothing. Ring results arrive only through bleConnectResponse,
        // registered in ensureInitialized.
        YCBTClient.connectBleDevice(device, BleConnectResponse { })
    }

    /**
     * Allows a reconnect only when all of these hold: no manual-disconnect mark, no pending or
     * in-flight MAC, the auto-connect flag is on, the last stored reason is not a manual
     * disconnect, and a saved record exists for the type.
     */
    fun canScheduleAutoReconnect(type: SmartBleDeviceType): Boolean {
        val attempt = attempt(type)
        if (!manualDisconnectMacs[type].isNullOrBlank()) return false
        if (!attempt.connectingMac.isNullOrBlank() || !attempt.pendingMac.isNullOrBlank()) return false
        if (!isAutoConnectEnabled(type)) return false
        if (getLastDisconnectReason(type) == REASON_MANUAL_DISCONNECT) return false
        return getSavedDevice(type) != null
    }

    /**
     * Stricter than canScheduleAutoReconnect because it also needs BLE permission and refuses
     * while an auto-connect is already running. It does not look at manualDisconnectMacs. A live
     * transport resets the auto-retry counters and returns false.
     */
    private fun canStartAutoConnect(context: Context, type: SmartBleDeviceType): Boolean {
        val attempt = attempt(type)
        if (isTransportConnected(type)) {
            attempt.autoConnecting = false
            attempt.autoRetryCount = 0
            return false
        }
        if (attempt.autoConnecting || !attempt.connectingMac.isNullOrBlank() || !attempt.pendingMac.isNullOrBlank()) {
            return false
        }
        if (!hasBlePermission(context)) return false
        if (!isAutoConnectEnabled(type)) return false
        if (getLastDisconnectReason(type) == REASON_MANUAL_DISCONNECT) return false
        return getSavedDevice(type) != null
    }

    /**
     * Clears autoConnecting so the runnable can pass canStartAutoConnect, then posts with the
     * backoff delay. Example: autoRetryCount 2 gives a 10 s delay and raises the count to 3. Any
     * earlier pending runnable for the type is replaced.
     */
    fun scheduleAutoReconnect(context: Context, type: SmartBleDeviceType) {
        if (!canScheduleAutoReconnect(type)) return
        val attempt = attempt(type)
        attempt.autoConnecting = false
        autoConnectContext = context.applicationContext
        val retryIndex = attempt.autoRetryCount.coerceAtMost(AUTO_RETRY_DELAYS_MS.lastIndex)
        val delay = AUTO_RETRY_DELAYS_MS[retryIndex]
        attempt.autoRetryCount = (attempt.autoRetryCount + 1).coerceAtMost(AUTO_RETRY_DELAYS_MS.lastIndex)
        mainHandler.removeCallbacks(autoReconnectRunnable(type))
        mainHandler.postDelayed(autoReconnectRunnable(type), delay)
        Log.d(TAG, "schedule auto reconnect type=$type delay=${delay}ms retry=$retryIndex")
    }

    /**
     * Allows at most one retry until notifyConnected, connectDevice or session end resets the
     * count. The retry target must match both the MAC and the type. Bumping the sequence voids any
     * queued connect, and the retry reuses the original autoConnect mode. Returning true tells the
     * caller to stop handling the disconnect.
     */
    fun retryImmediateSdkFailure(mac: String, type: SmartBleDeviceType): Boolean {
        val attempt = attempt(type)
        if (mac.isBlank() || attempt.immediateFailureRetryCount >= 1) return false
        val retryDevice = attempt.device ?: getSavedDevice(type) ?: return false
        if (retryDevice.mac != mac || retryDevice.resolvedType() != type) return false
        attempt.immediateFailureRetryCount++
        val autoConnect = attempt.autoConnecting
        mainHandler.removeCallbacks(connectTimeoutRunnable(type))
        val sequence = ++attempt.sequence
        resetConnectState(type)
        attempt.device = retryDevice
        updateConnectionState(type, mac, SmartBleConnectionState.CONNECTING)
        mainHandler.postDelayed({
            // A later disconnect, cancel, connect or session end has superseded this retry.
            if (sequence != attempt.sequence) return@postDelayed
            connectSavedDevice(BaseApp.instance!!, retryDevice, autoConnect)
        }, CONNECT_RESET_DELAY_MS)
        Log.d(TAG, "retry immediate SDK failure once mac=$mac")
        return true
    }

    /**
     * On Android 12 and later, both BLUETOOTH_SCAN and BLUETOOTH_CONNECT are required. On earlier
     * versions, either location permission is enough.
     */
    private fun hasBlePermission(context: Context): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val scan = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
            val connect = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
            scan && connect
        } else {
            fine || coarse
        }
    }

    private fun autoReconnectRunnable(type: SmartBleDeviceType): Runnable =
        autoReconnectRunnables.getOrPut(type) {
            Runnable {
                // Falls back to the application instance when no auto-connect context has been
                // recorded yet.
                val context = autoConnectContext ?: BaseApp.instance!!
                tryAutoConnect(context, type)
            }
        }

    private fun isTransportConnected(type: SmartBleDeviceType): Boolean =
        when (type) {
            SmartBleDeviceType.WATCH -> WatchBleManager.isConnected()
            // UNKNOWN is checked against the ring SDK, matching connectSavedDevice, which routes
            // UNKNOWN connects to the ring path.
            SmartBleDeviceType.RING, SmartBleDeviceType.UNKNOWN -> YCBTClient.connectState() == CONNECTED_STATE
        }

    /**
     * Safe to call repeatedly because of the initialized flag. It wires the ring state listener,
     * the business callback and a userIdProvider that returns the ring MAC from the attempt or the
     * saved record. The watch SDK is initialized only when the application context is an
     * Application.
     */
    fun ensureInitialized(context: Context) {
        if (initialized) return
        YCBTClient.initClient(context.applicationContext, false, false)
        YCBTClient.registerBleStateChange(bleConnectResponse)
        RingBleBusinessClient.callback = ringBusinessCallback
        RingBleBusinessClient.userIdProvider = {
            attempt(SmartBleDeviceType.RING).device?.mac ?: getSavedDevice(SmartBleDeviceType.RING)?.mac
        }
        (context.applicationContext as? Application)?.let { app -> WatchBleManager.initSdk(app) }
        initialized = true
    }

    /**
     * Records the context for later reconnect runnables and tries RING, then WATCH. Each type is
     * skipped unless canStartAutoConnect agrees.
     */
    fun tryAutoConnect(context: Context) {
        ensureInitialized(context.applicationContext)
        autoConnectContext = context.applicationContext
        savedDeviceTypes().forEach { type ->
            tryAutoConnect(context.applicationContext, type)
        }
    }

    private fun tryAutoConnect(context: Context, type: SmartBleDeviceType) {
        if (!canStartAutoConnect(context.applicationContext, type)) return

        val device = getSavedDevice(type) ?: return
        connectSavedDevice(context.applicationContext, device, autoConnect = true)
    }

    /**
     * A null device returns before any state changes. Otherwise pending timeouts and retries are
     * cancelled, all retry counters are reset, and the record and opt-in are persisted only for a
     * non-blank MAC. Listeners get onConnected followed by the display name.
     */
    fun notifyConnected(device: SavedDevice?, message: String) {
        val mac = device?.mac.orEmpty()
        val deviceName = device?.displayName().orEmpty().ifBlank { DEFAULT_DEVICE_NAME }
        if (device == null) return
        val type = device.resolvedType()
        val attempt = attempt(type)
        mainHandler.removeCallbacks(connectTimeoutRunnable(type))
        mainHandler.removeCallbacks(autoReconnectRunnable(type))
        resetConnectState(type)
        attempt.autoConnecting = false
        attempt.autoRetryCount = 0
        attempt.immediateFailureRetryCount = 0
        if (mac.isNotBlank()) {
            saveDevice(device)
            setAutoConnectEnabled(type, true)
            clearLastDisconnectReason(type)
        }
        updateConnectionState(type, mac, SmartBleConnectionState.CONNECTED)
        CommonUiHelper.showToast(message)
        listeners.forEach { it.onConnected(mac) }
        listeners.forEach { it.onDeviceNameChanged(deviceName) }
    }

    /**
     * The business client starts only after the connected state has been recorded and announced.
     */
    private fun handleRingConnected() {
        val type = SmartBleDeviceType.RING
        val device = attempt(type).device ?: getSavedDevice(type)
        notifyConnected(device, "智能设备连接成功")
        RingBleBusinessClient.start()
    }

    /**
     * Only a live transport is torn down, and it is marked suppressed first, so the disconnect
     * this causes does not go through the normal disconnect handling.
     */
    private fun releaseConnectionForType(type: SmartBleDeviceType) {
        if (!isTransportConnected(type)) return
        suppressedDisconnectTypes.add(type)
        stopTransportWork(type)
        disconnectTransport(type)
    }

    private fun disconnectTransport(type: SmartBleDeviceType) {
        when (type) {
            SmartBleDeviceType.WATCH -> {
                runCatching { WatchBleManager.disconnect() }
                    .onFailure { Log.w(TAG, "disconnect watch failed", it) }
            }

            // The ring path releases the WatchManager singleton before disconnecting YCBTClient.
            // UNKNOWN does nothing.
            SmartBleDeviceType.RING -> {
                releaseWatchManagerSafely()
                runCatching { YCBTClient.disconnectBle() }
                    .onFailure { Log.w(TAG, "disconnect ring failed", it) }
            }

            else -> Unit
        }
    }

    /**
     * Stops background activity without closing the link: for the ring, scanning and the business
     * client; for the watch, the cached step readings.
     */
    private fun stopTransportWork(type: SmartBleDeviceType) {
        when (type) {
            SmartBleDeviceType.RING -> {
                runCatching { YCBTClient.stopScanBle() }
                RingBleBusinessClient.stop()
            }

            SmartBleDeviceType.WATCH -> {
                resetWatchStepState()
            }

            else -> Unit
        }
    }

    private fun resetWatchStepState() {
        latestWatchStep = null
        latestWatchDistance = null
        latestWatchCalorie = null
        latestWatchStepAt = 0L
    }

    private fun releaseWatchManagerSafely() {
        runCatching { WatchManager.getInstance().release() }
            .onFailure { Log.w(TAG, "release watch manager failed", it) }
    }

    /**
     * Appends the stored UId, so each user has separate records. For example, a UId of 42 turns
     * saved_smart_ble_device into saved_smart_ble_device_42. A blank UId leaves the base key
     * unchanged.
     */
    private fun scopedKey(base: String): String {
        val uid = KVUtil.getKVSaveStr("UId")!!
        return if (uid.isNotBlank()) "${base}_$uid" else base
    }

    /**
     * Adds the lowercased type name before the user suffix, for example
     * saved_smart_ble_device_ring_42.
     */
    private fun typedScopedKey(base: String, type: SmartBleDeviceType): String =
        scopedKey("${base}_${type.name.lowercase(Locale.ROOT)}")

    private fun savedDeviceKey(type: SmartBleDeviceType): String =
        typedScopedKey(SP_KEY_SAVED_DEVICE, type)

    /**
     * The older untyped key. getSavedDevice reads it only as a fallback, and saveDevice deletes
     * it.
     */
    private fun savedDeviceKey(): String = scopedKey(SP_KEY_SAVED_DEVICE)

    /**
     * Stored as JSON through Gson. type may be null for records written without one, in which case
     * resolvedType infers it from name and imageId.
     */
    data class SavedDevice(
        val mac: String,
        val name: String,
        val imageId: Int = 0,
        val type: SmartBleDeviceType? = null,
    ) {
        // An explicit type always wins. Otherwise the type is inferred from the name and image id,
        // and UNKNOWN is the result when nothing matches.
        fun resolvedType(): SmartBleDeviceType = type
            ?: SmartBleDeviceProfiles.inferType(name, imageId).takeIf { it != SmartBleDeviceType.UNKNOWN }
            ?: SmartBleDeviceType.UNKNOWN

        fun profile(): SmartBleDeviceProfile = SmartBleDeviceProfiles.resolve(resolvedType())

        fun displayName(): String = name.trim().ifBlank { profile().defaultName }
    }
    /**
     * Fills a blank or whitespace name with the profile's default name and pins type to the
     * resolved profile type, so later reads do not depend on inference again.
     */
    private fun normalized(device: SavedDevice): SavedDevice {
        val profile = SmartBleDeviceProfiles.resolve(device.name, device.imageId, device.type)
        return device.copy(
            name = device.name.trim().ifBlank { profile.defaultName },
            type = profile.type,
        )
    }

    /**
     * The fixed order RING then WATCH gives the ring priority in cancelPendingConnection,
     * deviceTypeForMac, currentDeviceType and currentDeviceName.
     */
    private fun savedDeviceTypes(): List<SmartBleDeviceType> = listOf(SmartBleDeviceType.RING, SmartBleDeviceType.WATCH)

    /**
     * Reads the typed key first. If a typed value exists but cannot be parsed, null is returned
     * without trying the legacy key. A legacy record of the matching type is migrated by
     * saveDevice, so this read can also write preferences.
     */
    fun getSavedDevice(type: SmartBleDeviceType): SavedDevice? {
        if (type == SmartBleDeviceType.UNKNOWN) return null
        val preferences = PreferencesHolder.getInstance(BaseApp.instance!!)
        val raw =
            preferences.prefs.getString(savedDeviceKey(type), "")
                ?.takeIf { it.isNotBlank() }
        if (raw != null) {
            return runCatching { gson.fromJson<SavedDevice>(raw, SavedDevice::class.java) }
                .getOrNull()
                ?.let(::normalized)
        }

        val legacyRaw =
            preferences.prefs.getString(savedDeviceKey(), "")
                ?.takeIf { it.isNotBlank() }
        val saved =
            legacyRaw?.let {
                runCatching { gson.fromJson<SavedDevice>(it, SavedDevice::class.java) }.getOrNull()
            }?.let(::normalized)?.takeIf { it.resolvedType() == type }
        if (saved != null) saveDevice(saved)
        return saved
    }

    fun getSavedDevices(): List<SavedDevice> =
        savedDeviceTypes().mapNotNull { type -> getSavedDevice(type) }

    /**
     * Cached name, dashboard and history data are replayed through posted tasks. Each task checks
     * membership again, so a listener removed before the post runs gets nothing.
     */
    fun addListener(listener: SmartBleCallback) {
        listeners.add(listener)
        currentDeviceName()?.let { deviceName ->
            mainHandler.post {
                if (listeners.contains(listener)) listener.onDeviceNameChanged(deviceName)
            }
        }
        latestDashboardJson?.let { cached ->
            mainHandler.post {
                if (listeners.contains(listener)) listener.onRealTimeData(cached)
            }
        }
        latestHistoryJson?.let { cached ->
            mainHandler.post {
                if (listeners.contains(listener)) listener.onRealTimeHistoryData(cached)
            }
        }
    }

    fun removeListener(listener: SmartBleCallback) {
        listeners.remove(listener)
    }

    /**
     * The flag is set before auto-connect so early ring data is forwarded. If the ring is already
     * connected, dashboard mode starts now. Otherwise handleRingConnected starts the client once
     * the link comes up.
     */
    fun startDashboardSession(context: Context) {
        ensureInitialized(context.applicationContext)
        dashboardSessionActive = true
        tryAutoConnect(context.applicationContext)
        if (isTransportConnected(SmartBleDeviceType.RING)) {
            RingBleBusinessClient.dashboardSession = true
            RingBleBusinessClient.start()
        }
    }

    /** Background entry: connects saved devices without starting a dashboard session. */
    fun startBackgroundWork(context: Context) {
        // Unlike startDashboardSession, this leaves the business client's dashboardSession flag
        // unchanged.
        ensureInitialized(context.applicationContext)
        tryAutoConnect(context.applicationContext)
        if (isTransportConnected(SmartBleDeviceType.RING)) {
            RingBleBusinessClient.start()
        }
    }

    /** Leaves dashboard mode. */
    fun stopDashboardSession() {
        dashboardSessionActive = false
        RingBleBusinessClient.dashboardSession = false
        // The stop call runs on the business client's own handler instead of on the calling
        // thread.
        RingBleBusinessClient.mainHandler.post { RingBleBusinessClient.stop() }
    }

    // 合并历史增量 map 后广播
    fun dispatchRealTimeHistoryData(incoming: String) {
        // Listeners always receive the full accumulated map, not just the incoming increment.
        val mergedJson = mergeHistoryJson(latestHistoryJson, incoming)
        latestHistoryJson = mergedJson
        mainHandler.post {
            listeners.forEach { it.onRealTimeHistoryData(mergedJson) }
        }
    }

    /**
     * Marks CONNECTING, stops per-type work, records the target as pendingMac and bumps the
     * sequence, then releases any live link. After CONNECT_RESET_DELAY_MS the MAC moves to
     * connectingMac, the transport connect is issued and an 18 s timeout is armed. If two calls
     * arrive within 700 ms, only the second connects.
     */
    private fun connectSavedDevice(context: Context, device: SavedDevice, autoConnect: Boolean) {
        val mac = device.mac
        if (mac.isBlank()) return
        val type = device.resolvedType()
        val attempt = attempt(type)
        updateConnectionState(type, mac = mac, state = SmartBleConnectionState.CONNECTING)
        if (type == SmartBleDeviceType.WATCH) {
            resetWatchStepState()
        }else if (type == SmartBleDeviceType.RING) {
            RingBleBusinessClient.stop()
        }
        mainHandler.removeCallbacks(connectTimeoutRunnable(type))
        mainHandler.removeCallbacks(autoReconnectRunnable(type))
        attempt.autoConnecting = autoConnect
        manualDisconnectMacs.remove(type)
        attempt.pendingMac = mac
        attempt.device = normalized(device)
        val sequence = ++attempt.sequence
        releaseConnectionForType(type)
        mainHandler.postDelayed({
            if (sequence != attempt.sequence) return@postDelayed
            attempt.pendingMac = null
            attempt.connectingMac = mac
            when (type) {
                SmartBleDeviceType.WATCH -> connectWatchByMac(context.applicationContext, mac)
                SmartBleDeviceType.RING, SmartBleDeviceType.UNKNOWN -> connectRingByMac(context.applicationContext, mac)
            }
            mainHandler.postDelayed(connectTimeoutRunnable(type), 18_000L)
        }, CONNECT_RESET_DELAY_MS)
    }

    /**
     * Starts a user-chosen connect from a scan result. It saves the device, clears any earlier
     * opt-out and resets the immediate retry budget, then connects with autoConnect false.
     */
    fun connectDevice(context: Context, device: ScanDeviceBean) {
        ensureInitialized(context.applicationContext)
        val mac = device.deviceMac.orEmpty()
        if (mac.isBlank()) return
        val scanDevice =
            SavedDevice(
                mac = mac,
                name = device.deviceName.orEmpty(),
                imageId = device.imageId,
                type = SmartBleDeviceProfiles.inferType(device.deviceName, device.imageId),
            )
        saveDevice(scanDevice)
        val type = scanDevice.resolvedType()
        setAutoConnectEnabled(type, true)
        clearLastDisconnectReason(type)
        attempt(type).immediateFailureRetryCount = 0
        connectSavedDevice(context.applicationContext, scanDevice, false)
    }

    /**
     * Picks the first type whose in-flight or pending MAC matches expectedMac, or any such type
     * when expectedMac is blank. If none matches, nothing happens. Bumping the sequence voids a
     * queued connect, and attempt.device falls back to the saved record.
     */
    fun cancelPendingConnection(expectedMac: String? = null) {
        val type =
            savedDeviceTypes().firstOrNull { type ->
                val attempt = attempt(type)
                val mac = attempt.connectingMac ?: attempt.pendingMac
                mac != null && (expectedMac.isNullOrBlank() || expectedMac == mac)
            } ?: return
        val attempt = attempt(type)

        attempt.sequence++
        mainHandler.removeCallbacks(connectTimeoutRunnable(type))
        mainHandler.removeCallbacks(autoReconnectRunnable(type))
        attempt.autoConnecting = false
        resetConnectState(type)
        attempt.device = getSavedDevice(type)
        stopTransportWork(type)
        releaseConnectionForType(type)
    }

    /**
     * Returns false when there is no device, the MAC differs from expectedMac, or the MAC is
     * blank. resetConnectState later removes the manual-disconnect mark, so afterwards it is the
     * persisted opt-out flag and reason that keep auto-connect off.
     */
    fun disconnectDevice(type: SmartBleDeviceType, expectedMac: String? = null): Boolean {
        ensureInitialized(BaseApp.instance!!)
        val attempt = attempt(type)
        val device = attempt.device ?: getSavedDevice(type) ?: return false
        if (!expectedMac.isNullOrBlank() && device.mac != expectedMac) return false
        val mac = device.mac
        if (mac.isBlank()) return false
        markManualDisconnect(type, mac)
        attempt.sequence++
        mainHandler.removeCallbacks(connectTimeoutRunnable(type))
        mainHandler.removeCallbacks(autoReconnectRunnable(type))
        stopTransportWork(type)
        if (isTransportConnected(type)) {
            suppressedDisconnectTypes.add(type)
            disconnectTransport(type)
        }
        clearSavedDevice(type)
        attempt.device = null
        resetConnectState(type)
        updateConnectionState(type, mac, SmartBleConnectionState.UNBOUND)
        CommonUiHelper.showToast(
            if (type == SmartBleDeviceType.WATCH) "智能手表已断开连接" else "智能设备已断开连接",
        )
        listeners.forEach { it.onDisconnected(mac, true) }
        return true
    }

    fun forgetDevice(type: SmartBleDeviceType, mac: String): Boolean = disconnectDevice(type, mac)

    /**
     * Matches against the attempt's device, the saved record and the last state MAC. The ring is
     * checked first, and the result is UNKNOWN when nothing matches.
     */
    fun deviceTypeForMac(mac: String): SmartBleDeviceType {
        if (mac.isBlank()) return SmartBleDeviceType.UNKNOWN
        return savedDeviceTypes().firstOrNull { type ->
            attempt(type).device?.mac == mac ||
                getSavedDevice(type)?.mac == mac ||
                connectionStateMac(type) == mac
        } ?: SmartBleDeviceType.UNKNOWN
    }

    fun currentDeviceType(): SmartBleDeviceType =
        savedDeviceTypes().firstOrNull { isDeviceActuallyConnected(it) } ?: SmartBleDeviceType.UNKNOWN

    /**
     * When nothing is connected, the type is UNKNOWN, getSavedDevice returns null, and the unknown
     * profile is used.
     */
    fun currentDeviceProfile(): SmartBleDeviceProfile =
        getSavedDevice(currentDeviceType())?.profile() ?: UnknownBleDeviceProfile.INSTANCE

    fun isDeviceActuallyConnected(): Boolean = savedDeviceTypes().any { isDeviceActuallyConnected(it) }

    /**
     * Uses the first saved device whose transport is up. It returns null when none is connected or
     * the name is blank.
     */
    private fun currentDeviceName(): String? =
        getSavedDevices()
            .firstOrNull { isTransportConnected(it.resolvedType()) }
            ?.displayName()
            ?.takeIf { it.isNotBlank() }

    fun controlMeasureHealthData(typeInt: Int, isOpen: Int) {
        // Posted on the ring client's handler. isOpen 0 requests real data with true, and any
        // other value with false.
        RingBleBusinessClient.mainHandler.post {
            RingBleBusinessClient.requestRealData(isOpen == 0, null)
        }
    }

    fun dispatchDashboardData(json: String) {
        // Cached before posting, so a listener added in the meantime receives the frame through
        // addListener's replay.
        latestDashboardJson = json
        mainHandler.post {
            listeners.forEach { it.onRealTimeData(json) }
        }
    }

    fun dispatchMeasureState(state: Int) {
        mainHandler.post {
            listeners.forEach { it.onMeasureState(state) }
        }
    }

    /**
     * A shallow merge in which keys from newJson override existing ones. For example, existing
     * keys a and b merged with new keys b and c give a from the old map and b and c from the new
     * one. Any parse failure returns newJson alone, which then becomes the cache.
     */
    private fun mergeHistoryJson(existingJson: String?, newJson: String): String {
        return runCatching {
            @Suppress("UNCHECKED_CAST")
            val merged = mutableMapOf<String, Any?>()
            existingJson?.takeIf { it.isNotBlank() }?.let { existing ->
                (gson.fromJson(existing, Map::class.java) as? Map<*, *>)?.forEach { (k, v) ->
                    merged["$k"] = v
                }
            }
            (gson.fromJson(newJson, Map::class.java) as? Map<*, *>)?.forEach { (k, v) ->
                merged["$k"] = v
            }
            gson.toJson(merged)
        }.onFailure { Log.e(TAG, "merge history json failed", it) }.getOrDefault(newJson)
    }

    /**
     * sessionEnding is set first so callbacks from the teardown are ignored. Sequences are bumped
     * before the attempts are discarded, so queued blocks that still hold the old attempt objects
     * see a mismatch. Saved records and auto-connect flags are not touched.
     */
    fun disconnectForSessionEnd() {
        sessionEnding = true
        savedDeviceTypes().forEach { type ->
            val attempt = attempt(type)
            attempt.sequence++
            mainHandler.removeCallbacks(connectTimeoutRunnable(type))
            mainHandler.removeCallbacks(autoReconnectRunnable(type))
            resetConnectState(type)
        }
        RingBleBusinessClient.stop()
        resetWatchStepState()
        runCatching { WatchBleManager.disconnect() }
        runCatching { releaseWatchManagerSafely() }
        runCatching { YCBTClient.disconnectBle() }
        connectAttempts.clear()
        synchronized(connectionStates) {
            connectionStates.clear()
            connectionStateMacs.clear()
        }
        // The flag is cleared only after the reset delay, giving late SDK disconnect callbacks
        // time to arrive and be ignored.
        mainHandler.postDelayed(Runnable { sessionEnding = false }, CONNECT_RESET_DELAY_MS)
    }

    /**
     * Does nothing when the saved MAC already matches. Otherwise it stores the device with the
     * type's scan mark image and opts back into auto-connect. The state becomes DISCONNECTED
     * without any connect attempt.
     */
    fun rememberBoundDevice(type: SmartBleDeviceType, mac: String, name: String) {
        if (type == SmartBleDeviceType.UNKNOWN || mac.isBlank()) return
        val current = getSavedDevice(type)
        if (current?.mac == mac) return
        val imageId = if (type == SmartBleDeviceType.RING) SmartBleDeviceProfiles.RING_SCAN_MARK_IMAGE_ID else SmartBleDeviceProfiles.WATCH_SCAN_MARK_IMAGE_ID
        saveDevice(SavedDevice(mac = mac, name = name, imageId = imageId, type = type))
        setAutoConnectEnabled(type, true)
        clearLastDisconnectReason(type)
        updateConnectionState(type, mac, SmartBleConnectionState.DISCONNECTED)
    }

    /**
     * Undoes any earlier manual opt-out for each type that has a record under the current user's
     * keys. After the reset delay it clears sessionEnding and starts auto-connect.
     */
    fun restoreRememberedDeviceForCurrentUser() {
        if (getSavedDevices().isEmpty()) return
        savedDeviceTypes().forEach { type ->
            if (getSavedDevice(type) != null) {
                setAutoConnectEnabled(type, true)
                clearLastDisconnectReason(type)
            }
        }
        mainHandler.postDelayed({
            sessionEnding = false
            tryAutoConnect(BaseApp.instance!!)
        }, CONNECT_RESET_DELAY_MS)
    }

    /**
     * Persists the opt-out, so canScheduleAutoReconnect and canStartAutoConnect stay false after
     * the in-memory mark is removed.
     */
    private fun markManualDisconnect(type: SmartBleDeviceType, mac: String) {
        manualDisconnectMacs[type] = mac
        val attempt = attempt(type)
        attempt.autoConnecting = false
        attempt.autoRetryCount = 0
        mainHandler.removeCallbacks(autoReconnectRunnable(type))
        setAutoConnectEnabled(type, false)
        setLastDisconnectReason(type, REASON_MANUAL_DISCONNECT)
    }

    /**
     * Removes the typed user-scoped record and the unscoped base key.
     */
    fun clearSavedDevice(type: SmartBleDeviceType) {
        val preferences = PreferencesHolder.getInstance(BaseApp.instance!!)
        preferences.prefs.edit().remove(savedDeviceKey(type)).apply()
        preferences.prefs.edit().remove(SP_KEY_SAVED_DEVICE).apply()
    }

    /**
     * The sequence is left unchanged, so queued delayed work stays valid unless the caller bumps
     * it as well.
     */
    fun resetConnectState(type: SmartBleDeviceType) {
        manualDisconnectMacs.remove(type)
        val attempt = attempt(type)
        attempt.pendingMac = null
        attempt.connectingMac = null
    }

    private fun clearLastDisconnectReason(type: SmartBleDeviceType) {
        KVUtil.remove(typedScopedKey(SP_KEY_LAST_DISCONNECT_REASON, type))
    }

    private fun setLastDisconnectReason(type: SmartBleDeviceType, reason: String) {
        KVUtil.saveStrToKV(typedScopedKey(SP_KEY_LAST_DISCONNECT_REASON, type), reason)
    }

    private fun getLastDisconnectReason(type: SmartBleDeviceType): String =
        KVUtil.getKVSaveStr(typedScopedKey(SP_KEY_LAST_DISCONNECT_REASON, type))

    private fun setAutoConnectEnabled(type: SmartBleDeviceType, enabled: Boolean) {
        KVUtil.saveBooleanToKV(typedScopedKey(SP_KEY_AUTO_CONNECT_ENABLED, type), enabled)
    }

    /**
     * A key that has never been written counts as enabled, so auto-connect is on by default for
     * every type and user.
     */
    private fun isAutoConnectEnabled(type: SmartBleDeviceType): Boolean {
        val key = typedScopedKey(SP_KEY_AUTO_CONNECT_ENABLED, type)
        return if (MMKV.defaultMMKV()?.contains(key) == true) {
            KVUtil.getKVSaveBoolean(key)
        } else {
            true
        }
    }

    /**
     * Requires a saved record as well, so a live transport with no record counts as not connected.
     */
    fun isDeviceActuallyConnected(type: SmartBleDeviceType): Boolean =
        getSavedDevice(type) != null && isTransportConnected(type)

    /**
     * A live link always reports CONNECTED. Otherwise the stored state is used, and when none is
     * stored the result is UNBOUND or DISCONNECTED depending on whether a record exists.
     */
    fun connectionState(type: SmartBleDeviceType): SmartBleConnectionState {
        if (type == SmartBleDeviceType.UNKNOWN) return SmartBleConnectionState.UNBOUND
        if (isDeviceActuallyConnected(type)) return SmartBleConnectionState.CONNECTED
        return synchronized(connectionStates) { connectionStates[type] }
            ?: if (getSavedDevice(type) == null) {
                SmartBleConnectionState.UNBOUND
            } else {
                SmartBleConnectionState.DISCONNECTED
            }
    }

    fun connectionStateMac(type: SmartBleDeviceType): String =
        synchronized(connectionStates) { connectionStateMacs[type].orEmpty() }

    fun updateConnectionState(type: SmartBleDeviceType, mac: String, state: SmartBleConnectionState) {
        // UNKNOWN is never stored. Every call notifies listeners, even when the state has not
        // changed.
        if (type == SmartBleDeviceType.UNKNOWN) return
        synchronized(connectionStates) {
            connectionStates[type] = state
            connectionStateMacs[type] = mac
        }
        mainHandler.post {
            listeners.forEach { it.onConnectionStateChanged(type, mac, state) }
        }
    }

    /**
     * Drops the records of types that are offline and either opted out of auto-connect or were
     * last disconnected manually, along with cached watch steps for the watch.
     */
    fun clearSavedDeviceIfDisconnected() {
        savedDeviceTypes().forEach { type ->
            if (
                !isTransportConnected(type) &&
                (!isAutoConnectEnabled(type) || getLastDisconnectReason(type) == REASON_MANUAL_DISCONNECT)
            ) {
                clearSavedDevice(type)
                attempt(type).device = null
                if (type == SmartBleDeviceType.WATCH) resetWatchStepState()
            }
        }
    }

    /**
     * The record is normalized and keyed by its resolved type. commit writes the typed record
     * synchronously, and then the scoped legacy key and the unscoped base key are removed.
     */
    private fun saveDevice(device: SavedDevice) {
        val saveDevice = normalized(device)
        val preferences = PreferencesHolder.getInstance(BaseApp.instance!!)
        val editor = preferences.prefs.edit()
        if (editor != null) {
            editor.putString(savedDeviceKey(saveDevice.resolvedType()), gson.toJson(saveDevice))
            editor.commit()
        }
        preferences.prefs.edit().remove(savedDeviceKey()).apply()
        preferences.prefs.edit().remove(SP_KEY_SAVED_DEVICE).apply()
    }
}
