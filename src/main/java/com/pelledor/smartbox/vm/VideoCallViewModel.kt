/*
 * Supplies device info and call records to a video-call screen. Each is fetched through
 * launchOnlyResult with no dialog and posted into a LiveData field. A failure only shows a toast
 * and leaves the earlier value in place.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.DeviceInfoBean
import com.pelledor.smartbox.bean.VideoCallBean
import com.pelledor.smartbox.net.ApiRepository

/**
 * 视频通话相关ViewModel
 */
class VideoCallViewModel : BaseLoadingViewModel() {
    
    val deviceInfo = MutableLiveData<DeviceInfoBean>()
    /**
     * Starting with an empty list means observers get a non-null list before the first load
     * finishes.
     */
    val callRecords = MutableLiveData<List<VideoCallBean>>(emptyList())
    
    /**
     * 获取设备信息
     */
    fun loadDeviceInfo() {
        launchOnlyResult(
            { ApiRepository.apiService.getDeviceInfo() },
            {
                deviceInfo.postValue(it)
            },
            {
                CommonUiHelper.showToast(it.errMsg ?: "获取设备信息失败")
            },
            isShowDialog = false
        )
    }
    
    /**
     * 加载通话记录
     */
    fun loadCallRecords() {
        launchOnlyResult(
            { ApiRepository.apiService.getCallList("1") },
            {
                callRecords.postValue(it)
            },
            {
                CommonUiHelper.showToast(it.errMsg ?: "获取通话记录失败")
            },
            isShowDialog = false
        )
    }
}
