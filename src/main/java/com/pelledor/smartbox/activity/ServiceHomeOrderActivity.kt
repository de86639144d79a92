/*
 * Shows one elderly-care service passed in as JSON, lets the user choose a serviced person and a
 * reserve time on two child screens, change the quantity, and then places an order. initData
 * parses the service, and bindService renders the price, tags, notice and the hospital or home
 * layout, chosen by servicePlaceType. The confirm button opens a pay-method sheet whose pay button
 * runs confirmOrder, which validates the form and sends the parameters to
 * viewModel.createElderlyServiceOrder. For Alipay, the createOrderSuccess observer stores
 * pendingPayOrderId and requests payPrecreate, the payPrecreateResult observer opens a web page,
 * and paymentWebLauncher then opens PaymentStateActivity. The fields hold state shared by the
 * result launchers, the render methods and confirmOrder.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.ElderlyOrderItem
import com.pelledor.smartbox.bean.ElderlyServiceItemBean
import com.pelledor.smartbox.bean.ServicedPersonBean
import com.pelledor.smartbox.databinding.ActivityServiceHomeOrderBinding
import com.pelledor.smartbox.vm.ServiceOrderViewModel
import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Screen for placing an order for a single elderly-care service.
 */
class ServiceHomeOrderActivity : BaseKotlinActivity<ServiceOrderViewModel, ActivityServiceHomeOrderBinding>() {

    /**
     * The createOrderSuccess observer uses this choice to decide between starting a payment
     * precreate and opening the order detail directly.
     */
    enum class PayMethod {
        ALIPAY,
        WECHAT
    }

    /**
     * Stays null until servicedPeopleLauncher returns a person that parses, and confirmOrder
     * refuses to submit while it is null.
     */
    private var selectedServicedPerson: ServicedPersonBean? = null

    /**
     * This name-only bean is used when the intent carries no parsable service JSON; initData
     * replaces it.
     */
    private var selectedService: ElderlyServiceItemBean = ElderlyServiceItemBean(name = "服务")
    /**
     * initData puts only the selected service in this list, so renderServiceTags draws a single
     * tag, and isSameService marks that tag as selected.
     */
    private var serviceOptions: List<ElderlyServiceItemBean> = emptyList()

    /**
     * Kept at 1 or more by the decrease guard and by coerceAtLeast in renderQuantity, renderPrice
     * and confirmOrder.
     */
    private var quantity: Int = 1
    /**
     * Stays empty until BookTimeActivity returns; when a service needs no reserve time,
     * confirmOrder fills the empty value with the current date.
     */
    private var selectedReserveDate: String = ""
    private var selectedReserveTime: String = ""
    private var selectedPayMethod: PayMethod = PayMethod.ALIPAY
    /**
     * Set only on the Alipay path after an order is created; both the payPrecreateResult observer
     * and paymentWebLauncher do nothing while it is blank.
     */
    private var pendingPayOrderId: String = ""

    /**
     * The result is ignored unless it is RESULT_OK and both extras are non-blank, so a partial
     * result keeps the previous choice.
     */
    private val bookTimeLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != android.app.Activity.RESULT_OK) return@registerForActivityResult
        val date = result.data?.getStringExtra("extra_selected_date").orEmpty()
        val time = result.data?.getStringExtra("extra_selected_time").orEmpty()
        if (date.isBlank() || time.isBlank()) return@registerForActivityResult
        selectedReserveDate = date
        selectedReserveTime = time
        setReserveTimeSelected(date, time)
    }

    private val servicedPeopleLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != android.app.Activity.RESULT_OK) return@registerForActivityResult
        val personJson = result.data?.getStringExtra("extra_selected_person_json").orEmpty()
        try {
            // Gson returns null for an empty extra, and a malformed extra is caught below; either
            // way the selection is cleared and the button shows the add prompt again.
            selectedServicedPerson = Gson().fromJson(personJson, ServicedPersonBean::class.java)
        } catch (_: Throwable) {
            selectedServicedPerson = null
        }
        renderSelectedServicedPerson()
    }

    /**
     * The result code is not checked, so returning from the payment page by any route opens the
     * payment state screen for the stored order id.
     */
    private val paymentWebLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        if (pendingPayOrderId.isBlank()) return@registerForActivityResult
        PaymentStateActivity.start(this, pendingPayOrderId)
    }

    override fun layoutId(): Int = R.layout.activity_service_home_order

    override fun isFullScreen(): Boolean = false

    override fun isHeader(): Boolean = false

    override fun setStatusBar() {
        // Dark status-bar icons on a white bar, with the content laid out below the system bars.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initData() {
        // A missing extra or unparsable JSON yields null, and the elvis fallback then gives a
        // generic bean, so selectedService is never left from a failed parse.
        var service = try {
            Gson().fromJson(intent.getStringExtra(EXTRA_SERVICE_JSON), ElderlyServiceItemBean::class.java)
        } catch (_: Throwable) {
            null
        } ?: ElderlyServiceItemBean(name = "服务")
        selectedService = service
        serviceOptions = listOf(service)

        bindService(selectedService)
        // Runs after bindService so the quantity text and the fade of the decrease button match
        // the starting quantity of 1.
        renderQuantity()
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindAgreementLink()
        bindDetailAddressRequiredHint()
        bindRequiredMarks()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvReserveTime.setOnClickListener {
            // Services that need no reserve time ignore the tap, and their row shows the
            // no-selection placeholder instead.
            if (!selectedService.needReserveTime) return@setOnClickListener
            bookTimeLauncher.launch(Intent(this, BookTimeActivity::class.java))
        }
        mBinding.btnAddCareUser.setOnClickListener {
            servicedPeopleLauncher.launch(Intent(this, ServicedPeopleListActivity::class.java))
        }
        mBinding.btnDecrease.setOnClickListener {
            // Tapping decrease at 1 does nothing, so the quantity never drops below 1.
            if (quantity > 1) {
                quantity -= 1
                renderQuantity()
            }
        }
        mBinding.btnIncrease.setOnClickListener {
            quantity += 1
            renderQuantity()
        }
        // This button only opens the pay-method sheet; the order is created from the sheet's pay
        // button through confirmOrder.
        mBinding.btnConfirmOrder.setOnClickListener { showPayMethodDialog() }
        viewModel.createOrderSuccess.observe(this) { orderId ->
            if (orderId.isBlank()) {
                CommonUiHelper.showToast("订单ID为空，无法发起支付")
                return@observe
            }
            // Only the Alipay path stores the id, which the precreate observer and
            // paymentWebLauncher later read.
            if (selectedPayMethod == PayMethod.ALIPAY) {
                pendingPayOrderId = orderId
                viewModel.payPrecreate(orderId)
            } else {
                openOrderDetail(orderId)
            }
        }
        viewModel.payPrecreateResult.observe(this) { data ->
            if (pendingPayOrderId.isBlank()) {
                CommonUiHelper.showToast("订单ID为空，无法发起支付")
                return@observe
            }
            // An empty redirect payload means there is nothing to load, so the user gets a toast
            // and no web page opens.
            if (data.pageRedirectionData.isBlank()) {
                CommonUiHelper.showToast("拉起支付失败")
                return@observe
            }
            // The payload is handed to WebViewActivity as HTML, and paymentWebLauncher waits for
            // that page to return.
            val intent = WebViewActivity.createHtmlIntent(this, data.pageRedirectionData)
            paymentWebLauncher.launch(intent)
        }
    }

    private fun bindService(service: ElderlyServiceItemBean) {
        selectedService = service
        // Compared ignoring case, so "Hospital" and "HOSPITAL" both select the hospital layout.
        val isHospitalService = service.servicePlaceType.equals("hospital", ignoreCase = true)
        val serviceAddress = intent.getStringExtra(EXTRA_SERVICE_ADDRESS).orEmpty()
        val intentHospitalName = intent.getStringExtra(EXTRA_HOSPITAL_NAME).orEmpty()
        // With no hospital-name extra, the service address stands in as the hospital name.
        val hospitalName = if (intentHospitalName.isBlank()) serviceAddress else intentHospitalName

        mBinding.tvServiceName.text = service.name.ifBlank { "服务" }
        renderPrice()
        mBinding.tvDuration.text = "服务时长  ${displayServiceDuration(service)}"
        setReserveTimePlaceholder(service.needReserveTime)
        renderServiceTags(isHospitalService)
        renderModeViews(isHospitalService, serviceAddress, hospitalName)
        renderNotice(service)
    }

    private fun bindAgreementLink() {
        val text = "我已认真阅读预约相关《服务条款同意书》"
        val linkTarget = "《服务条款同意书》"
        val start = text.indexOf(linkTarget)
        // If the link text is not found, the checkbox shows plain text with no clickable part.
        if (start < 0) {
            mBinding.cbAgreement.text = text
            return
        }
        val spannable = SpannableString(text)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            },
            start,
            start + linkTarget.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.cbAgreement.text = spannable
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // stops a colored box from showing when the link is pressed.
        mBinding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        mBinding.cbAgreement.highlightColor = android.graphics.Color.TRANSPARENT
    }

    private fun bindDetailAddressRequiredHint() {
        val prefix = "*详细地址："
        val spannable = SpannableString(prefix)
        // The span covers index 0 to 1, which colors only the leading asterisk red.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#E53935")),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvDetailAddressLabel.text = spannable
        mBinding.etDetailAddress.hint = "请输入详细地址"
    }

    private fun bindRequiredMarks() {
        mBinding.tvCareUserTitle.text = buildRequiredText("选择被服务人")
        // The placeholder is only redrawn while no date and time are chosen, so a choice already
        // made is not overwritten.
        if (selectedReserveDate.isBlank() || selectedReserveTime.isBlank()) {
            setReserveTimePlaceholder(selectedService.needReserveTime)
        }
    }

    private fun renderModeViews(
        isHospitalService: Boolean,
        serviceAddress: String,
        hospitalName: String
    ) {
        // A hospital service shows the hospital card, department field and product intro and hides
        // the detail-address field; a home service shows the reverse.
        mBinding.layoutHospitalInfo.visibility = if (isHospitalService) View.VISIBLE else View.GONE
        mBinding.tvCareUserTitle.visibility = View.VISIBLE
        mBinding.btnAddCareUser.visibility = View.VISIBLE
        mBinding.dividerCareUser.visibility = View.VISIBLE
        mBinding.tvHospitalInForm.visibility = View.GONE
        mBinding.dividerAfterHospital.visibility = View.GONE
        mBinding.etDepartment.visibility = if (isHospitalService) View.VISIBLE else View.GONE
        mBinding.tvProductIntro.visibility = if (isHospitalService) View.VISIBLE else View.GONE
        mBinding.etDetailAddress.visibility = if (isHospitalService) View.GONE else View.VISIBLE
        mBinding.dividerAfterDetail.visibility = if (isHospitalService) View.GONE else View.VISIBLE

        if (isHospitalService) {
            renderHospitalCover(intent.getStringExtra(EXTRA_HOSPITAL_COVER_URL).orEmpty())
            mBinding.tvHospitalName.text = if (hospitalName.isBlank()) "医院名称" else hospitalName
            mBinding.tvHospitalAddress.text = if (serviceAddress.isBlank()) "医院地址" else serviceAddress
            mBinding.tvServiceAddress.text = "医院：${hospitalName.ifBlank { "请选择医院" }}"
        } else {
            // Only the address from the intent is shown here; confirmOrder appends the typed
            // detail address when it submits.
            mBinding.tvServiceAddress.text = "服务地址：$serviceAddress"
        }
    }

    private fun renderServiceTags(isHospitalService: Boolean) {
        mBinding.layoutTags.removeAllViews()
        serviceOptions.forEachIndexed { index, item ->
            val selected = isSameService(item, selectedService)
            val tag = TextView(this).apply {
                text = item.name.ifBlank { "服务" }
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                // Hospital services use a 112dp minimum tag width, and other services use 120dp.
                minWidth = dpToPx(if (isHospitalService) 112 else 120)
                setPadding(dpToPx(18), 0, dpToPx(18), 0)
                textSize = 14f
                setTextColor(Color.parseColor(if (selected) "#FFFFFF" else "#777777"))
                background = ContextCompat.getDrawable(
                    this@ServiceHomeOrderActivity,
                    if (selected) R.drawable.bg_order_orange_gradient else R.drawable.bg_address_select_card
                )
                isClickable = false
            }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // The last tag gets no end margin, so the row has no trailing gap.
                marginEnd = if (index == serviceOptions.lastIndex) 0 else dpToPx(12)
            }
            mBinding.layoutTags.addView(tag, params)
        }
    }

    // Services without ids are told apart by name.
    private fun isSameService(first: ElderlyServiceItemBean, second: ElderlyServiceItemBean): Boolean {
        // When only one id is blank, the ids are compared and differ, so for example "" against
        // "7" returns false even if the names match.
        return if (first.id.isBlank() && second.id.isBlank()) first.name == second.name else first.id == second.id
    }

    private fun renderNotice(service: ElderlyServiceItemBean) {
        val notice = service.notice.trim()
        // A blank notice falls back to "0", the same fallback that displayServiceDuration uses.
        mBinding.tvNotice.text = "*注：\n${notice.ifBlank { "0" }}"
    }

    private fun displayServiceDuration(service: ElderlyServiceItemBean): String {
        val raw = service.serviceDuration.trim()
        return raw.ifBlank { "0" }
    }

    private fun renderHospitalCover(coverUrl: String) {
        // The cover is drawn as this view's background, so its text is cleared first.
        mBinding.ivHospital.text = ""
        if (coverUrl.isBlank()) {
            mBinding.ivHospital.setBackgroundResource(R.drawable.default_pic)
            return
        }
        // Each Glide callback writes its drawable into the background: the placeholder while
        // loading or cleared, the error image on failure and the loaded image on success.
        val target = object : CustomTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                mBinding.ivHospital.background = errorDrawable
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                mBinding.ivHospital.background = placeholder
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                mBinding.ivHospital.background = resource
            }
        }
        Glide.with(this)
            .load(coverUrl)
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .into(target)
    }

    private fun renderSelectedServicedPerson() {
        val person = selectedServicedPerson
        // A null person shows the add prompt; otherwise the button shows the display name and the
        // phone, or a phone prompt when the phone is blank.
        mBinding.btnAddCareUser.text = if (person == null) {
            "+  添加被服务人信息"
        } else {
            "${person.displayName}  ${person.displayPhone.ifBlank { "请选择联系电话" }}"
        }
    }

    private fun setReserveTimePlaceholder(needReserveTime: Boolean) {
        // The run of spaces pushes the value toward the right of the row, and buildRequiredText
        // adds the red asterisk.
        val text = if (needReserveTime) {
            "服务时间：                        请选择服务时间  >"
        } else {
            "服务时间：                        无需选择"
        }
        mBinding.tvReserveTime.text = buildRequiredText(text)
    }

    private fun setReserveTimeSelected(date: String, time: String) {
        mBinding.tvReserveTime.text = buildRequiredText("服务时间：                        $date $time  >")
    }

    private fun renderQuantity() {
        quantity = quantity.coerceAtLeast(1)
        mBinding.tvQuantity.text = quantity.toString()
        // At quantity 1 the decrease button fades to 0.45 alpha, because tapping it there has no
        // effect.
        mBinding.btnDecrease.alpha = if (quantity > 1) 1f else 0.45f
        renderPrice()
    }

    private fun renderPrice() {
        val safeQuantity = quantity.coerceAtLeast(1)
        // Total is the unit price times the quantity, for example 99.9 × 3 = 299.7, which is shown
        // as "¥299.70".
        val total = getUnitPrice(selectedService).multiply(BigDecimal(safeQuantity))
        // The label switches to a total caption once the quantity is above 1, and shows a
        // unit-price caption otherwise.
        mBinding.tvPriceLabel.text = if (quantity > 1) "合计：" else "单价："
        mBinding.tvPrice.text = "¥${formatPrice(total)}"
    }

    private fun getUnitPrice(service: ElderlyServiceItemBean): BigDecimal {
        // A positive numeric price wins; otherwise priceText is parsed after removing "¥" and
        // commas, so "¥1,280.5" becomes 1280.5 and any unparsable text becomes zero.
        if (service.price > 0.0) return BigDecimal.valueOf(service.price)
        val cleaned = service.priceText.replace("¥", "").replace(",", "").trim()
        return cleaned.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    private fun formatPrice(value: BigDecimal): String {
        // Rounds half up to two places, so 12.345 becomes "12.35"; toPlainString avoids exponent
        // notation.
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    private fun confirmOrder() {
        quantity = quantity.coerceAtLeast(1)
        val isHospitalService = selectedService.servicePlaceType.equals("hospital", ignoreCase = true)
        // Checks run in order: agreement, then serviced person, then reserve time, then detail
        // address. The first one that fails shows a toast and stops the submission.
        if (!mBinding.cbAgreement.isChecked) {
            CommonUiHelper.showToast("请先阅读并同意服务条款")
            return
        }
        if (selectedServicedPerson == null) {
            CommonUiHelper.showToast("请选择被服务人")
            return
        }
        val reserveDate = selectedReserveDate
        val reserveTime = selectedReserveTime
        // Services without a reserve time fall back to the current date and time below.
        if (selectedService.needReserveTime && (reserveDate.isBlank() || reserveTime.isBlank())) {
            CommonUiHelper.showToast("请选择服务时间")
            return
        }

        val serviceAddress = intent.getStringExtra(EXTRA_SERVICE_ADDRESS).orEmpty()
        val hospitalId = intent.getStringExtra(EXTRA_HOSPITAL_ID).orEmpty()
        val detailAddress = mBinding.etDetailAddress.text?.toString()?.trim().orEmpty()
        // The detail address is required only for home services, because the hospital layout hides
        // that field.
        if (!isHospitalService && detailAddress.isBlank()) {
            CommonUiHelper.showToast("请填写详细地址")
            return
        }
        val remark = mBinding.etRemark.text?.toString()?.trim().orEmpty()
        val person = selectedServicedPerson
        // These fallbacks only take effect for services without a required reserve time, since the
        // check above rejects blanks otherwise.
        val date = reserveDate.ifBlank { todayDate() }
        val time = reserveTime.ifBlank { currentTime() }
        val finalServiceAddress = if (isHospitalService) {
            serviceAddress
        } else {
            // Blank parts are dropped before joining, so a blank intent address and "Room 3"
            // produce just "Room 3".
            listOf(serviceAddress, detailAddress)
                .filter { !it.isBlank() }
                .joinToString(" ")
        }

        // linkedMapOf keeps insertion order, so "num" added afterwards ends up as the last entry;
        // hospitalId is sent blank for home services.
        val params = linkedMapOf(
            "serviceId" to selectedService.id,
            "serviceAddress" to finalServiceAddress,
            "reserveTime" to "$date ${normalizeTimeWithSecond(time)}",
            "serviceUserId" to (person?.id ?: ""),
            "hospitalId" to if (isHospitalService) hospitalId else "",
            "storeId" to "",
            "contactName" to person?.displayName.orEmpty(),
            "contactPhone" to (person?.displayPhone ?: ""),
            "remark" to remark
        )
        params["num"] = quantity.toString()
        viewModel.createElderlyServiceOrder(params)
    }

    private fun normalizeTimeWithSecond(time: String): String {
        // Already in HH:mm:ss form, so it is kept as is.
        if (Pattern.compile("^\\d{2}:\\d{2}:\\d{2}$").matcher(time).matches()) return time
        // "09:30" becomes "09:30:00".
        if (Pattern.compile("^\\d{2}:\\d{2}$").matcher(time).matches()) return "$time:00"
        // Any other shape, such as "9:30", is replaced by the current time with ":00" seconds.
        return "${currentTime()}:00"
    }

    /**
     * Locale.CHINA fixes the output format of the date and time used as reserve-time fallbacks.
     */
    private fun todayDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    private fun currentTime(): String = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date())

    private fun showPayMethodDialog() {
        val dialog = BottomSheetDialog(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_method, null, false)
        dialog.setContentView(contentView)

        // findViewById returns null for an id missing from dialog_pay_method, and the !! turns
        // that into an immediate exception.
        val itemAlipay: LinearLayout = contentView.findViewById(R.id.itemAlipay)!!
        val itemWechat: LinearLayout = contentView.findViewById(R.id.itemWechat)!!
        val ivAlipayChecked: ImageView = contentView.findViewById(R.id.ivAlipayChecked)!!
        val ivWechatChecked: ImageView = contentView.findViewById(R.id.ivWechatChecked)!!
        val btnPayNow: TextView = contentView.findViewById(R.id.btnPayNow)!!

        // Each time the sheet opens, the choice resets to Alipay and the WeChat row is hidden, so
        // Alipay is the only choice the user can reach.
        selectedPayMethod = PayMethod.ALIPAY
        itemWechat.visibility = View.GONE
        refreshChecked(ivAlipayChecked, ivWechatChecked)

        itemAlipay.setOnClickListener {
            selectedPayMethod = PayMethod.ALIPAY
            refreshChecked(ivAlipayChecked, ivWechatChecked)
        }
        btnPayNow.setOnClickListener {
            // The WECHAT branch shows a toast and leaves the sheet open.
            if (selectedPayMethod == PayMethod.WECHAT) {
                CommonUiHelper.showToast("该功能未开放")
            } else {
                // The sheet is dismissed before validation, so a failed check shows its toast
                // after the sheet closes and the user has to reopen it.
                dialog.dismiss()
                confirmOrder()
            }
        }
        dialog.show()
    }

    private fun refreshChecked(ivAlipay: ImageView, ivWechat: ImageView) {
        // The two check images are always set to opposite states from the one selectedPayMethod
        // value.
        val isAlipay = selectedPayMethod == PayMethod.ALIPAY
        ivAlipay.setImageResource(
            if (isAlipay) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
        )
        ivWechat.setImageResource(
            if (isAlipay) android.R.drawable.checkbox_off_background else android.R.drawable.checkbox_on_background
        )
    }

    private fun openOrderDetail(orderId: String) {
        val address = intent.getStringExtra(EXTRA_SERVICE_ADDRESS).orEmpty()
        // With no chosen date and time the detail gets an empty reserve time, even though
        // confirmOrder sent the current time to the server.
        val time = if (!selectedReserveDate.isBlank() && !selectedReserveTime.isBlank()) {
            "$selectedReserveDate ${normalizeTimeWithSecond(selectedReserveTime)}"
        } else {
            ""
        }
        // Built from local screen state rather than from a server response, so the order number
        // and the id are both the new order id.
        val order = ElderlyOrderItem(
            orderNo = orderId,
            dtoId = orderId,
            status = "待支付",
            serviceName = selectedService.name,
            reserveTime = time,
            serviceAddress = address,
            unitPrice = getUnitPrice(selectedService).toDouble(),
            quantity = quantity.coerceAtLeast(1)
        )
        OrderActivity.launch(this, orderId, order)
    }

    /**
     * Rounds to the nearest pixel, for example 18dp at density 2.625 gives 47.25 + 0.5, which
     * truncates to 47.
     */
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Only the prefixed asterisk is colored red; the rest keeps the view's text color.
     */
    private fun buildRequiredText(text: String): SpannableString {
        val requiredPrefix = "*"
        return SpannableString("$requiredPrefix$text").also { spannable ->
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#E53935")),
                0,
                requiredPrefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    companion object {
        /**
         * These keys must match the getStringExtra calls in the activity, or the screen falls back
         * to its placeholders.
         */
        private const val EXTRA_SERVICE_JSON = "extra_service_json"
        private const val EXTRA_SERVICE_LIST_JSON = "extra_service_list_json"
        private const val EXTRA_SERVICE_ADDRESS = "extra_service_address"
        private const val EXTRA_HOSPITAL_NAME = "extra_hospital_name"
        private const val EXTRA_HOSPITAL_ID = "extra_hospital_id"
        private const val EXTRA_HOSPITAL_COVER_URL = "extra_hospital_cover_url"

        /**
         * The optional hospital arguments default to empty strings, which the screen treats as
         * absent and replaces with placeholder text.
         */
        fun start(
            context: android.content.Context, serviceJson: String, serviceAddress: String,
            hospitalName: String = "", hospitalCoverUrl: String = "", hospitalId: String = ""
        ) = ServiceHomeOrderCompanion.start(
            ServiceHomeOrderCompanion(), context, serviceJson, serviceAddress, hospitalName, hospitalCoverUrl, hospitalId, 32
        )
    }
}
