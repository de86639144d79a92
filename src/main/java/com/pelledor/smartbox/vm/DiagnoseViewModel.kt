/*
 * Loads a list of records for a phone number from the server into observable state, with no
 * loading dialog. The phone comes from local storage.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.fy.baselibrary.utils.KVUtil as AppStorage
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository

class DiagnoseViewModel : BaseLoadingViewModel() {

    val logs = MutableLiveData<List<Any>>(emptyList())

    fun loadLogs() {
        // Fall back to the login phone when no phone is stored
        val phone = AppStorage.getString("phone").takeUnless { it.isBlank() }
            ?: AppStorage.getString("login_phone")
        // If both stored phones are blank, the list is cleared and no request is sent.
        if (phone.isBlank()) {
            logs.value = emptyList()
            return
        }
        // The fixed arguments "1" and "1000" are always sent. On failure, a toast shows the server
        // message or a fixed fallback, and logs keeps its previous value.
        launchOnlyResult(
            { ApiRepository.service.getWenZhenList(phone, "1", "1000") },
            { logs.value = it.list },
            { CommonUiHelper.showToast(it.errMsg ?: "获取问诊记录失败") },
            isShowDialog = false
        )
    }
}
