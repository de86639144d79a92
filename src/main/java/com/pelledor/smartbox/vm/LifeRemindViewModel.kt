/*
 * Keeps the life-reminder list for the UI and deletes or reloads entries through the API service.
 * Each item is keyed by its eId, or by its id when eId is blank. Every key deleted successfully
 * goes into pendingDeletedIds, so a reload that still returns that item keeps it hidden.
 * loadReminds then drops any pending key the server no longer lists. On a successful delete,
 * deleteRemind publishes the new list first and then sends the removed position through
 * deleteEvent.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.LifeGetEventBean.Item
import com.pelledor.smartbox.net.ApiRepository

/**
 *  后台获取事件接口
 */
class LifeRemindViewModel : BaseLoadingViewModel() {

    val remindList = MutableLiveData<List<Item>>(emptyList())
    val loadingFinished = MutableLiveData(false)
    val deleteEvent = MutableLiveData<Int>()

    /** 已删除的 eventId（接口可能仍返回该提醒，避免删除后闪回） */
    private val pendingDeletedIds = LinkedHashSet<String>()

    /** 接口用 eId 删除；部分返回仅有 id */
    private fun Item.resolveEventId(): String =
        eId?.takeIf { it.isNotBlank() } ?: id.orEmpty()

    /**
     *  删除生活提醒
     */
    fun deleteRemind(item: Item, position: Int) {
        // A blank key means neither eId nor id is usable, so no delete request is sent.
        val eventId = item.resolveEventId()
        if (eventId.isBlank()) {
            CommonUiHelper.showToast("无效提醒，无法删除")
            return
        }
        launchOnlyResultWithNull(
            block = { ApiRepository.getService().deleteEvent(eventId) },
            success = {
                pendingDeletedIds.add(eventId)
                val old = (remindList.value ?: emptyList()).toMutableList()
                var filtered: List<Item> =
                    old.filter { it.resolveEventId() != eventId }.toMutableList()
                if (filtered.size == old.size) {
                    // Fallback for when no item matches the key: remove by position from the
                    // copied list, skipping an out-of-range index; for example, with 3 items and
                    // position 5 all 3 are kept.
                    filtered = old.apply {
                        if (position in indices) removeAt(position)
                    }
                }
                remindList.value = filtered
                CommonUiHelper.showToast("删除成功")
                deleteEvent.value = position
            },
            error = { CommonUiHelper.showToast(it.errMsg ?: "删除失败") }
        )
    }

    /**
     *  获取生活提醒(事件)
     */
    fun loadReminds() {
        // Example: pending keys are {a, b} and the server returns a and c, so the list shows only
        // c and pending shrinks to {a}.
        launchOnlyResult(
            block = { ApiRepository.getService().getEventList() },
            success = {
                val raw = it.list ?: emptyList()
                val visible = raw
                    .filter { item -> !pendingDeletedIds.contains(item.resolveEventId()) }
                val serverIds = raw.mapTo(LinkedHashSet<String>()) { item -> item.resolveEventId() }
                pendingDeletedIds.removeAll { deletedId -> deletedId !in serverIds }
                remindList.value = visible
                loadingFinished.value = true
            },
            error = {
                loadingFinished.value = true
                CommonUiHelper.showToast(it.errMsg ?: "获取生活提醒失败")
            },
            isShowDialog = false
        )
    }
}
