package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.bean.AppVersionBean
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.smartbox.net.ApiRepository

/**
 * 陪伴页 ViewModel：首页 banner 与版本检查
 */
class AccompanyViewModel : BaseLoadingViewModel() {

    /** 顶部 banner 图片地址 */
    val topBannerUrl = MutableLiveData<String?>()

    /** 底部 banner 图片地址，为空时隐藏 */
    val bottomBannerUrl = MutableLiveData<String?>()

    val appVersionBean = MutableLiveData<AppVersionBean>()

    init {
        // The version check runs once when the home tab's ViewModel is created.
        getAppVersion()
    }

    /**
     * 获取首页 banner：第一张为顶部，第二张为底部
     */
    fun getHomeBanners() {
        launchOnlyResult(
            block = { ApiRepository.getService().getHomeBanners() },
            success = { banners ->
                topBannerUrl.postValue(banners.getOrNull(0)?.imgUrl)
                bottomBannerUrl.postValue(banners.getOrNull(1)?.imgUrl)
            },
            error = {
                bottomBannerUrl.postValue(null)
            },
            isShowDialog = false
        )
    }

    /**
     * 检查版本
     */
    fun getAppVersion() {
        launchOnlyResult(
            block = { ApiRepository.getService().getAppVersion(APP_VERSION_CODE) },
            success = { appVersionBean.postValue(it) },
            error = { },
            isShowDialog = false
        )
    }

    companion object {
        /** The version code this build reports; the same value UserViewModel.checkVersion sends. */
        const val APP_VERSION_CODE = "1470"
    }
}
