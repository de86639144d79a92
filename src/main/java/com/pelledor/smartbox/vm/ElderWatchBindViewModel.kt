/*
 * Sends a watch-binding request and reports the outcome through two one-shot events: the device id
 * on success, or a bare signal on failure. Every failure path also shows a toast.
 */
package com.pelledor.smartbox.vm

import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.mvvmbase.SingleLiveEvent
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository
import kotlinx.coroutines.CancellationException

class ElderWatchBindViewModel : BaseLoadingViewModel() {

    val watchBindResult = SingleLiveEvent<String>()
    val watchBindFailed = SingleLiveEvent<Unit>()

    fun bindHxinWatch(userId: String, deviceId: String, deviceName: String) {
        launchUI {
            try {
                // deviceName is added only when it is not blank, so a blank name is left out of
                // the request instead of being sent empty.
                val params = mutableMapOf(
                    "userId" to userId,
                    "deviceId" to deviceId,
                )
                if (deviceName.isNotBlank()) {
                    params["deviceName"] = deviceName
                }
                val response = ApiRepository.service.bindHxinWatch(params)
                if (response.isSuccess) {
                    // Prefer the device id returned by the server, else the requested one
                    val returnedDeviceId = response.data?.deviceId.orEmpty()
                    // For example, if the server returns a blank id for a request with "W1", then
                    // "W1" is emitted.
                    watchBindResult.value = if (returnedDeviceId.isBlank()) deviceId else returnedDeviceId
                } else {
                    CommonUiHelper.showToast(response.msg.takeUnless { it.isBlank() } ?: "绑定失败")
                    watchBindFailed.value = Unit
                }
            } catch (e: Throwable) {
                // Rethrowing cancellation lets the coroutine stop when its scope is cancelled,
                // instead of reporting it as a network failure.
                if (e is CancellationException) throw e
                CommonUiHelper.showToast("绑定失败，请检查网络后重试")
                watchBindFailed.value = Unit
            }
        }
    }
}
