/*
 * Turns the ViewModel's stateLoadState events into calls on four abstract UI hooks. The observer
 * is added after the base onCreate has created viewModel. Each SingleEvent is marked handled, so a
 * value that LiveData delivers again, for example to a new observer, does not repeat the UI
 * change.
 */
package com.pelledor.baselibrary.mvvmbase

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelledor.baselibrary.common.SingleEvent

/**
 * <pre>
 *     Description: 获取加载态状态
 * </pre>
 */
abstract class BaseLoadingActivity<VM : BaseLoadingViewModel, VDB : ViewDataBinding> : BaseKotlinActivity<VM, VDB>() {

    /**
     * 显示加载中的 UI
     */
    abstract fun showStateLoading(msg: String)

    /**
     * 显示空状态的 UI
     */
    abstract fun showStateEmpty(msg: String)

    /**
     * 显示错误状态的 UI
     */
    abstract fun showStateError(isNetError: Boolean, msg: String)

    /**
     * 显示成功状态的 UI
     */
    abstract fun showStateSucceed(hasMore: Boolean)

    /**
     * 管理 LoadState 状态分发
     */
    private fun handleStateLoadState(event: SingleEvent<Pair<Int, String>>) {
        // 每个事件只分发一次
        val content = if (event.hasBeenHandled) {
            null
        } else {
            // Marked before dispatch, so any later delivery of the same event returns null and
            // does nothing.
            event.hasBeenHandled = true
            event.content
        }
        content?.let {
            // Codes 2 and 3 both reach showStateError and differ only in isNetError; 4 gives
            // hasMore true and 5 gives false; any other code is ignored.
            when (it.first) {
                BaseLoadingViewModel.LoadStateLoading -> showStateLoading(it.second)
                BaseLoadingViewModel.LoadStateEmpty -> showStateEmpty(it.second)
                BaseLoadingViewModel.LoadStateError -> showStateError(isNetError = false, it.second)
                BaseLoadingViewModel.LoadStateNetError -> showStateError(isNetError = true, it.second)
                BaseLoadingViewModel.LoadStateSucceed -> showStateSucceed(hasMore = true)
                BaseLoadingViewModel.LoadStateSucceedNoMore -> showStateSucceed(hasMore = false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, because viewModel is assigned there.
        viewModel.stateLoadState.observe(this, Observer(::handleStateLoadState))
    }

    /**
     * Left empty so subclasses need not implement initData.
     */
    override fun initData() {}
}
