/*
 * Sends a reminder event to the backend, as either a new event or an update, through the base
 * class's launchOnlyResult helper. Both paths show the same toast texts. On success they post the
 * current time to saveSuccess so an observer can react once the save has gone through.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository

class AddLifeRemindViewModel : BaseLoadingViewModel() {

    /**
     * Holds the epoch milliseconds of the latest successful add or update; nothing is posted when
     * a save fails.
     */
    val saveSuccess = MutableLiveData<Long>()

    fun addRemind(params: Map<String, Any>) {
        launchOnlyResult(
            block = { ApiRepository.service.addEvent(params) },
            success = {
                CommonUiHelper.showToast("保存成功")
                saveSuccess.postValue(System.currentTimeMillis())
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "保存失败")
            }
        )
    }

    fun updateRemind(params: Map<String, Any>) {
        launchOnlyResult(
            block = { ApiRepository.service.updateEvent(params) },
            success = {
                CommonUiHelper.showToast("保存成功")
                saveSuccess.postValue(System.currentTimeMillis())
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "保存失败")
            }
        )
    }
}
