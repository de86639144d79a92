/*
 * Loads the contact list and the device's name and easemobId for the address screen, each as its
 * own request with isShowDialog set to false. loadAddressData starts both requests, and because
 * they are independent either one may finish first. loadingFinished turns true once the member
 * request ends, whether it succeeded or failed, and it does not wait for the device request.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.AddRessListBean
import com.pelledor.smartbox.net.ApiRepository

class AddressListViewModel : BaseLoadingViewModel() {

    val members = MutableLiveData<List<AddRessListBean>>(emptyList())
    val deviceName = MutableLiveData<String>("未设置")
    val deviceEasemobId = MutableLiveData<String>("")
    /**
     * Starts false and nothing here resets it, so after the first member load it stays true
     * through any later reloads.
     */
    val loadingFinished = MutableLiveData<Boolean>(false)

    fun loadAddressData() {
        loadMembers()
        loadDeviceInfo()
    }

    fun loadDeviceInfo() {
        launchOnlyResult(
            block = { ApiRepository.service.getDeviceInfo() },
            success = {
                // Blank names fall back to the "not set" label
                deviceName.postValue(it.name?.takeIf { name -> name.isNotBlank() } ?: "未设置")
                deviceEasemobId.postValue(it.easemobId ?: "")
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "获取设备信息失败")
            },
            isShowDialog = false
        )
    }

    fun loadMembers() {
        launchOnlyResult(
            block = { ApiRepository.service.getMailList() },
            success = {
                members.postValue(it)
                loadingFinished.postValue(true)
            },
            error = {
                loadingFinished.postValue(true)
                CommonUiHelper.showToast(it.errMsg ?: "获取通讯录失败")
            },
            isShowDialog = false
        )
    }
}
