/*
 * Shows one order's detail and lets the user pay or cancel it while it is unpaid. The starting
 * data comes from intent extras, is drawn at once and is then replaced by the server copy through
 * viewModel.getOrderDetail, whose result goes back through render. Paying shows a bottom sheet,
 * asks the view model to precreate a payment, and opens the returned page in WebViewActivity; when
 * that page returns, or a cancel succeeds, the detail is loaded again. Every later action reads
 * orderId and the order last stored by render, so initData must run before any button is used.
 */
package com.pelledor.smartbox.activity

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.ElderlyOrderItem
import com.pelledor.smartbox.databinding.ActivityOrderBinding
import com.pelledor.smartbox.vm.OrderViewModel
import java.text.DecimalFormat

/**
 * 订单详情页：展示订单，待支付时可支付（支付宝页面）或取消。
 */
class OrderActivity : BaseKotlinActivity<OrderViewModel, ActivityOrderBinding>() {

    /**
     * Always two decimals, so 12.5 is shown as "12.50" and 3 as "3.00".
     */
    private val priceFormat = DecimalFormat("0.00")
    /**
     * Most recent order drawn; copy and cancel read their numbers from it.
     */
    private var order: ElderlyOrderItem? = null
    /**
     * Id used for detail loading and payment; filled in initData.
     */
    private var orderId: String = ""
    /**
     * When true, leaving the page also brings MainActivity back to the front.
     */
    private var backToHome: Boolean = false

    /**
     * Whatever the payment page returns, the detail is loaded again so the shown status follows
     * the server.
     */
    private val paymentWebLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.getOrderDetail(orderId)
    }

    override fun layoutId(): Int = R.layout.activity_order

    override fun isFullScreen(): Boolean = false

    override fun isHeader(): Boolean = false

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Observers are registered here so that results from requests started in initData reach
     * render.
     */
    override fun initView(savedInstanceState: Bundle?) {
        backToHome = intent.getBooleanExtra(EXTRA_BACK_TO_HOME, false)
        mBinding.tvTitle.text = "订单详情"
        mBinding.ivBack.setOnClickListener(OrderClickListener(this, 0))
        mBinding.tvCopyOrderNo.setOnClickListener(OrderClickListener(this, 1))
        mBinding.btnPay.setOnClickListener(OrderClickListener(this, 2))
        mBinding.btnCancelOrder.setOnClickListener(OrderClickListener(this, 3))

        viewModel.orderDetailResult.observe(this) { render(it) }
        // A blank pageRedirectionData means there is no payment page to open, so only a toast is
        // shown.
        viewModel.payPrecreateResult.observe(this) { data ->
            if (data.pageRedirectionData.isBlank()) {
                CommonUiHelper.showToast("拉起支付失败")
                return@observe
            }
            paymentWebLauncher.launch(WebViewActivity.createHtmlIntent(this, data.pageRedirectionData))
        }
        viewModel.cancelOrderSuccess.observe(this) { success ->
            if (success) viewModel.getOrderDetail(orderId)
        }
    }

    override fun initData() {
        // The list passes the order as JSON; it is shown at once and then refreshed from the server.
        order = runCatching {
            // runCatching turns malformed JSON into a null order; Gson also returns null when the
            // extra is missing.
            Gson().fromJson(intent.getStringExtra(EXTRA_ORDER_JSON), ElderlyOrderItem::class.java)
        }.getOrNull()
        // Id precedence: the explicit extra, then the order's dtoId, then its id; for example, no
        // extra, a blank dtoId and id "A1" give "A1".
        orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
            .ifBlank { order?.dtoId.orEmpty().ifBlank { order?.id.orEmpty() } }
        order?.let { render(it) }
        viewModel.getOrderDetail(orderId)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        onBack()
    }

    /**
     * Stores item as the current order, so copy and cancel act on what was last drawn.
     */
    private fun render(item: ElderlyOrderItem) {
        order = item
        mBinding.tvServiceName.text = item.serviceName.ifBlank { "服务" }
        mBinding.tvStatus.text = item.status
        // Before the server answers, a blank order number falls back to the request id.
        mBinding.tvOrderNo.text = "订单编号：${item.orderNo.ifBlank { orderId }}"
        mBinding.tvReserveTime.text = "预约时间：${item.reserveTime}"
        mBinding.tvServiceAddress.text = "服务地址：${item.serviceAddress}"
        mBinding.tvOrderContact.text = "联系人：${item.contactName}  ${item.contactPhone}"
        mBinding.tvServiceStaffName.text = "服务人员：${item.serviceStaffName.ifBlank { "待分配" }}"
        mBinding.tvServiceStaffPhone.text = "联系电话：${item.serviceStaffPhone}"
        val unitPrice = "¥${priceFormat.format(item.unitPrice)}"
        val totalPrice = "¥${priceFormat.format(item.getTotalPrice())}"
        mBinding.tvUnitPrice.text = unitPrice
        mBinding.tvQuantity.text = "x${item.quantity}"
        mBinding.tvTotalPrice.text = totalPrice
        mBinding.tvBottomUnitPrice.text = "单价：$unitPrice"
        mBinding.tvBottomTotalPrice.text = "合计：$totalPrice"
        Glide.with(mBinding.ivServiceCover)
            .load(item.coverUrl)
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .centerCrop()
            .into(mBinding.ivServiceCover)
        // Only an unpaid order (status 1) can be paid or cancelled.
        val payable = item.canPay && item.statusCode == 1
        val cancellable = item.canCancel && item.statusCode == 1
        mBinding.btnPay.visibility = if (payable) View.VISIBLE else View.GONE
        mBinding.btnCancelOrder.visibility = if (cancellable) View.VISIBLE else View.GONE
        // The bottom bar is hidden only when neither button is shown.
        mBinding.layoutBottomBar.visibility = if (payable || cancellable) View.VISIBLE else View.GONE
    }

    /**
     * Shared by the back arrow and the system back key.
     */
    private fun onBack() {
        if (backToHome) {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instead of stacking a
            // new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        finish()
    }

    private fun copyOrderNo() {
        val orderNo = order?.orderNo.orEmpty().ifBlank { orderId }
        // Nothing is copied when both the order number and orderId are blank.
        if (orderNo.isBlank()) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("orderNo", orderNo))
        CommonUiHelper.showToast("订单编号已复制")
    }

    private fun showPayDialog() {
        val dialog = BottomSheetDialog(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_method, null, false)
        dialog.setContentView(contentView)
        // Alipay is the only method offered.
        contentView.findViewById<View>(R.id.itemWechat)?.visibility = View.GONE
        // The dialog is passed on so the handler can dismiss it before the payment request.
        contentView.findViewById<TextView>(R.id.btnPayNow)?.setOnClickListener { onPayDialogClick(this, dialog, it) }
        dialog.show()
    }

    private fun confirmCancel() {
        // Cancelling prefers the order's dtoId, while payment always uses orderId.
        val cancelId = order?.dtoId.orEmpty().ifBlank { orderId }
        AlertDialog.Builder(this)
            .setTitle("取消订单")
            .setMessage("确定取消该订单吗？")
            .setNegativeButton("再想想", null)
            .setPositiveButton("取消订单") { _, _ -> viewModel.cancelOrder(cancelId) }
            .show()
    }

    companion object {
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_ORDER_JSON = "extra_order_json"
        private const val EXTRA_BACK_TO_HOME = "extra_back_to_home"

        /**
         * Delegates to OrderLauncher, which is expected to fill the extras read in initView and
         * initData.
         */
        fun launch(context: Context, orderId: String, order: ElderlyOrderItem?) =
            OrderLauncher.launch(context, orderId, order)

        // Button handlers, reached through OrderClickListener (kinds 0..3) and the pay dialog.
        @JvmStatic
        fun onBackClick(activity: OrderActivity, view: View) = activity.onBack()

        @JvmStatic
        fun onCopyOrderNoClick(activity: OrderActivity, view: View) = activity.copyOrderNo()

        @JvmStatic
        fun onPayClick(activity: OrderActivity, view: View) = activity.showPayDialog()

        @JvmStatic
        fun onCancelClick(activity: OrderActivity, view: View) = activity.confirmCancel()

        @JvmStatic
        fun onPayDialogClick(activity: OrderActivity, dialog: BottomSheetDialog, view: View) {
            dialog.dismiss()
            // The payment id is orderId, not the dtoId that cancelling uses.
            activity.viewModel.payPrecreate(activity.orderId)
        }
    }
}
