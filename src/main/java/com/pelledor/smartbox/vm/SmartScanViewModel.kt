/*
 * ViewModel behind a device scan and bind screen that exposes LiveData and SingleLiveEvent
 * streams. A simulated scan fills the device list after a delay. Network calls bind, unbind and
 * list AI devices and unbind an elder watch, and each call reports through its own observable. The
 * caller's requestId or stateVersion is copied unchanged into the posted result object.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.baselibrary.mvvmbase.SingleLiveEvent
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.WisdomDeviceListBean
import com.pelledor.smartbox.net.ApiRepository
import com.lanrovio.ycbtsdk.bean.ScanDeviceBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartScanViewModel : BaseViewModel() {

    // 存储扫描到的设备列表
    val deviceList = MutableLiveData<List<ScanDeviceBean>>()

    // 是否正在扫描
    val isScanning = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Fired with Unit only when the elder-watch unbind response reports success.
     */
    val elderWatchUnbound = SingleLiveEvent<Unit>()

    // 智慧设备列表
    val aiDeviceList = MutableLiveData<AiDeviceListResult>()
    // 智慧设备绑定成功
    val aiDeviceBound = SingleLiveEvent<AiDeviceBindResult>()
    // 智慧设备绑定失败
    val aiDeviceBindFailed = SingleLiveEvent<AiDeviceBindFailure>()

    // 智慧设备已解绑
    val aiDeviceUnbound = SingleLiveEvent<WisdomDeviceListBean>()

    /**
     * 模拟扫描设备
     * 这里为了演示模仿，加入了 Delay 模拟蓝牙扫描耗时
     */
    fun loadMockDevices() {
        // Set synchronously, so observers see the scanning state before the coroutine starts its
        // two-second wait.
        isScanning.value = true

        viewModelScope.launch {
            // 模拟扫描 2 秒
            delay(2000)

            val list = ArrayList<ScanDeviceBean>()

            val bean = ScanDeviceBean()
            bean.deviceName = "测试蓝牙设备"
            bean.deviceMac = "00:1A:2B:3C:4D"
            bean.imageId = android.R.drawable.ic_menu_view // 使用现成的图标
            // The range 0..2 is inclusive, so the list holds three references to the same bean
            // object.
            for (i in 0..2){
                list.add(bean)
            }

            // The list is posted before scanning is cleared, so the list is updated by the time
            // isScanning turns false.
            deviceList.postValue(list)
            isScanning.postValue(false)
        }
    }

    /**
     *  绑定智慧设备
     */
    fun bindAiDevice(requestId: Long, phone: String, imei: String, deviceType: Int) {
        // The blank check runs before any request and reports through the same failure event,
        // carrying the same requestId as a network failure would.
        if (phone.isBlank() || imei.isBlank()) {
            aiDeviceBindFailed.setValue(
                AiDeviceBindFailure(requestId, "绑定信息不完整，请重新登录后重试")
            )
            return
        }
        // On error, a blank message or one containing "Error" in any case (for example
        // "NetworkError") is replaced by the generic retry text; any other server message is shown
        // as is.
        launchOnlyResult(
            block = {
                ApiRepository.getService().bindAiDevice(phone, imei, deviceType)
            },
            success = { device ->
                aiDeviceBound.postValue(AiDeviceBindResult(requestId, device))
            },
            error = { e ->
                val msg = e.errMsg.orEmpty()
                aiDeviceBindFailed.postValue(
                    AiDeviceBindFailure(
                        requestId,
                        if (msg.isBlank() || msg.contains("Error", ignoreCase = true)) {
                            "设备绑定失败，请稍后重试"
                        } else {
                            msg
                        }
                    )
                )
            },
            isShowDialog = false,
            userDialog = false,
        )
    }

    /**
     * 智慧设备解绑
     */
    fun unbindAiDevice(device: WisdomDeviceListBean) {
        // A null imei becomes an empty string, so the single blank check rejects both null and
        // blank values.
        val imei = device.imei.orEmpty()
        if (imei.isBlank()) {
            CommonUiHelper.showToast("设备编号为空，无法解绑")
            return
        }
        // On success, the same device instance that was passed in is posted.
        launchOnlyResultWithNull(
            block = { ApiRepository.getService().unbindAiDevice(imei) },
            success = {
                aiDeviceUnbound.postValue(device)
            },
            error = { e ->
                CommonUiHelper.showToast(e.errMsg ?: "解绑失败")
            },
            isShowDialog = true,
        )
    }

    fun unbindElderWatch(userId: String) {
        if (userId.isBlank()) {
            CommonUiHelper.showToast("用户信息为空，请重新登录")
            return
        }

        // There are two failure paths: a response whose isSuccess is false shows its msg, or the
        // fallback text if msg is blank, and a thrown exception shows its message.
        launchUI {
            runCatching {
                ApiRepository.getService().unbindHxinWatch(mapOf("userId" to userId))
            }.onSuccess { response ->
                if (response.isSuccess) {
                    elderWatchUnbound.value = Unit
                } else {
                    CommonUiHelper.showToast(response.msg.ifBlank { "解绑失败" })
                }
            }.onFailure { e ->
                CommonUiHelper.showToast(e.message ?: "解绑失败")
            }
        }
    }

    /**
     *  获取智慧设备列表
     */
    fun getAiDeviceList(stateVersion: Long) {
        // On failure, only a toast is shown and nothing is posted, so aiDeviceList keeps its
        // previous value and stateVersion.
        launchOnlyResult(
            block = { ApiRepository.getAiDeviceList() },
            success = { list ->
                aiDeviceList.postValue(AiDeviceListResult(stateVersion, list))
            },
            error = { e ->
                CommonUiHelper.showToast(e.errMsg ?: "获取智能设备列表失败")
            },
            isShowDialog = false,
            userDialog = false,
        )
    }
}
