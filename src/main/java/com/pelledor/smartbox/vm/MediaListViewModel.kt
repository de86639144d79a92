/*
 * Loads the first page of up to 20 media items of one type from the aggregate media API and
 * publishes them in mediaItems, while setting the base class's loading, empty, success and error
 * states. loadMediaList runs the request on the IO dispatcher inside launchUI, then passes the
 * response's data to parseMediaItems. parseMediaItems accepts a typed bean, a list or a map, and
 * sends maps on to parseMapResponse. A failed response or an exception posts an empty list, then
 * shows the error state and a toast.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.bean.Data
import com.pelledor.smartbox.bean.MediaListItem
import com.pelledor.smartbox.bean.MediaListBean
import com.pelledor.smartbox.bean.SkillBean
import com.pelledor.smartbox.net.ApiRepository
import exception.ExceptionUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson

/**
 * 媒体列表 ViewModel
 */
class MediaListViewModel : BaseLoadingViewModel() {

    /**
     * Created on first use and shared by both parse helpers for their JSON round trips.
     */
    private val gson by lazy { Gson() }

    /** 媒体列表数据（永不为 null，错误时为空列表） */
    val mediaItems = MutableLiveData<List<MediaListItem>>(emptyList())

    /**
     * 加载指定类型的媒体内容列表
     * @param skill      当前选中的媒体技能
     * @param mediaType  媒体类型：video / music / fm / joke
     */
    fun loadMediaList(skill: SkillBean, mediaType: String) {
        // Set before the coroutine starts, so the UI shows loading at once.
        showStateLoading()

        launchUI {
            try {
                val result = withContext(Dispatchers.IO) {
                    // Any type other than video, joke or fm, including an unknown string, requests
                    // music; every branch asks for page "1" with size "20".
                    when (mediaType) {
                        "video" -> ApiRepository.getServiceApi().getAggregateMediaList("1", "20", "video")
                        "joke"  -> ApiRepository.getServiceApi().getAggregateMediaList("1", "20", "joke")
                        "fm"    -> ApiRepository.getServiceApi().getAggregateMediaList("1", "20", "fm")
                        else    -> ApiRepository.getServiceApi().getAggregateMediaList("1", "20", "music")
                    }
                }
                // Both 0 and 200 count as success codes.
                if (result.code == 0 || result.code == 200) {
                    val items = parseMediaItems(result.data)
                    mediaItems.postValue(items)
                    // A successful but empty result shows the empty state instead of success.
                    if (items.isEmpty()) showStateEmpty("暂无数据") else showStateSucceed(true)
                } else {
                    // A blank server message is replaced by the generic failure text.
                    val errorMsg = if (result.msg.isBlank()) "加载失败" else result.msg
                    mediaItems.postValue(emptyList<MediaListItem>())
                    showStateError(false, errorMsg)
                    CommonUiHelper.showToast(errorMsg)
                }
            } catch (e: Throwable) {
                // Rethrown so that coroutine cancellation propagates instead of being reported as
                // a load error.
                if (e is CancellationException) throw e
                // A null errMsg after conversion falls back to the generic text.
                val errorMsg = ExceptionUtils.toResponseThrowable(e).errMsg ?: "加载失败"
                mediaItems.postValue(emptyList<MediaListItem>())
                showStateError(false, errorMsg)
                CommonUiHelper.showToast(errorMsg)
            }
        }
    }

    // ── 解析工具 ──────────────────────────────────────────────────────────

    /**
     * 从 Map 形态中提取列表（防御非标准结构）。
     */
    private fun parseMapResponse(map: Map<*, *>): List<MediaListItem> {
        // The map is converted back to JSON and parsed as MediaListBean; a parse failure or an
        // empty list falls through to the next attempt.
        runCatching { gson.fromJson(gson.toJson(map), MediaListBean::class.java) }.getOrNull()?.data?.list?.takeIf { it.isNotEmpty() }?.let { return it }
        runCatching { gson.fromJson(gson.toJson(map), Data::class.java) }.getOrNull()?.list?.takeIf { it.isNotEmpty() }?.let { return it }
        // Last resort: read data.list, or else a top-level list; if neither exists, the result is
        // empty.
        val list = (map["data"] as? Map<*, *>)?.get("list") ?: map["list"] ?: return emptyList()
        // Each element is converted on its own, and elements that fail are dropped, so one bad
        // entry does not empty the whole list.
        return (list as? List<*>)?.mapNotNull { item ->
            runCatching { gson.fromJson(gson.toJson(item), MediaListItem::class.java) }.getOrNull()
        }.orEmpty()
    }

    /**
     * 从 `data` 字段中取出媒体列表。
     */
    private fun parseMediaItems(data: Any?): List<MediaListItem> = when (data) {
        is MediaListBean -> data.data.list
        is Data -> data.list
        is List<*> -> data.filterIsInstance<MediaListItem>()
        is Map<*, *> -> parseMapResponse(data)
        else -> emptyList()
    }
}
