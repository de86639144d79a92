/*
 * Holds LiveData that screens observe for user info, family members with their devices, and app
 * version data. Each method sends one request through ApiRepository.apiService using the inherited
 * launchOnlyResult, then posts the result into its matching field. When a request fails, each
 * method shows a toast. The user-info and version methods also raise the base class's error state.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.bean.AppVersionBean
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.FamilyMemberWithDevicesBean
import com.pelledor.smartbox.bean.UserInfoBean
import com.pelledor.smartbox.net.ApiRepository

/**
 * 用户相关ViewModel
 */
class UserViewModel : BaseLoadingViewModel() {
    
    val userInfoResult = MutableLiveData<UserInfoBean>()
    val familyMembersResult = MutableLiveData<List<FamilyMemberWithDevicesBean>>()
    /**
     * Starts false and is reset only by the fourth callback given to launchOnlyResult in
     * getFamilyMembers.
     */
    val familyMembersLoading = MutableLiveData<Boolean>(false)
    
    val appVersionBean = MutableLiveData<AppVersionBean>()
    
    /**
     * 获取家庭成员和设备列表
     */
    fun getFamilyMembers(showLoading: Boolean = false) {
        // This uses value, not postValue, so the call must run on the main thread, and the flag is
        // already true before the request starts.
        familyMembersLoading.value = true
        launchOnlyResult(
            { ApiRepository.apiService.getFamilyMemberWithDevices() },
            {
                familyMembersResult.postValue(it)
            },
            {
                // Posting an empty list clears members already shown, so a failed load does not
                // leave stale data.
                familyMembersResult.postValue(emptyList<FamilyMemberWithDevicesBean>())
                CommonUiHelper.showToast(it.errMsg ?: "获取家庭成员失败")
            },
            {
                familyMembersLoading.postValue(false)
            },
            showLoading
        )
    }
    
    fun getUserInfo(phone: String, showLoading: Boolean = true) {
        launchOnlyResult(
            { ApiRepository.apiService.getUserInfo(phone) },
            {
                userInfoResult.postValue(it)
            },
            {
                showStateError(true, it.errMsg ?: "获取用户信息失败")
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = showLoading
        )
    }
    
    /**
     * 检查版本
     */
    fun checkVersion() {
        // isShowDialog is fixed to true here, so callers cannot turn off the loading dialog.
        launchOnlyResult(
            { ApiRepository.apiService.getAppVersion("1470") },
            {
                appVersionBean.postValue(it)
            },
            {
                showStateError(true, it.errMsg ?: "检查版本失败")
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = true
        )
    }
}
