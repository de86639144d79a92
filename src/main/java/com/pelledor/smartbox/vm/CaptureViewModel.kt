/*
 * Makes two device requests for a scanning screen: binding an IoT device to a family, and looking
 * up a bound device's details. A successful result is put into its LiveData. A failure is logged,
 * and after 1.5 seconds true is posted on startSpotEvent, so the screen knows it may start again.
 * Success never posts that event.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.baselibrary.mvvmbase.ResponseThrowable
import com.pelledor.smartbox.bean.DeviceNumberBean
import com.pelledor.smartbox.net.ApiRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.util.Log

class CaptureViewModel : BaseViewModel() {

    /**
     * Holds the untyped response body of the bind request.
     */
    val bindBean = MutableLiveData<Any?>()
    val getDeviceBean = MutableLiveData<DeviceNumberBean?>()
    /**
     * Kept private and mutable, and shown to observers only as read-only LiveData.
     */
    private val _startSpotEvent = MutableLiveData<Boolean>()
    val startSpotEvent: LiveData<Boolean> = _startSpotEvent

    /**
     * 绑定设备
     * @param familyId 家庭id
     * @param phone 手机号
     * @param iMei IMEI号
     */
    fun bindIotDevice(familyId: String, phone: String, iMei: String) {
        launchOnlyResult(
            { ApiRepository.getService().bindIotDevice(familyId, phone, iMei) },
            { resp ->
                bindBean.value = resp
            },
            { resp: ResponseThrowable ->
                Log.e("CaptureViewModel", "${resp.getErrMsg()}")
                // Runs only on failure, after the error message is logged.
                delayStartScan()
            },
            isShowDialog = true
        )
    }

    /**
     * 获取设备详情
     * @param deviceCode 设备码
     * @param deviceAppId 设备应用id
     */
    fun getBindDevice(deviceCode: String, deviceAppId: String) {
        launchOnlyResult(
            { ApiRepository.getService().getBindDevice(deviceCode, deviceAppId) },
            { resp ->
                getDeviceBean.value = resp
            },
            { resp: ResponseThrowable ->
                Log.e("CaptureViewModel", "${resp.getErrMsg()}")
                delayStartScan()
            },
            isShowDialog = true
        )
    }

    fun delayStartScan() {
        // Because this runs in viewModelScope, clearing the view model during the delay cancels
        // it, and no event is posted.
        viewModelScope.launch {
            delay(1500)
            // postValue is used because it is safe from any thread the coroutine may resume on.
            _startSpotEvent.postValue(true)
        }
    }

}
