/*
 * Loads the full skill list for the main screen and posts it to lifeServiceBean; failures are only
 * logged.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.smartbox.bean.SkillListBean
import com.pelledor.smartbox.net.ApiRepository

/**
 *  主页面 ViewModel
 */
class MainViewModel : BaseViewModel() {
    val lifeServiceBean = MutableLiveData<SkillListBean>()

    /**
     * The fetch runs on construction, so the list starts loading as soon as the view model is
     * created.
     */
    init {
        getAllSkill()
    }

    /**
     *  获取全部技能列表
     */
    fun getAllSkill() {
        launchOnlyResult(
            block = { ApiRepository.getService().getAllSkill() },
            success = {
                lifeServiceBean.postValue(it)
            },
            error = {
                android.util.Log.e("MainViewModel", it.errMsg ?: "")
            },
            isShowDialog = true
        )
    }

}
