/*
 * Checks a member's monitor permission and sends monitor control commands through the service API,
 * using launchOnlyResult with no dialog. The permission check posts to authorityGranted: true only
 * when the server returns 1, and false for blank ids, any other value or an error. The control
 * command reports only failures, with a toast.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository

class MonitorOperationViewModel : BaseLoadingViewModel() {
    val authorityGranted = MutableLiveData<Boolean>()

    /** 查询监控操作权限 */
    fun getMembersMonitorAuthority(uid: String, fid: String) {
        // Blank ids skip the request but still post false, so observers get an answer.
        if (uid.isBlank() || fid.isBlank()) {
            authorityGranted.postValue(false)
            CommonUiHelper.showToast("家庭信息不完整")
            return
        }
        launchOnlyResult(
            block = {
                ApiRepository.getService().getMembersMonitorAuthority(uid, fid)
            },
            success = { authority ->
                authorityGranted.postValue(authority == 1)
            },
            error = { err ->
                authorityGranted.postValue(false)
                CommonUiHelper.showToast(err.errMsg ?: "获取监控权限失败")
            },
            isShowDialog = false
        )
    }

    fun sendMontionrContorl(uid: String, fid: String, control: String) {
        // Blank input returns silently, with no request and no toast.
        if (uid.isBlank() || fid.isBlank() || control.isBlank())return;
        // A successful result is ignored; only errors reach the user.
        launchOnlyResult(
            block = {
                ApiRepository.getService().sendMonitorControl(uid, fid, control)
            },
            success = { },
            error = { err ->
                CommonUiHelper.showToast(err.errMsg ?: "控制失败，请稍后再试")
            },
            isShowDialog = false
        )
    }

}
