/*
 * Runs the login flow in two steps. getValidateCode requests a verification code for a phone
 * number. login then sends the phone, code and device details, and posts the returned LoginBean.
 * Both calls show a loading dialog, and on failure they set the error state and show a toast with
 * the error message.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.LoginBean
import com.pelledor.smartbox.net.ApiRepository

class LoginViewModel : BaseLoadingViewModel() {
    val loginResult = MutableLiveData<LoginBean>()
    /**
     * Only ever posted true; failures go through the error state instead.
     */
    val validateCodeResult = MutableLiveData<Boolean>()

    /**
     *  获取验证码
     */
    fun getValidateCode(phone: String) {
        launchOnlyResult(
            block = { ApiRepository.getService().getValidateCode(phone) },
            success = { validateCodeResult.postValue(true) },
            error = {
                showStateError(true, it.errMsg ?: "获取验证码失败")
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = true
        )
    }

    /**
     *  登录
     */
    fun login(phone: String, validateCode: String, deviceName: String, deviceType: String) {
        // These map keys are the parameter names passed to getLogin.
        val param = HashMap<String, Any>()
        param["phone"] = phone
        param["validateCode"] = validateCode
        param["deviceName"] = deviceName
        param["deviceType"] = deviceType
        launchOnlyResult(
            block = { ApiRepository.getService().getLogin(param) },
            success = { loginResult.postValue(it) },
            error = {
                showStateError(true, it.errMsg ?: "登录失败")
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = true
        )
    }
}
