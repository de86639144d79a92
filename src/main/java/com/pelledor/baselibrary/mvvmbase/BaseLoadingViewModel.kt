/*
 * Holds one LiveData of load-state events for the loading activity and fragment to observe. Each
 * show method wraps an int code and a message in a new SingleEvent and posts it. Because postValue
 * delivers on the main thread, these methods can be called from background threads. If several
 * posts happen before delivery, observers see only the last one.
 */
package com.pelledor.baselibrary.mvvmbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelledor.baselibrary.common.SingleEvent

/**
 * <pre>
 *     Description: 加载态
 * </pre>
 */
open class BaseLoadingViewModel : BaseViewModel() {

    /**
     * 加载状态
     */
    private val _stateLoadState=MutableLiveData<SingleEvent<Pair<Int,String>>>()
    val stateLoadState: LiveData<SingleEvent<Pair<Int, String>>> = _stateLoadState

    /**
     * 显示加载中的状态
     */
    open fun showStateLoading(msg:String="") {
        _stateLoadState.postValue(SingleEvent(Pair(LoadStateLoading,msg)))
    }

    /**
     * 显示空状态
     */
    open fun showStateEmpty(msg:String="") {
        _stateLoadState.postValue(SingleEvent(Pair(LoadStateEmpty,msg)))
    }

    /**
     * 显示错误状态
     */
    open fun showStateError(isNetError: Boolean,msg:String="") {
        // isNetError selects code 3 instead of 2.
        _stateLoadState.postValue(SingleEvent(Pair(if (isNetError) LoadStateNetError else LoadStateError,msg)))
    }

    /**
     * 显示成功状态
     */
    open fun showStateSucceed(noMore: Boolean) {
        // noMore true posts code 5, which the observers turn into hasMore false; the message is
        // always empty.
        _stateLoadState.postValue(SingleEvent(Pair(if (noMore) LoadStateSucceedNoMore else LoadStateSucceed,"")))
    }

    /**
     * These codes are the values matched by the when blocks in the loading activity and fragment,
     * so they must stay distinct.
     */
    companion object {

        const val LoadStateLoading = 0

        const val LoadStateEmpty = 1

        const val LoadStateError = 2

        const val LoadStateNetError = 3

        const val LoadStateSucceed = 4

        const val LoadStateSucceedNoMore = 5
    }
}
