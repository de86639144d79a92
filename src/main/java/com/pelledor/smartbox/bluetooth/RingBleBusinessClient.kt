package com.pelledor.smartbox.bluetooth

import android.util.Log
import app.coroutine.util.AppStorage
import com.pelledor.smartbox.net.ApiRepository

object RingBleBusinessClient {

    /**
     * Upload needs both the stored device id and the bound user id; if either is blank the
     * buffered items are discarded.
     */
    private suspend fun uploadNextBufferedItems() {
        val did: String = AppStorage.getString("UId")

        val bindId = userIdProvider?.invoke().orEmpty()

        // Without both ids nothing can be uploaded, so the buffer is dropped
        if (did.isBlank() || bindId.isBlank()) {
            bufferedQueue.clear()
            return
        }

        // Drains until the queue is empty; a failed item is logged but not re-queued, so it is
        // never retried.
        while (true) {
            val model = bufferedQueue.poll() ?: break

            Log.d("RingBleBusinessClient", "上传数据-" + model)
            runCatching {
                ApiRepository.uploadRingFullHistory(did, bindId, model)
            }.onFailure {
                Log.e("RingBleBusinessClient", "uploadRingFullHistory failed", it)
            }
        }
    }

    enum class DataKind { REALTIME_STEP, STEP, HEART_RATE, SLEEP, BLOOD_OXYGEN }
}
