/*
 * Uploads a watch's full history JSON in the background: each call launches its own coroutine and
 * returns at once, and failures are only logged.
 */
package com.pelledor.smartbox.bluetooth

import android.util.Log
import com.pelledor.smartbox.net.ApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LhzlWatchTestClient {

    /**
     * SupervisorJob keeps one failed upload from cancelling the other uploads running in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun uploadFullHistory(userId: String, deviceCode: String, dataJson: String) {
        scope.launch {
            runCatching {
                ApiRepository.service.uploadWatchFullHistory(
                    null,
                    userId.ifBlank { null },
                    "SMART_WATCH",
                    deviceCode,
                    dataJson
                )
            }.onFailure { Log.e("LhzlWatchTest", "uploadFullHistory failed", it) }
        }
    }
}
