/*
 * Fetches one page of information items on the IO dispatcher and publishes them through
 * informationList. The loading, empty, succeed or error state is set from the response.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.smartbox.bean.InformationItemBean
import com.pelledor.smartbox.net.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InformationViewModel : BaseLoadingViewModel() {
    /**
     * Starts as an empty list, so observers get a non-null value before the first load finishes.
     */
    val informationList = MutableLiveData<List<InformationItemBean>>(emptyList())
    fun loadInformation(pageNo: String = "1", pageSize: String = "20") {
        showStateLoading()
        launchUI {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiRepository.getService().getInternetInformationList(pageNo, pageSize)
                }
                // Both 200 and 0 count as success. Any other code shows a non-network error and
                // leaves informationList unchanged.
                if (response.code == 200 || response.code == 0) {
                    val list = response.data.list
                    informationList.postValue(list)
                    if (list.isEmpty()) {
                        showStateEmpty("暂无资讯")
                    } else {
                        showStateSucceed(false)
                    }
                } else {
                    showStateError(false, "加载失败")
                }
            } catch (e: Exception) {
                // Any exception from the request is shown as a network error with the exception
                // text, and informationList keeps its previous value.
                showStateError(true, e.toString())
            }
        }
    }
}
