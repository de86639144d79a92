/*
 * Loads, saves and deletes serviced-person records through ApiRepository's service and publishes
 * the results in three LiveData fields for observers. Each method passes a request lambda, a
 * success handler and an error handler to a launcher from BaseLoadingViewModel, with the loading
 * dialog turned off. Errors go to showStateError with the server message, or a fixed fallback text
 * when that is null.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.ServicedPersonBean
import com.pelledor.smartbox.net.ApiRepository

class ServicedPeopleViewModel : BaseLoadingViewModel() {

    val servicedPeople = MutableLiveData<List<ServicedPersonBean>>()
    val saveSuccess = MutableLiveData<Boolean>()
    /**
     * Holds the id of the deleted person rather than a flag.
     */
    val deleteSuccess = MutableLiveData<String>()

    // 获取被服务人列表
    fun getServicedPeopleList() {
        launchOnlyResult(
            {
                ApiRepository.getService().getServicedPeopleList()
            },
            {
                // postValue lets the handler publish from any thread.
                servicedPeople.postValue(it.list)
            },
            {
                showStateError(true, it.errMsg ?: "获取被服务人列表失败")
            },
            isShowDialog = false
        )
    }

    // 保存被服务人
    fun saveServicedPerson(params: Map<String, String>) {
        launchOnlyResultWithNull(
            {
                ApiRepository.getService().saveServicedPerson(params)
            },
            {
                // Only true is posted; the response content is not read.
                saveSuccess.postValue(true)
                CommonUiHelper.showToast("保存成功")
            },
            {
                showStateError(true, it.errMsg ?: "保存被服务人失败")
                // Save and delete errors also show a toast, which the list load does not.
                CommonUiHelper.showToast(it.errMsg ?: "保存被服务人失败")
            },
            isShowDialog = false
        )
    }

    // 删除被服务人
    fun deleteServicedPerson(personId: String) {
        launchOnlyResultWithNull(
            {
                // The id is sent as a one-entry map under the key "id".
                ApiRepository.getService().deleteServicedPerson(mapOf("id" to personId))
            },
            {
                deleteSuccess.postValue(personId)
                CommonUiHelper.showToast("删除成功")
            },
            {
                showStateError(true, it.errMsg ?: "删除被服务人失败")
                CommonUiHelper.showToast(it.errMsg ?: "删除被服务人失败")
            },
            isShowDialog = false
        )
    }
}
