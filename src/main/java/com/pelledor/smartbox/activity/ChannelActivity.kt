/*
 * Binds a channel code that the user either types or scans. Each edit of the input is pushed to
 * the view model through updateCode, and the view model's submitEnabled drives the submit button.
 * Scanning checks the camera permission, then opens CaptureActivity with scan type 4 and writes
 * the returned "scan_result" text into the input. That write counts as an edit too, so it goes
 * through updateCode. Submit sends the current text to bindChannel, and a true bindSuccess shows a
 * toast and closes the screen.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityChannelBinding
import com.pelledor.smartbox.vm.ChannelViewModel
import app.ui2.PermissionRequester
import androidx.core.widget.doAfterTextChanged

private fun ChannelActivity.getMBinding() = mBinding

class ChannelActivity :
    BaseLoadingActivity<ChannelViewModel, ActivityChannelBinding>() {

    private var permissionVerfiy: PermissionRequester? = null

    /**
     * Registered at construction, as the Activity Result API requires; the callback also runs when
     * the scanner is closed without a result.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(result)
        }

    override fun layoutId(): Int = R.layout.activity_channel

    override fun isDarkStatusFont(): Boolean = true
    override fun isHeader(): Boolean = false

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        getMBinding().setLifecycleOwner(this)
        initInput()
        initClick()
        observeState()
    }

    /**
     * The base class's loading, empty, error and success states have no effect on this screen.
     */
    override fun showStateLoading(msg: String) {
    }

    override fun showStateEmpty(msg: String) {
    }

    override fun showStateError(canRetry: Boolean, msg: String) {
    }

    override fun showStateSucceed(showTips: Boolean) {
    }

    private fun initInput() {
        // Every change, including the text set from a scan result, reaches the view model, so the
        // submit button state always follows the current input.
        getMBinding().etCodeInput.doAfterTextChanged { viewModel.updateCode(it?.toString().orEmpty()) }
    }

    private fun initClick() {
        getMBinding().btnBack.setOnClickListener { finish() }
        getMBinding().btnHelp.setOnClickListener {
            CommonUiHelper.showToast(getString(R.string.channel_help_tip))
        }
        getMBinding().btnScanQr.setOnClickListener { verifyPermissionsAndScan() }
        getMBinding().btnSubmit.setOnClickListener {
            viewModel.bindChannel(getMBinding().etCodeInput.text?.toString().orEmpty())
        }
    }

    private fun onScanResult(result: ActivityResult) {
        val scanResult = result.data?.getStringExtra("scan_result").orEmpty()
        // An absent or blank scan result leaves the existing input untouched; otherwise the cursor
        // is placed after the inserted code.
        if (!scanResult.isNullOrBlank()) {
            getMBinding().etCodeInput.setText(scanResult)
            getMBinding().etCodeInput.setSelection(scanResult.length)
        }
    }

    private fun observeState() {
        viewModel.submitEnabled.observe(this) { enabled ->
            getMBinding().btnSubmit.isEnabled = enabled
            // A disabled button is also drawn at 45% opacity.
            getMBinding().btnSubmit.alpha = if (enabled) 1f else 0.45f
        }
        viewModel.bindSuccess.observe(this) { success ->
            if (success == true) {
                CommonUiHelper.showToast(getString(R.string.channel_bind_success))
                finish()
            }
        }
    }

    private fun verifyPermissionsAndScan() {
        // The requester is created on first use and reused afterwards; when CAMERA is missing, it
        // requests the permission instead of opening the scanner.
        if (permissionVerfiy == null) permissionVerfiy = PermissionRequester(this)
        if (permissionVerfiy != null && permissionVerfiy!!.hasMissingPermission(
                *permissions
            )
        ) {
            permissionVerfiy?.requestPermissions(
                ConferenceStreamCallback(
                    this,
                    1
                ), false, *permissions
            )
        } else {
            openScanPage()
        }
    }

    fun openScanPage() {
        val intent = Intent(this, CaptureActivity::class.java)
        intent.putExtra(CaptureActivity.EXTRA_SCAN_TYPE, 4)
        scanLauncher.launch(intent)
    }

    companion object {
        private val permissions = arrayOf(Manifest.permission.CAMERA)
    }
}
