/*
 * Loads a page of consultation records for one health document and publishes them through
 * recordsResult, while driving the screen state (loading, empty, succeed, error) from
 * BaseLoadingViewModel. A blank id stops before any request. Otherwise launchOnlyResult runs the
 * service call and hands the result to the success or error callback.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository

/**
 * 健康档案 ViewModel
 */
class HealthRecordViewModel : BaseLoadingViewModel() {

    val recordsResult = MutableLiveData<List<*>>()

    /**
     * 获取历史问诊记录
     */
    fun getConsultationRecords(healthDocumentId: String, current: Int = 1, size: Int = 10) {
        // With a blank id no request is made, but observers still get an empty list, so records
        // from an earlier load are cleared.
        if (healthDocumentId.isBlank()) {
            recordsResult.postValue(emptyList<Any>())
            CommonUiHelper.showToast("健康档案ID为空")
            showStateEmpty("暂无问诊记录")
            return
        }

        showStateLoading()

        // Progress shows through the state set above, not a dialog (isShowDialog = false). On
        // failure observers get an empty list and the page shows a network-error state.
        launchOnlyResult(
            block = {
                ApiRepository.getService().getConsultationRecords(healthDocumentId, current, size)
            },
            success = { data ->
                val list = data.records ?: emptyList()
                recordsResult.postValue(list)
                if (list.isEmpty()) {
                    showStateEmpty("暂无问诊记录")
                } else {
                    showStateSucceed(false)
                }
            },
            error = { ex ->
                recordsResult.postValue(emptyList<Any>())
                CommonUiHelper.showToast(ex.errMsg ?: "获取历史记录失败")
                showStateError(isNetError = true, msg = "暂无问诊记录")
            },
            isShowDialog = false
        )
    }
}
