/*
 * Requests an auto-login URL for a user and publishes the returned string through autoLoginUrl for
 * the screen to observe. Each call builds a fresh request from its eight arguments.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.smartbox.net.ApiRepository

class GreenAccessViewModel : BaseViewModel() {
    val autoLoginUrl = MutableLiveData<String>()

    fun getJdLvtongAutoLoginUrl(
        userId: String,
        userName: String,
        phoneNum: String,
        sex: String,
        birthday: String,
        age: String,
        serviceBegin: String,
        serviceEnd: String
    ) {
        // The keys are fixed, and every argument is sent as given; an empty string is included
        // rather than left out.
        val request = mutableMapOf<String, Any>().apply {
            put("userId", userId)
            put("userName", userName)
            put("phoneNum", phoneNum)
            put("sex", sex)
            put("birthday", birthday)
            put("age", age)
            put("serviceBegin", serviceBegin)
            put("serviceEnd", serviceEnd)
        }
        // Only a success handler is passed here, so a failed request never posts anything to
        // autoLoginUrl.
        launchOnlyResult(
            block = {
                ApiRepository.getService().getJdLvtongAutoLoginUrl(request)
            },
            success = {
                autoLoginUrl.postValue(it)
            },
            isShowDialog = true
        )
    }

}
