/*
 * Drives a web page screen's loading state and two server calls. startLoadTimer starts a
 * one-second tick stream that shows loading and finally reports a timeout unless onPageLoadSuccess
 * or onCleared stops it first. timerDisposable is the shared handle, so starting a timer cancels
 * the previous one. The two requests run through launchOnlyResult with a dialog, publish results
 * to LiveData and show errors as toasts.
 */
package com.pelledor.smartbox.vm

import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel
import com.pelledor.smartbox.bean.JdAccountInfo
import com.pelledor.smartbox.bean.RealNameAuthBean
import com.pelledor.smartbox.net.ApiRepository
import java.util.concurrent.TimeUnit

class WebViewModel : BaseLoadingViewModel() {

    val urlList: MutableList<String> = mutableListOf()
    
    // 用户账户信息
    val jdAccountInfo = MutableLiveData<JdAccountInfo>()
    
    // 实名认证结果
    val realNameAuthResult = MutableLiveData<RealNameAuthBean>()
    /**
     * Posted with Unit after a failed real-name request so observers can react; it carries no
     * data.
     */
    val realNameAuthFailed = MutableLiveData<Unit>()
    
    /**
     * Holds the running tick subscription; it is null before any timer starts and after stopTimer
     * disposes a live one.
     */
    private var timerDisposable: Disposable? = null

    companion object {
        @Deprecated("")
        const val WEB_LOAD_TIMEOUT_SECONDS = 30L

        @JvmStatic
        fun acceptTimerTick(function: Function1<Any?, Any?>, value: Any?) { function.invoke(value) }

        @JvmStatic
        fun acceptTimerError(function: Function1<Any?, Any?>, value: Any?) { function.invoke(value) }
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    /**
     * Stops the timer before showing success so a later tick cannot replace the success state with
     * loading or timeout.
     */
    fun onPageLoadSuccess() {
        stopTimer()
        showStateSucceed(false)
    }

    /**
     * On failure the toast uses a fixed message when errMsg is null.
     */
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
                realNameAuthResult.postValue(it)
            },
            error = {
                CommonUiHelper.showToast(it.errMsg ?: "实名认证失败")
                realNameAuthFailed.postValue(Unit)
            },
            isShowDialog = true
        )
    }

    fun startLoadTimer() {
        // Cancels any earlier timer so only one tick stream drives the state.
        stopTimer()
        // Ticks once per second on the computation scheduler, observed on the main thread
        val computation: Scheduler = Schedulers.computation()
        val ticks: Observable<Long> = Observable.interval(1L, 1L, TimeUnit.SECONDS, computation)
        val mainThread: Scheduler = AndroidSchedulers.mainThread()
        val observedTicks: Observable<Long> = ticks.observeOn(mainThread)
        val observer = LambdaObserver<Long>(
            { seconds: Long ->
                if (seconds >= WEB_LOAD_TIMEOUT_SECONDS) {
                    showStateError(isNetError = true, msg = "网络超时")
                    stopTimer()
                } else if (seconds == WEB_LOAD_TIMEOUT_SECONDS / 6L) {
                    showLoading()
                } else if (seconds == WEB_LOAD_TIMEOUT_SECONDS / 30L) {
                    showLoading()
                }
            },
            { _: Throwable ->
                showStateError(isNetError = true, msg = "未知错误")
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )
        observedTicks.subscribe(observer)
        // LambdaObserver is itself the Disposable, so keeping it lets stopTimer cancel the
        // subscription.
        timerDisposable = observer
    }

    fun stopTimer() {
        // Only a live subscription is disposed and cleared; an already disposed one is left in
        // place.
        if (timerDisposable?.isDisposed == false) {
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
                jdAccountInfo.postValue(it)
            },
            error = {
                CommonUiHelper.showToast(it.errMsg)
            },
            isShowDialog = true
        )
    }
}
