/*
 * Lets the user pick another family member and hand the admin role to them. loadMembers fetches
 * the contact list, drops entries with a blank uid or the current user's uid, publishes the rest
 * and clears a selection that is no longer listed. loadingFinished fires after both success and
 * error. confirmTransfer sends the selected member's uid and signals transferSuccess on success.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.AddRessListBean
import com.pelledor.smartbox.net.ApiRepository

class ReplaceAdminViewModel : BaseLoadingViewModel() {

    val members = MutableLiveData<List<AddRessListBean>>(emptyList())
    val selectedMember = MutableLiveData<AddRessListBean?>()
    val transferSuccess = MutableLiveData<Boolean>()
    val loadingFinished = MutableLiveData<Boolean>()

    /**
     * Must be set before loadMembers; while empty, the filter only removes entries with a blank
     * uid.
     */
    var currentUid: String = ""

    fun loadMembers() {
        launchOnlyResult(
            block = {
                ApiRepository.getService().getMailList()
            },
            success = { list ->
                val filteredList = list.filter {
                    !it.uid.isNullOrBlank() && it.uid != currentUid
                }
                members.postValue(filteredList)
                if (filteredList.isNotEmpty()) {
                    // Compares against selectedMember.value, which may not yet include a value
                    // just posted by selectMember.
                    val hasSelected = filteredList.any { it.uid == selectedMember.value?.uid }
                    if (!hasSelected) {
                        selectedMember.postValue(null)
                    }
                } else {
                    selectedMember.postValue(null)
                }
                loadingFinished.postValue(true)
            },
            error = { e ->
                loadingFinished.postValue(true)
                CommonUiHelper.showToast(e.errMsg ?: "获取成员列表失败")
            },
            isShowDialog = false
        )
    }

    fun selectMember(member: AddRessListBean) {
        selectedMember.postValue(member)
    }

    fun confirmTransfer() {
        // Read synchronously, so a selection posted an instant earlier may not be visible yet.
        val member = selectedMember.value
        // A null member also makes this true, so past this check both member and its uid are
        // non-null for the !! in the request.
        if (member?.uid.isNullOrBlank()) {
            CommonUiHelper.showToast("请选择要转让的管理员")
            return
        }
        launchOnlyResult(
            block = {
                ApiRepository.getService().updateFamilyAdmin(member!!.uid!!)
            },
            success = {
                transferSuccess.postValue(true)
            },
            error = { e ->
                CommonUiHelper.showToast(e.errMsg ?: "更换管理员失败")
            }
        )
    }
}
