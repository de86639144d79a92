/*
 * A home tab that wires its image buttons to diagnosis categories, green access, customer service,
 * the mall web page and smart-device scanning, and fills the top and bottom banners from view
 * model LiveData. initData asks the view model for banners and reacts to each published app
 * version by running an update check off the main thread. The smart-device button first checks
 * permissions: Bluetooth scan and connect on newer systems, location on older ones. If any is
 * missing, it shows a tip and requests them through ConferenceStreamCallback, without opening the
 * scan screen. If none is missing, it starts SmartScanActivity.
 */
package com.pelledor.smartbox.fragment

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelledor.baselibrary.mvvmbase.BaseLoadingFragment
import com.pelledor.smartbox.R
import com.pelledor.smartbox.activity.ConferenceStreamCallback
import com.pelledor.smartbox.activity.CallServiceCentreActivity
import com.pelledor.smartbox.activity.FullProcessDiagnosisActivity
import com.pelledor.smartbox.activity.GreenAccessActivity
import com.pelledor.smartbox.activity.SmartScanActivity
import com.pelledor.smartbox.activity.WebViewActivity
import com.pelledor.smartbox.databinding.FragmentAccompanyBinding
import com.pelledor.smartbox.vm.AccompanyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.PermissionRequester
import app.ui2.TipPopupHelper
import update.AppUpdateHelper

class AccompanyFragment : BaseLoadingFragment<AccompanyViewModel, FragmentAccompanyBinding>() {

    /**
     * Created on the first smart-device tap and reused on later taps.
     */
    private var permissionVerfiy: PermissionRequester? = null

    private fun openBluetoothRing() {
        // 检查必要权限
        if (permissionVerfiy == null) {
            permissionVerfiy = PermissionRequester(activity)
        }
        // The spread passes the array as varargs. Because of the == true comparison, a null result
        // counts as nothing missing, so the scan screen opens.
        if (permissionVerfiy?.hasMissingPermission(*getRingPermissions()) == true) {
            TipPopupHelper.showTip(activity,"权限说明：连接智能设备需要蓝牙与定位相关权限，以保证设备扫描与连接正常进行")
            permissionVerfiy?.requestPermissions(
                ConferenceStreamCallback(
                    this@AccompanyFragment, 3
                ), false, *getRingPermissions()
            )
            // Returning here means the scan screen does not open on this tap. The user must tap
            // again after granting.
            return
        }

        activity?.let{ it.startActivity(Intent(it, SmartScanActivity::class.java)) }
    }

    private fun getRingPermissions(): Array<String> {
        // From Android 12 (S), Bluetooth scanning and connecting need their own runtime
        // permissions. Before that, Bluetooth scanning needs location permission instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    private fun openSmartRingPage() {
        context?.let {
            WebViewActivity.startWebView(it, "1", "https://www.vendor.example/claim.html")
        }
    }

    override fun initData() {
        viewModel.getHomeBanners()
        // Each emitted version bean starts a fresh coroutine, so repeated emissions run repeated
        // checks.
        viewModel.appVersionBean.observe(this) { bean ->
            lifecycleScope.launch(Dispatchers.IO) {
                val serverVersion = bean.versionCode
                // A null or empty version code skips the check entirely, so the "already latest"
                // toast does not appear.
                if (serverVersion.isNullOrEmpty()) return@launch

                AppUpdateHelper.checkVersion(activity, serverVersion, bean.downloadUrl) {
                    // The callback may run off the main thread, so the toast is posted back to the
                    // UI thread.
                    activity?.runOnUiThread {
                        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 广告 banner 默认隐藏，接口返回非空时再显示。
        mBinding?.cvBottomBanner?.visibility = View.GONE

        // These three service icons open the same diagnosis screen and differ only in the category
        // id string passed.
        mBinding?.ivYlfw?.setOnClickListener {
            context?.let {
                FullProcessDiagnosisActivity.startWithCategoryId(it, "100")
            }
        }
        mBinding?.ivJzfw?.setOnClickListener {
            context?.let {
                FullProcessDiagnosisActivity.startWithCategoryId(it, "200")
            }
        }
        mBinding?.ivHlfw?.setOnClickListener {
            context?.let {
                FullProcessDiagnosisActivity.startWithCategoryId(it, "300")
            }
        }
        mBinding?.ivJdlt?.setOnClickListener {
            context?.let {
                it.startActivity(Intent(it, GreenAccessActivity::class.java))
            }
        }
        mBinding?.ivBottomBanner?.setOnClickListener {
            openSmartRingPage()
        }

        mBinding?.layoutBottom?.ivSmartDevice?.setOnClickListener {
            openBluetoothRing()
        }
        // 打开客服中心
        mBinding?.layoutBottom?.ivIntroduce?.setOnClickListener {
            activity?.let {
                val intent = Intent(it, CallServiceCentreActivity::class.java)
                intent.putExtra("extra_service_easemob_id", "supportDesk")
                intent.putExtra("extra_incoming", false)
                it.startActivity(intent)
            }
        }
        mBinding?.layoutBottom?.ivMall?.setOnClickListener {
            activity?.let { WebViewActivity.startWebView(it, "0", "https://shop.example/mobile/") }
        }
        // Banner observers use viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.topBannerUrl.observe(viewLifecycleOwner) { url ->
            if (url.isNullOrEmpty()) return@observe
            Glide.with(this@AccompanyFragment).load(url).into(mBinding!!.ivTopBanner)
        }
        viewModel.bottomBannerUrl.observe(viewLifecycleOwner) { url ->
            val targetUrl = url?.trim().orEmpty()
            if (targetUrl.isNotBlank()) {
                mBinding?.cvBottomBanner?.visibility = View.VISIBLE
                Glide.with(this@AccompanyFragment).load(targetUrl).into(mBinding!!.ivBottomBanner)
            } else {
                // The image is cleared as well as hidden, so a stale banner cannot reappear when a
                // later non-blank URL shows the card again.
                mBinding?.ivBottomBanner?.setImageDrawable(null)
                mBinding?.cvBottomBanner?.visibility = View.GONE
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_accompany
    }

    /**
     * This fragment does nothing in the loading, empty, error and success state callbacks.
     */
    override fun showStateLoading(msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }

    override fun showStateError(flag: Boolean, msg: String) {
    }

    override fun showStateSucceed(flag: Boolean) {
    }
}
