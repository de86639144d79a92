/*
 * Shows whether one order has been paid and lets the user recheck it or open its details. The
 * order id comes from the launching intent, and initData runs a first silent check through
 * PaymentStateViewModel. The payCheckResult observer switches between the pending and success
 * layouts and records hasCheckedOnce and hasPaid. onResume uses those two flags to recheck
 * silently after the first result, until payment is seen. Leaving the screen either goes to
 * MainActivity or finishes with a cancelled result, chosen by an intent extra.
 */
package com.pelledor.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityPaymentStateBinding
import com.pelledor.smartbox.vm.PayCheckState
import com.pelledor.smartbox.vm.PaymentStateViewModel

class PaymentStateActivity : BaseKotlinActivity<PaymentStateViewModel, ActivityPaymentStateBinding>() {

    companion object {
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_BACK_TO_HOME = "extra_back_to_home"

        fun start(context: android.content.Context, orderId: String) = PaymentStateLauncher.start(context, orderId)
    }

    /**
     * A missing extra becomes an empty string, so the blank checks elsewhere cover both a missing
     * and an empty id.
     */
    private val orderId: String by lazy {
        intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
    }

    /**
     * Overwritten in initView from the intent; that read also defaults to true when the extra is
     * absent.
     */
    private var backToHome: Boolean = true
    private var hasPaid = false
    private var hasCheckedOnce = false

    override fun isFullScreen(): Boolean = false

    override fun isHeader(): Boolean = false

    override fun layoutId(): Int = R.layout.activity_payment_state

    override fun initData() {
        // With no id, no request is sent; the screen stays pending and shows why.
        if (orderId.isBlank()) {
            CommonUiHelper.showToast("订单ID为空")
            showPendingState("订单ID为空，无法查询支付状态。")
            return
        }
        checkStatus(silent = true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        backToHome = intent.getBooleanExtra(EXTRA_BACK_TO_HOME, true)
        mBinding.tvOrderId.text = if (orderId.isBlank()) "" else "订单ID：$orderId"

        // Each button runs its action through its click listener.
        mBinding.ivBack.setOnClickListener { handleBack() }
        mBinding.btnCheckStatus.setOnClickListener { checkStatus(silent = false) }
        mBinding.btnGoPay.setOnClickListener { openOrderDetail() }
        mBinding.btnViewOrder.setOnClickListener { openOrderDetail() }

        // Any result, paid or not, sets hasCheckedOnce and so enables the onResume rechecks. A
        // non-blank id from the result replaces the one shown, and a blank message falls back to
        // the default label.
        viewModel.payCheckResult.observe(this,
            Observer<PayCheckState> { state ->
                hasCheckedOnce = true
                if (!state.orderId.isBlank()) {
                    mBinding.tvOrderId.text = "订单ID：${state.orderId}"
                }
                if (state.paid) {
                    hasPaid = true
                    showSuccessState()
                } else {
                    showPendingState(state.message.ifBlank { "待支付" })
                }
            }
        )
        showPendingState("正在查询支付状态，请稍候。")
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * The system back key goes through the same handleBack logic as the toolbar arrow.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        handleBack()
    }

    override fun onResume() {
        super.onResume()
        // For example, if the first result is unpaid and the user returns from paying elsewhere,
        // resume sends a silent recheck. Once hasPaid is true, no further checks are made.
        if (!orderId.isBlank() && !hasPaid && hasCheckedOnce) {
            checkStatus(silent = true)
        }
    }

    private fun checkStatus(silent: Boolean) {
        if (orderId.isBlank()) {
            return
        }
        // Only a user-triggered check resets the text to the querying message; silent checks leave
        // the current state on screen until the result arrives.
        if (!silent) {
            showPendingState("正在查询支付状态，请稍候。")
        }
        viewModel.checkOrderPayStatus(orderId, silent)
    }

    private fun openOrderDetail() {
        if (orderId.isBlank()) {
            CommonUiHelper.showToast("订单ID为空")
            return
        }
        OrderActivity.launch(this, orderId, null)
    }

    private fun showPendingState(desc: String) {
        mBinding.tvStatus.text = "待支付"
        mBinding.tvStatusDesc.text = if (desc.isBlank()) {
            "请完成支付后返回本页面。"
        } else {
            desc
        }
        mBinding.btnCheckStatus.alpha = 1f
        mBinding.btnGoPay.text = "查看订单详情"
        mBinding.btnViewOrder.visibility = View.GONE
    }

    private fun showSuccessState() {
        mBinding.tvStatus.text = "支付成功"
        mBinding.tvStatusDesc.text = "订单支付已完成。"
        // The check button is only dimmed here, so it still responds to clicks after payment
        // succeeds.
        mBinding.btnCheckStatus.alpha = 0.6f
        mBinding.btnGoPay.text = "查看订单详情"
        mBinding.btnViewOrder.visibility = View.GONE
    }

    private fun handleBack() {
        if (backToHome) {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and
            // reuses that instance instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            // Reports a cancelled result to the caller, whether or not payment succeeded.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
