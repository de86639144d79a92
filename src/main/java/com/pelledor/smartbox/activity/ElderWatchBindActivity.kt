/*
 * Binds a watch device ID, taken from a QR scan or typed into the text field, then returns it to
 * the caller. Input goes through submitBind, which trims it, checks it against
 * ChannelNamePatterns.CHANNEL_ID_PATTERN, reads the stored UId and calls viewModel.bindHxinWatch.
 * On success the ID goes back through the result intent and the activity finishes. On failure the
 * submit button is enabled again and scanning resumes. The bindingInProgress flag blocks duplicate
 * requests, and cameraStarted makes starting and stopping the camera idempotent across onStart,
 * onStop and the permission callback.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import app.ui2.PermissionRequester
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityElderWatchBindBinding
import com.pelledor.smartbox.utils.ChannelNamePatterns
import com.pelledor.smartbox.vm.ElderWatchBindViewModel
import androidx.core.content.ContextCompat
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.fy.baselibrary.utils.KVUtil

/**
 * 绑定老人手表：扫描二维码或手动输入设备编号 → 绑定 → 返回上一页。
 */
class ElderWatchBindActivity : BaseKotlinActivity<ElderWatchBindViewModel, ActivityElderWatchBindBinding>(), QRCodeView.Delegate {

    /**
     * Set when a request is sent and cleared only by watchBindFailed; while it is true the submit
     * button stays disabled and further submitBind calls are ignored.
     */
    private var bindingInProgress = false
    /**
     * True between startCameraScan and stopCameraScan, so repeated start or stop calls do nothing.
     */
    private var cameraStarted = false
    /**
     * Holds the ID sent in the last request; it becomes the result if the success payload is
     * blank.
     */
    private var pendingDeviceId: String = ""

    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            startCameraScan()
        } else {
            CommonUiHelper.showToast("需要相机权限才能扫码")
        }
        // After a denial, a false rationale flag means the system will not show the prompt again,
        // so the user is handed to PermissionRequester.showCheckInfo instead.
        if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            PermissionRequester.showCheckInfo(this)
        }
    }

    override fun layoutId() = R.layout.activity_elder_watch_bind

    override fun isHeader() = false

    override fun isDarkStatusFont() = true

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.zxingView.setDelegate(this)
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.btnSubmit.setOnClickListener {
            val input = mBinding.etCodeInput.text?.toString().orEmpty()
            submitBind(input)
        }
        // Starts at the disabled alpha; once text changes, updateSubmitState controls the button.
        mBinding.btnSubmit.setAlpha(0.45f)
        mBinding.etCodeInput.doAfterTextChanged { updateSubmitState() }

        viewModel.watchBindResult.observe(this) { deviceId ->
            dismissLoading()
            // A blank payload falls back to the submitted ID, e.g. payload "" after submitting
            // "ABC123" returns "ABC123".
            val bound = if (deviceId.isBlank()) pendingDeviceId else deviceId
            setResult(
                RESULT_OK,
                Intent().putExtra(EXTRA_DEVICE_CODE, bound)
            )
            finish()
        }
        viewModel.watchBindFailed.observe(this) {
            dismissLoading()
            bindingInProgress = false
            updateSubmitState()
            // This restart works because submitBind cleared cameraStarted through stopCameraScan
            // before the request.
            startCameraScan()
        }
    }

    override fun initData() {}

    override fun onStart() {
        super.onStart()
        // Runs each time the screen becomes visible, so returning from settings checks the
        // permission again.
        ensureCameraPermissionAndStart()
    }

    override fun onStop() {
        // Clears cameraStarted, so the next onStart opens the camera again.
        stopCameraScan()
        super.onStop()
    }

    override fun onDestroy() {
        val zxingView = mBinding.zxingView
        // Calls the view directly rather than stopCameraScan, and clears the delegate so no scan
        // callback reaches a destroyed activity.
        zxingView.stopCamera()
        zxingView.delegate = null
        super.onDestroy()
    }

    private fun ensureCameraPermissionAndStart() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCameraScan()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCameraScan() {
        if (cameraStarted) return
        cameraStarted = true
        mBinding.zxingView.startCamera()
        val zxingView = mBinding.zxingView
        // 开始识别：打开相机并请求下一帧预览
        zxingView.isSpotAble = true
        zxingView.startCamera()
        if (zxingView.isSpotAble && zxingView.cameraManager.isOpen) {
            try {
                zxingView.camera.setOneShotPreviewCallback(zxingView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        zxingView.scanBoxView?.visibility = View.VISIBLE
    }

    private fun stopCameraScan() {
        if (!cameraStarted) return
        cameraStarted = false
        mBinding.zxingView.stopCamera()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    override fun onScanQRCodeSuccess(result: String) {
        val code = result.trim()
        // Blank result: arm one more frame for decoding without touching cameraStarted.
        if (code.isBlank()) {
            val zxingView = mBinding.zxingView
            // 结果为空时继续识别
            zxingView.isSpotAble = true
            zxingView.startCamera()
            if (zxingView.isSpotAble && zxingView.cameraManager.isOpen) {
                try {
                    zxingView.camera.setOneShotPreviewCallback(zxingView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        vibrate()
        // Stops decoding so no second result arrives, fills the field with the cursor at the end,
        // then submits by the same path as typed input.
        mBinding.zxingView.stopSpot()
        mBinding.etCodeInput.setText(code)
        mBinding.etCodeInput.setSelection(code.length)
        submitBind(code)
    }

    override fun onScanQRCodeOpenCameraError() {
        CommonUiHelper.showToast("打开摄像头失败，请检查相机权限")
    }

    private fun submitBind(raw: String) {
        val deviceId = raw.trim()
        if (deviceId.isEmpty()) {
            CommonUiHelper.showToast("请输入设备编号或扫描二维码")
            return
        }
        if (!ChannelNamePatterns.CHANNEL_ID_PATTERN.matches(deviceId.trim())) {
            CommonUiHelper.showToast("未识别到有效的养老手表设备编号")
            // Decoding is armed again only while the camera runs, so a bad typed ID never opens
            // the camera.
            if (cameraStarted) {
                val zxingView = mBinding.zxingView
                // 编号无效时继续识别
                zxingView.isSpotAble = true
                zxingView.startCamera()
                if (zxingView.isSpotAble && zxingView.cameraManager.isOpen) {
                    try {
                        zxingView.camera.setOneShotPreviewCallback(zxingView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return
        }
        val uid = KVUtil.getKVSaveStr("UId")
        if (uid.isBlank()) {
            CommonUiHelper.showToast("用户信息为空，请重新登录")
            if (cameraStarted) {
                // Stop first because startCameraScan returns early while cameraStarted is still
                // true.
                stopCameraScan()
                startCameraScan()
            }
            return
        }
        // Placed after validation, so bad input still gets its toast while a request is running.
        if (bindingInProgress) return
        bindingInProgress = true
        pendingDeviceId = deviceId
        updateSubmitState()
        stopCameraScan()
        showLoading()
        viewModel.bindHxinWatch(uid, deviceId, DEFAULT_HXIN_WATCH_NAME)
    }

    private fun updateSubmitState() {
        val code = mBinding.etCodeInput.text?.toString().orEmpty().trim()
        // Ready needs trimmed text and no request in flight, e.g. "  " gives a disabled button at
        // 0.45 alpha.
        val ready = code.isNotEmpty() && !bindingInProgress
        mBinding.btnSubmit.isEnabled = ready
        mBinding.btnSubmit.alpha = if (ready) 1f else 0.45f
    }

    private fun vibrate() {
        // Failures from the vibrator service are swallowed, so a scan never fails because of
        // vibration.
        runCatching {
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(200L)
        }
    }

    companion object {
        /**
         * Key of the result extra carrying the bound device ID.
         */
        const val EXTRA_DEVICE_CODE = "device_code"
        private const val DEFAULT_HXIN_WATCH_NAME = "华芯手表"
    }
}
