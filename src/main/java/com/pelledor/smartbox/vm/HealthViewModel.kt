/*
 * Loads the data for a health screen (user info, the family list, family switching and a short
 * health-knowledge list) and publishes each result into its own LiveData for the UI to observe.
 * Most requests go through launchOnlyResult with block, success and error callbacks.
 * loadHealthKnowledge instead uses launchUI, moves to Dispatchers.IO itself and checks the
 * response code by hand. switchFamilyLoading is shared state that blocks overlapping switch
 * requests.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData

import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel

import com.pelledor.baselibrary.network.utils.CommonUiHelper

import com.pelledor.smartbox.bean.FamilysBean

import com.pelledor.smartbox.bean.SwitchFamilyBean

import com.pelledor.smartbox.bean.UserInfoBean

import com.pelledor.smartbox.net.ApiRepository

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

class HealthViewModel : BaseLoadingViewModel() {
    val userInfoResult = MutableLiveData<UserInfoBean>()

    /**
     * Kept apart from userInfoResult, so a pre-visit lookup does not notify observers of the
     * regular user info.
     */
    val healthVisitUserInfoResult = MutableLiveData<UserInfoBean>()

    val familyListResult = MutableLiveData<List<FamilysBean>>()
    val switchFamilyResult = MutableLiveData<SwitchFamilyBean>()

    /**
     * Starts false, is set true before a switch request and is reset in its complete callback.
     * switchFamily does nothing while it is true.
     */
    val switchFamilyLoading = MutableLiveData(false)

    val healthKnowledgeResult = MutableLiveData<List<Any>>()

    /**
     * Both the result and any failure are ignored, and no loading dialog is shown.
     */
    fun bindConsultationImageTextRights() {
        launchOnlyResult(
            block = {
                ApiRepository.getService().bindConsultationImageTextRights(
                    "Y3VzdG9tZXJfbWJmdzptYmZ3"
                )
            },
            success = { },
            error = { },
            isShowDialog = false
        )
    }

    fun getFamilys() {
        launchOnlyResult(
            block = { ApiRepository.getService().getFamilys() },
            success = { data ->
                familyListResult.value = data
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "获取家庭列表失败")
            },
            isShowDialog = false
        )
    }

    fun getUserInfo(phone: String) {
        launchOnlyResult(
            block = { ApiRepository.getService().getUserInfo(phone) },
            success = { userInfo ->
                userInfoResult.value = userInfo
            },
            error = {
                showStateError(true, it.errMsg ?: "获取用户信息失败")
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = false
        )
    }

    fun getUserInfoBeforeHealthVisit(phone: String) {
        // A blank phone (empty or whitespace only) stops here before any request. Unlike
        // getUserInfo, this path shows the loading dialog and reports failure only by toast.
        if (phone.isBlank()) {
            CommonUiHelper.showToast("手机号为空")
            return
        }
        launchOnlyResult(
            block = { ApiRepository.getService().getUserInfo(phone) },
            success = { userInfo ->
                healthVisitUserInfoResult.value = userInfo
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "获取用户信息失败")
            },
            isShowDialog = true
        )
    }

    fun loadHealthKnowledge() {
        launchUI {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiRepository.serviceApi.getInternetInformationList(
                        pageNo = INFORMATION_FIRST_PAGE.toString(),
                        pageSize = HEALTH_KNOWLEDGE_PAGE_SIZE.toString()
                    )
                }
                // Either 0 or 200 counts as success. For example, code 500 clears the list and
                // shows the error state with msg, or the fallback text if msg is blank.
                if (response.code != SUCCESS_CODE && response.code != HTTP_SUCCESS_CODE) {
                    healthKnowledgeResult.value = emptyList<Any>()
                    showStateError(
                        false,
                        if (response.msg.isBlank()) "健康资讯加载失败" else response.msg
                    )
                    return@launchUI
                }
                // Keeps at most three items: a longer server list is cut to three, and a shorter
                // one is kept as is.
                healthKnowledgeResult.value = response.data.list.take(HEALTH_KNOWLEDGE_PAGE_SIZE)
            } catch (error: Exception) {
                healthKnowledgeResult.value = emptyList<Any>()
                showStateError(true, error.toString())
            }
        }
    }

    fun switchFamily(fid: String) {
        // The flag is checked and set before launching, so a second call while a request is in
        // flight is dropped.
        if (!fid.isBlank() && switchFamilyLoading.value != true) {
            switchFamilyLoading.value = true
            launchOnlyResult(
                block = {
                    val params = mapOf("fid" to fid)
                    ApiRepository.getService().switchFamily(params)
                },
                success = { result ->
                    switchFamilyResult.value = result
                },
                error = {
                    CommonUiHelper.showToast(it.errMsg ?: "切换家庭失败")
                },
                complete = {
                    switchFamilyLoading.value = false
                },
                isShowDialog = false
            )
        }
    }

    companion object {
        /**
         * Used both as the requested page size and as the cap in take.
         */
        private const val HEALTH_KNOWLEDGE_PAGE_SIZE = 3
        private const val INFORMATION_FIRST_PAGE = 1
        private const val SUCCESS_CODE = 0
        private const val HTTP_SUCCESS_CODE = 200
    }
}
