/*
 * Uploads one JSON block of ring history for a user and device; failures are only logged, and
 * finishKind runs for the kind whether or not the upload succeeded.
 */
package com.pelledor.smartbox.bluetooth

import android.util.Log
import com.pelledor.smartbox.net.ApiRepository

suspend fun uploadDataJsonBlock(
    dataJson: String,
    userId: String,
    deviceCode: String,
    kind: RingBleBusinessClient.DataKind,
) {
    Log.d("RingBleBusinessClient", "uploadData-$dataJson")
    try {
        ApiRepository.uploadRingFullHistory(userId, deviceCode, dataJson)
    } catch (e: Throwable) {
        Log.e("RingBleBusinessClient", "uploadRingFullHistory failed", e)
    } finally {
        RingBleBusinessClient.finishKind(kind)
    }
}
