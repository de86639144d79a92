package com.pelledor.smartbox.vm

import a8.v_2
import androidx.lifecycle.e0_2
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.smartbox.bean.JdAccountInfo
import com.pelledor.smartbox.bean.RealNameAuthBean
import com.pelledor.smartbox.net.ApiRepository
import utils.ExceptionUtils
import q7.i_2
import java.util.concurrent.TimeUnit

class WebViewModel : BaseLoadingViewModel() {

    /**
     * Holds loaded URLs; nothing in this class adds to or reads from it.
     */
    val urlList: MutableList<String> = mutableListOf()
    
    // 用户账户信息
    val jdAccountInfo = e0_2<JdAccountInfo>()
    
    // 实名认证结果
    val realNameAuthResult = e0_2<RealNameAuthBean>()
    val realNameAuthFailed = e0_2<Unit>()
    
    private var timerDisposable: s7.b_2? = null

    private companion object {
        @Deprecated("")
        const val WEB_LOAD_TIMEOUT_SECONDS = 30L
    }

    /**
     * Stops the timer so no further ticks change the view state after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    fun onPageLoadSuccess() {
        // Stopped before reporting success, so a later tick cannot replace the success state with
        // the timeout error.
        stopTimer()
        showStateSucceed(false)
    }

    fun realNameAuthentication(healthDocumentId: String, name: String, gender: Int, idCard: String) {
        launchOnlyResult(
            block = {
                ApiRepository.getService().realNameAuthentication(
                    mapOf(
                        "healthDocumentId" to healthDocumentId,
                        "name" to name,
                        "gender" to gender,
                        "idCard" to idCard
                    )
                )
            },
            success = {
                realNameAuthResult.h(it)
            },
            error = {
                ExceptionUtils.showMessage(it.errMsg ?: "实名认证失败")
                realNameAuthFailed.h(Unit)
            },
            isShowDialog = true
        )
    }

    fun startLoadTimer() {
        // Any running timer is stopped first, so calling this again never leaves two timers
        // running.
        stopTimer()
        // Ticks once per second on the computation scheduler, observed on the main thread
        val computation: i_2 = f8.e_2.b
        val ticks: q7.b_2 = v_2(1L, 1L, TimeUnit.SECONDS, computation)
        val mainThread: i_2 = r7.c_2.a
        val observedTicks: q7.b_2 = ticks.h(mainThread)
        val observer = y7.c_2(
            { seconds: Long ->
                if (seconds >= WEB_LOAD_TIMEOUT_SECONDS) {
                    showStateError(shouldShowError = true, message = "网络超时")
                    stopTimer()
                } else if (seconds == WEB_LOAD_TIMEOUT_SECONDS / 6L) {
                    showLoading()
                } else if (seconds == WEB_LOAD_TIMEOUT_SECONDS / 30L) {
                    showLoading()
                }
            },
            { _: Throwable ->
                showStateError(shouldShowError = true, message = "未知错误")
            }
        )
        observedTicks.i(observer)
        // The observer is kept so that stopTimer can dispose it.
        timerDisposable = observer
    }

    fun stopTimer() {
        // A null field makes this check false, so this does nothing before a timer has started.
        if (timerDisposable?.d() == false) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
    }

    fun getJdAccountInfo() {
        launchOnlyResult(
            block = {
                ApiRepository.getService().getJdAccountInfo()
            },
            success = {
                jdAccountInfo.h(it)
            },
            error = {
                ExceptionUtils.showMessage(it.errMsg)
            },
            isShowDialog = true
        )
    }
}
