/*
 * Checks an invite or channel code and submits it. updateCode keeps submitEnabled in step with the
 * text field. bindChannel trims the code, shows a toast when it is empty, and otherwise calls the
 * API: success sets bindSuccess to true, and failure toasts the server message or a fallback text.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.net.ApiRepository

class ChannelViewModel : BaseLoadingViewModel() {

    val submitEnabled = MutableLiveData<Boolean>(false)

    val bindSuccess = MutableLiveData<Boolean>()

    fun updateCode(code: String) {
        // A code of only whitespace, such as "  ", keeps submit disabled.
        submitEnabled.value = code.trim().isNotEmpty()
    }

    fun bindChannel(code: String) {
        val normalized = code.trim()
        // Checked again here because bindChannel can be called without regard to submitEnabled.
        if (normalized.isEmpty()) {
            CommonUiHelper.showToast("请输入邀请码或渠道码")
            return
        }
        // The trimmed code is sent, not the raw input.
        launchOnlyResult(
            { ApiRepository.getService().bindChannel(normalized) },
            { bindSuccess.value = true },
            { resp ->
                CommonUiHelper.showToast(resp.getErrMsg() ?: "绑定失败")
            }
        )
    }
}
