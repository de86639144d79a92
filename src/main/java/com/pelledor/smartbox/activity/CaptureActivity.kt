/*
 * Runs a camera QR scan screen whose handling of each decoded code depends on the scan type passed
 * in by the caller. The type is read from the intent in initData and picked up by
 * onScanQRCodeSuccess: some types hand the raw text back to the caller, one pair checks Wi-Fi and
 * binds an IoT device, and the rest parse a serial number and app id and ask the view model to
 * bind a device. Results come back through view model LiveData observers that save state, show a
 * toast and finish. Camera start and stop follow onStart and onStop, gated by a runtime camera
 * permission and a started flag.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Vibrator
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import cn.bingoogolapple.qrcode.core.QRCodeView
import android.util.Log
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.baselibrary.ui.dialog.NiceDialog
import listener.ViewConvertListener
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityCaptureBinding
import com.pelledor.smartbox.vm.CaptureViewModel
import com.pelledor.smartbox.event.RefreshEvent
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import app.ui2.PermissionRequester
import com.fy.baselibrary.utils.KVUtil as LocalStorage

/**
 * Private extension that exposes the base class's mBinding, so every use reads the current
 * binding.
 */
private fun CaptureActivity.getMBinding() = mBinding

class CaptureActivity :
    BaseKotlinActivity<CaptureViewModel, ActivityCaptureBinding>(), QRCodeView.Delegate {
    private val tag = "CaptureActivity"
    /**
     * Stays -1 when the intent has no EXTRA_SCAN_TYPE, which sends scans to the serial-number
     * branch of onScanQRCodeSuccess.
     */
    private var mTypeCap = -1

    private var mIsProfile = false
    private lateinit var flashButton: ImageButton
    private lateinit var bindScannerText: TextView
    private var isFlashOn = false
    private var cameraStarted = false
    /**
     * Records whether AMBIENT_DARK_TIP is currently appended to the scan box tip, so the tip is
     * added only once and removed only if present.
     */
    private var ambientTipAppended = false

    override fun initData() {
        mTypeCap = intent?.getIntExtra(EXTRA_SCAN_TYPE, -1) ?: -1
        mIsProfile = LocalStorage.getKVSaveBoolean("isProfile")
        // Types 2 and 3 replace the manual-bind link text with a bind tip and make it
        // non-clickable.
        if (mTypeCap == 2 || mTypeCap == 3) {
            bindScannerText.text = getString(R.string.jd_scan_code_bind_tip)
            bindScannerText.isClickable = false
        }

        // A successful bind returns RESULT_OK to the caller, then posts a RefreshEvent after
        // finishing.
        viewModel.bindBean.observe(this) {
            CommonUiHelper.showToast("绑定成功")
            setResult(Activity.RESULT_OK, Intent())
            finish()
            EventBus.getDefault().post(RefreshEvent(12))
        }
        // When the view model asks for scanning to resume, recognition is re-enabled and a single
        // preview frame is requested, but only if the camera actually opened.
        viewModel.startSpotEvent.observe(this) {
            if (it) {
                getMBinding().zxingView.isSpotAble = true
                getMBinding().zxingView.startCamera()
                if (getMBinding().zxingView.isSpotAble) {
                    if (getMBinding().zxingView.cameraManager.isOpen) {
                        try {
                            getMBinding().zxingView.camera.setOneShotPreviewCallback(getMBinding().zxingView)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
        // The device code and a bound flag are stored before bindSuccess, so any screen it opens
        // can already read them.
        viewModel.getDeviceBean.observe(this) {
            LocalStorage.saveKVStr("deviceCode", it?.deviceCode)
            LocalStorage.saveKVBoolean("isBindDevice", true)
            bindSuccess()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        flashButton = findViewById<ImageButton>(R.id.btn_flash)!!
        bindScannerText = findViewById<TextView>(R.id.tv_bind_scanner)!!
        getMBinding().zxingView.setDelegate(this)
        getMBinding().tvTitle.text = "Scan Bind"
        getMBinding().ivBack.setImageResource(R.drawable.svg_ic_white_back)
        bindScannerText.paint.isUnderlineText = true
        initClick()
    }

    @Suppress("DEPRECATION")
    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    /**
     * Each successful decode vibrates, stops recognition, and then routes the text by mTypeCap.
     */
    @Suppress("DEPRECATION")
    override fun onScanQRCodeSuccess(result: String) {
        val binding = getMBinding()
        Log.d(tag, result)
        vibrate()
        binding.zxingView.isSpotAble = false
        binding.zxingView.startCamera()
        if (binding.zxingView.isSpotAble) {
            if (binding.zxingView.cameraManager.isOpen) {
                try {
                    binding.zxingView.camera.setOneShotPreviewCallback(binding.zxingView)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }
        }
        binding.zxingView.stopSpot()
        when (mTypeCap) {
            // Type 4 is the type ChannelActivity launches with, and it reads the "scan_result"
            // extra set here.
            0x04 -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("scan_result", result))
                finish()
            }

            // Only an active Wi-Fi connection leads on to getDeviceInfo; with mobile data or no
            // network, a bottom dialog is shown and nothing is bound.
            0x02, 0x03 -> {
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null && connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI) {
                    getDeviceInfo(result)
                } else {
                    val dialog = NiceDialog()
                    dialog.layoutId = R.layout.dialog_user
                    dialog.viewConvertListener = object : ViewConvertListener() { override fun convertView(holder: dialogview.ViewHolder, dialog: com.pelledor.baselibrary.ui.dialog.CommonDialog) {} }
                    dialog.isDim = true
                    dialog.gravity = Gravity.BOTTOM
                    dialog.show(supportFragmentManager)
                }
            }

            0x03F3 -> {
                setResult(Activity.RESULT_OK, Intent().putExtra("scan_result", result))
                finish()
            }

            else -> {
                // Extract the serial number and the app id from the scanned content
                var appId = ""
                var sn = result
                // For example, "a?sn=MBH1234567890123" gives snValue "MBH1234567890123" (16
                // characters, MBH prefix), so sn becomes that value; a value of any other length
                // leaves sn as the whole scanned text.
                if (sn.contains("sn=", ignoreCase = false)) {
                    val snValue = sn.substring(sn.indexOf("sn=") + 3)
                    //截取到最后数据判断
                    if (snValue.startsWith("MBH") && snValue.length == 16) {
                        sn = snValue
                    }
                } else if (sn.contains("#&#", ignoreCase = false) && sn.contains(
                        "MB",
                        ignoreCase = false
                    )
                ) {
                    // For example, "MB123#&#app9" gives sn "MB123" and appId "app9"; if several
                    // matches are found, the last one wins.
                    val p = Pattern.compile("MB(.*?)#&#(.*)")
                    // 匹配的模式
                    val m = p.matcher(sn)
                    while (m.find()) {
                        sn = "MB" + m.group(1)
                        appId = m.group(2) ?: ""
                    }
                } else if (sn.length == 9) {
                    val pattern = Pattern.compile("[0-9]*")
                    pattern.matcher(sn).matches()
                }
                // Every scan that reaches the default branch is sent to the view model, parsed or
                // not, with appId empty unless the "#&#" form matched.
                getBindDevice(sn, appId)
            }
        }
    }


    fun getBindDevice(scanResult: String, appid: String) {
        viewModel.getBindDevice(scanResult, appid)
    }

    fun getDeviceInfo(qrCode: String) {
        // Reached only from the Wi-Fi branch, so type 3 binds through bindIOTDevice while type 2
        // only gets a toast.
        if (mTypeCap == 3) { //绑定
            bindIOTDevice(qrCode)
        } else CommonUiHelper.showToast("This scan type is not supported yet")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 4 is KeyEvent.KEYCODE_BACK; the hardware back key is consumed and ends the screen the
        // same way as the back icon.
        return if (keyCode == 4) {
            handleBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_capture

    }

    /**
     * A camera open failure shows the same bottom dialog used for the no-Wi-Fi case.
     */
    override fun onScanQRCodeOpenCameraError() {
        val dialog = NiceDialog()
        dialog.layoutId = R.layout.dialog_user
        dialog.viewConvertListener = object : ViewConvertListener() { override fun convertView(holder: dialogview.ViewHolder, dialog: com.pelledor.baselibrary.ui.dialog.CommonDialog) {} }
        dialog.isDim = true
        dialog.gravity = Gravity.BOTTOM
        dialog.show(supportFragmentManager)
    }

    /**
     * The tip is added when the preview turns dark and removed again when it brightens, so
     * repeated dark callbacks do not stack copies of it.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val scanBoxView = getMBinding().zxingView.scanBoxView
        val currentTip = scanBoxView.tipText.orEmpty()
        if (isDark) {
            if (!ambientTipAppended) {
                scanBoxView.tipText = currentTip + AMBIENT_DARK_TIP
                ambientTipAppended = true
            }
        } else if (ambientTipAppended) {
            scanBoxView.tipText = currentTip.replace(AMBIENT_DARK_TIP, "")
            ambientTipAppended = false
        }
    }

    private fun bindIOTDevice(qrCode: String) {
        // The fid and phone stored earlier in key-value storage are sent together with the scanned
        // code.
        val fid = LocalStorage.getKVSaveStr("fid")
        val phone = LocalStorage.getKVSaveStr("phone")
        viewModel.bindIotDevice(fid, phone, qrCode)
    }


    // 绑定成功
    private fun bindSuccess() {
        // MainActivity is started only when the stored "isProfile" flag was true at initData time;
        // the screen finishes either way.
        if (mIsProfile) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        CommonUiHelper.showToast("绑定成功")
        finish()
    }


    /**
     * The camera is stopped and the delegate cleared before super.onDestroy, so no scan or
     * brightness callback reaches a destroyed activity.
     */
    override fun onDestroy() {
        val binding = getMBinding()
        binding.zxingView.stopCamera()
        binding.zxingView.delegate = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, so after onStop released the camera, scanning
        // restarts, asking for permission again if it is missing.
        ensureCameraPermissionAndStart()
    }

    override fun onStop() {
        stopScan()
        super.onStop()
    }

    /**
     * Registered while the activity is being constructed, which the Activity Result API requires
     * before the activity reaches STARTED.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onCameraPermissionResult(granted)
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            startScan()
        } else {
            CommonUiHelper.showToast("需要相机权限才能扫码")
            // After a denial, a false rationale result usually means the user chose not to be
            // asked again, so PermissionRequester.showCheckInfo is used instead of asking again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
            ) {
                PermissionRequester.showCheckInfo(this)
            }
        }
    }

    private fun ensureCameraPermissionAndStart() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startScan()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun initClick() {
        getMBinding().ivBack.setOnClickListener { handleBackPressed() }
        flashButton.setOnClickListener { toggleFlash() }
        bindScannerText.setOnClickListener {
            CommonUiHelper.showToast("Manual input is not supported yet")
        }
    }

    private fun handleBackPressed() {
        finish()
    }

    private fun startScan() {
        // The flag makes a second onStart, or a permission grant that arrives while scanning is
        // already running, a no-op until stopScan resets it.
        if (cameraStarted) return
        cameraStarted = true
        getMBinding().zxingView.startCamera()
        val zxingView = getMBinding().zxingView
        zxingView.isSpotAble = true
        zxingView.startCamera()
        if (zxingView.isSpotAble && zxingView.cameraManager.isOpen) {
            try {
                zxingView.camera.setOneShotPreviewCallback(zxingView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Show the scan box overlay
        zxingView.scanBox?.visibility = View.VISIBLE
    }

    private fun stopScan() {
        // Keeps the flag and camera in step, so the next startScan actually reopens the camera.
        if (!cameraStarted) return
        cameraStarted = false
        getMBinding().zxingView.stopCamera()
    }

    /**
     * The icon and isFlashOn flip at once, but turning the torch on waits 500 ms when the camera
     * is not open yet, and it is skipped if the camera is still closed or the device reports no
     * flash.
     */
    private fun toggleFlash() {
        if (isFlashOn) {
            val cameraManager = getMBinding().zxingView.cameraManager
            if (cameraManager.isOpen && cameraManager.context.packageManager.hasSystemFeature(
                    PackageManager.FEATURE_CAMERA_FLASH
                )
            ) {
                cameraManager.flashManager.setTorch(false, cameraManager.camera)
            }
            flashButton.setImageResource(R.drawable.flash_off)
        } else {
            val zxingView = getMBinding().zxingView
            // Wait for the preview to be ready before turning the torch on
            zxingView.postDelayed({
                val cameraManager = zxingView.cameraManager
                if (cameraManager.isOpen && cameraManager.context.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH
                    )
                ) {
                    cameraManager.flashManager.setTorch(true, cameraManager.camera)
                }
            }, if (zxingView.cameraManager.isOpen) 0L else 500L)
            flashButton.setImageResource(R.drawable.flash_on)
        }
        isFlashOn = !isFlashOn
    }

    override fun isHeader(): Boolean = false

    override fun isDarkStatusFont(): Boolean = false

    companion object {
        const val EXTRA_SCAN_TYPE = "scan_type"
        private const val AMBIENT_DARK_TIP = "\nLow light, please turn on flash"
    }
}
