package com.pelledor.smartbox.bluetooth

/** Ring sync state as reported to [RingBusinessCallback.onConnectStateChanged]. */
enum class SyncState(val nativeState: Int) { IDLE(0), SYNCING(1), SYNCED(2) }

/** Measurement state: 0 blocked or failed, 1 started, 2 finished (see RingBleBusinessClient.notifyStatus). */
enum class MeasureState(val nativeState: Int) { FAILED(0), STARTED(1), FINISHED(2) }

/** One real-time dashboard frame; serialized as is for the dashboard page. */
class RealTime(val data: Map<String, Any?> = emptyMap())

class DeviceInfo(val deviceName: String?, val mac: String?)

/** Events of the ring business client; every method is optional. */
abstract class RingBusinessCallback {
    open fun onConnectStateChanged(state: SyncState, mac: String?, message: String?) {}
    open fun onDashboardData(data: RealTime) {}
    open fun onDeviceInfo(info: DeviceInfo) {}
    open fun onHistorySaved(mac: String?, date: String?) {}
    open fun onMeasureResult(state: MeasureState, realTime: RealTime?) {}
    open fun onMeasureState(state: MeasureState, message: String?) {}
    open fun onError(throwable: Throwable) {}
}

/** History collection of the ring: begins the polling rotation and keeps the latest history frames. */
object DataMar {
    private val history = linkedMapOf<String, Any?>()

    fun begin() {
        RingBleBusinessClient.start()
    }

    /** Merges one history frame (a JSON object such as {"step":{...}}) by top-level key. */
    @JvmStatic
    fun record(json: String) {
        val frame = runCatching { com.google.gson.Gson().fromJson(json, Map::class.java) }.getOrNull() ?: return
        synchronized(history) { frame.forEach { (k, v) -> history["$k"] = v } }
    }

    fun collectHistorySummary(): String =
        synchronized(history) { com.google.gson.Gson().toJson(history) }
}
