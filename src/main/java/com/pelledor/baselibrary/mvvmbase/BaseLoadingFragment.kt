/*
 * Does the same load-state dispatch as BaseLoadingActivity, but for a fragment. The observer is
 * registered in the subscribeEvent override. Each SingleEvent is flagged handled before dispatch,
 * so a value delivered again runs its hook only once.
 */
package com.pelledor.baselibrary.mvvmbase

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.ixririo.pray.baselibrary.base.mvvmbase.BaseKotlinFragment
import com.pelledor.baselibrary.common.SingleEvent

/**
 * <pre>
 *     Description: BaseLoadingFragment
 * </pre>
 */
abstract class BaseLoadingFragment<VM : BaseLoadingViewModel, VDB : ViewDataBinding> : BaseKotlinFragment<VM, VDB>() {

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
            // Setting the flag first makes repeated deliveries of this event yield null.
            event.hasBeenHandled = true
            event.content
        }
        content?.let {
            // Codes 2 and 3 both call showStateError and differ only in isNetError; 4 and 5 choose
            // hasMore true or false; unknown codes do nothing.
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

    override fun subscribeEvent() {
        // The fragment itself is the lifecycle owner of this observer.
        viewModel.stateLoadState.observe(this, Observer(::handleStateLoadState))
    }

}
