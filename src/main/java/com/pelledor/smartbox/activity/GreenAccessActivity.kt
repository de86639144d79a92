/*
 * Requests an auto-login link from GreenAccessViewModel and opens it in WebViewActivity once
 * autoLoginUrl publishes it. The request combines values stored in KVUtil with fixed profile
 * fields. The back button returns to MainActivity instead of just finishing.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.os.Bundle
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityGreenAccessBinding
import com.pelledor.smartbox.vm.GreenAccessViewModel
import com.fy.baselibrary.utils.KVUtil

/**
 * 绿色通道页。
 *
 * 1. 触发自动登录链接获取；
 * 2. 在链接就绪后跳入 WebView。
 */
class GreenAccessActivity : BaseKotlinActivity<GreenAccessViewModel, ActivityGreenAccessBinding>() {

    companion object {}

    override fun layoutId(): Int = R.layout.activity_green_access

    override fun isFullScreen(): Boolean = true

    override fun isHeader(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // Posted so it runs after layout, raising the back button and title above the full-screen
        // content.
        mBinding.ivBack.post {
            mBinding.ivBack.bringToFront()
            mBinding.tvTitle.bringToFront()
        }
        mBinding.ivBack.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the
                // activities above it, rather than stacking a new copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            finish()
        }

        mBinding.btnEnterGreenAccess.setOnClickListener {
            // A null from KVUtil becomes an empty string, so the request is still sent with a
            // blank id or phone.
            val deviceCode = KVUtil.getKVSaveStr("deviceCode") ?: ""
            val contactName = KVUtil.getKVSaveStr("phone") ?: ""
            viewModel.getJdLvtongAutoLoginUrl(
                userId = deviceCode,
                userName = "绿通用户",
                phoneNum = contactName,
                sex = "1",
                birthday = "2026-01-01",
                age = "18",
                serviceBegin = "2026-04-09 10:00:00",
                serviceEnd = "2026-04-09 10:00:00"
            )
        }
    }

    override fun initData() {
        viewModel.autoLoginUrl.observe(this) {
            // A null or empty URL is ignored, so a failed request opens nothing.
            if (it.isNullOrEmpty()) return@observe
            WebViewActivity.startWebView(this, "0", it)
        }
    }
}
