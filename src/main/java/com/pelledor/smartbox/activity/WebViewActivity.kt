/*
 * Shows a WebView that loads either an http(s) URL or an inline HTML string, both taken from the
 * launch Intent, and joins the page to native features: camera and microphone grants, file and
 * photo upload, a real-name form, and a live ring dashboard fed by SmartBleSyncManager. Intent
 * extras are read lazily; initView then builds the header, configures the WebView and registers
 * LiveData observers. WebViewActivityClient, WebViewChromeClient and two WebJsBridge instances are
 * built with this activity, and the public methods and @JvmField flags are what this class exposes
 * to them. BLE callbacks arrive on other threads and hop to the UI thread. While isPageReady is
 * false they keep only the latest payload of each kind, and flushPendingDashboardPayloads later
 * delivers those. The sync session starts in onStart once the page is ready and stops in onStop
 * and onDestroy.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.gyf.immersionbar.ImmersionBar
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.Constant
import com.pelledor.smartbox.R
import com.pelledor.smartbox.bluetooth.SmartBleCallback
import com.pelledor.smartbox.bluetooth.SmartBleConnectionState
import com.pelledor.smartbox.bluetooth.SmartBleDeviceType
import com.pelledor.smartbox.bluetooth.SmartBleSyncManager
import com.pelledor.smartbox.databinding.ActivityWebBinding
import com.pelledor.smartbox.vm.WebViewModel
import android.util.Log
import org.json.JSONObject
import org.json.JSONTokener
import app.ui2.PermissionRequester
import com.fy.baselibrary.utils.KVUtil as AppStorage
import java.io.File

/**
 * Implements SmartBleCallback so it can register itself with SmartBleSyncManager as a listener
 * while the dashboard session runs.
 */
@Suppress("ViewConstructor", "InflateParams", "SetJavaScriptEnabled", "DEPRECATION")
class WebViewActivity : BaseLoadingActivity<WebViewModel, ActivityWebBinding>(), SmartBleCallback {

    /**
     * Keeps start and stop paired, so the listener is never added twice and stopDashboardSession
     * only runs after a matching start.
     */
    private var dashboardSyncStarted = false
    /**
     * The page's pending upload callback, which WebView needs answered exactly once. This class
     * answers it with a result or null in onActivityResult, in the chooser failure path and in
     * onDestroy, then clears it.
     */
    @JvmField var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Output Uri of the camera capture. parseFileChooserResult falls back to it when the chooser
     * returns no data.
     */
    private var fileChooserCameraUri: Uri? = null
    /**
     * This class only reads this flag. While it is false, BLE payloads and ring names are held in
     * the pending fields instead of being evaluated in the page.
     */
    @JvmField var isPageReady = false
    /**
     * Each of these three slots holds only the newest value. A second payload before the page is
     * ready replaces the first, so a flush sends at most one payload of each kind.
     */
    private var pendingDashboardJson: String? = null
    private var pendingHistoryJson: String? = null
    private var pendingMeasureState: Int? = null
    /**
     * Only one WebView permission request waits at a time. handleWebPermissionRequest denies an
     * older, different request before replacing it.
     */
    @JvmField var pendingPermissionRequest: PermissionRequest? = null
    /**
     * Ring name still to be sent to the page. It is null when blank or once
     * pushRingNameToH5IfNeeded has sent it.
     */
    private var pendingRingName: String? = null
    private var realNameDialog: Dialog? = null
    @JvmField var toLoad = false
    @JvmField var currentRingName: String = ""
    /**
     * The ID number from the form is kept here rather than in the Intent, so it can be stored in
     * AppStorage once authentication succeeds.
     */
    private var pendingAuthIdCard: String = ""
    private val mergedDashboardState = JSONObject()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The result map is ignored, and completeWebPermissionRequest
     * checks each permission again itself.
     */
    private val webPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            completeWebPermissionRequest()
        }

    /**
     * Finishes the request parked by handleWebPermissionRequest. It grants when every needed OS
     * permission is now held. Otherwise it denies and picks the follow-up: a permission that is
     * still missing and has no rationale to show is treated as permanently refused and leads to
     * PermissionRequester.showCheckInfo, and any other refusal shows a toast saying the page needs
     * camera or microphone permission.
     */
    private fun completeWebPermissionRequest() {
        val request = pendingPermissionRequest ?: return
        // Cleared before answering, so a second launcher result finds nothing and the request is
        // never answered twice.
        pendingPermissionRequest = null
        val required = requiredWebPermissions(request.resources)
        val granted = required.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED
        }
        if (granted) {
            // Grants only the video and audio resources, even if the page asked for more.
            request.grant(supportedWebResources(request.resources))
        } else {
            val permanentlyDenied = required.any { permission ->
                ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            }
            // The page gets its denial before any native UI appears, whichever message follows.
            request.deny()
            if (permanentlyDenied) {
                PermissionRequester.showCheckInfo(this)
            } else {
                CommonUiHelper.showToast("网页使用摄像头或麦克风需要相关权限")
            }
        }
    }

    override fun isHeader(): Boolean = false

    override fun isFullScreen(): Boolean = false

    override fun layoutId(): Int {
        return R.layout.activity_web
    }

    /**
     * Missing extra gives "1". Value "26" triggers the account fetch in initView and shows the
     * config button in executeJs. Value "0", used by start() from handleCustomUrl, hides the
     * header unless another mode needs it.
     */
    private val skillId: String by lazy {
        intent?.getStringExtra(keySkillId) ?: "1"
    }

    /**
     * Missing extra gives "1". That fails the http/https test in initWebView and shows the failure
     * layout.
     */
    private val webUrl: String by lazy {
        intent?.getStringExtra(keyWebUrl) ?: "1"
    }

    val enableDashboardSync: Boolean by lazy {
        intent?.getBooleanExtra(keyEnableDashboardSync, false) ?: false
    }

    private val ringName: String by lazy {
        intent?.getStringExtra(keyRingName) ?: ""
    }

    private val showNativeHeader: Boolean by lazy {
        intent?.getBooleanExtra(keyShowNativeHeader, true) ?: true
    }

    val htmlContent: String by lazy {
        intent?.getStringExtra(keyHtmlContent) ?: ""
    }

    private val htmlTitle: String by lazy {
        intent?.getStringExtra(keyHtmlTitle) ?: ""
    }

    val showHealthVisitHeader: Boolean by lazy {
        intent?.getBooleanExtra(keyShowHealthVisitHeader, false) ?: false
    }

    private val healthDocumentId: String by lazy {
        intent?.getStringExtra(keyHealthDocumentId) ?: ""
    }

    private val needRealNameAuth: Boolean by lazy {
        intent?.getBooleanExtra(keyNeedRealNameAuth, false) ?: false
    }

    private val healthVisitRequestType: String by lazy {
        intent?.getStringExtra(keyHealthVisitRequestType) ?: ""
    }

    private val authDefaultName: String by lazy {
        intent?.getStringExtra(keyAuthName) ?: ""
    }

    private val authDefaultPhone: String by lazy {
        intent?.getStringExtra(keyAuthPhone) ?: ""
    }

    /**
     * Default 1 selects index 1 ("男", male) in the form's gender spinner, and 0 selects "女",
     * female.
     */
    private val authDefaultGender: Int by lazy {
        intent?.getIntExtra(keyAuthGender, 1) ?: 1
    }

    /**
     * Sets the ring name before initHeader, because the header title is taken from
     * currentRingName. A blank name leaves pendingRingName null, so nothing is pushed to the page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        currentRingName = ringName.trim()
        pendingRingName = currentRingName.ifBlank { null }
        initHeader()
        initWebView()
        observeHealthVisitAuth()
        // Posted to the WebView's queue, so the dialog opens after initView and the rest of setup
        // have finished.
        if (showHealthVisitHeader && needRealNameAuth) {
            mBinding.webView.post { showRealNameDialog() }
        }
        // Retry button: hides the failure layout and reloads whatever the WebView last tried to
        // load.
        mBinding.mbError.setOnClickListener {
            mBinding.llLoadFaild.visibility = View.GONE
            mBinding.webView.visibility = View.VISIBLE
            mBinding.webView.reload()
        }
        // Fetched only while Constant.jdAccount is still null. The observer in
        // observeHealthVisitAuth stores the result there.
        if (skillId == "26" && Constant.jdAccount == null) {
            viewModel.getJdAccountInfo()
        }
    }

    private fun initHeader() {
        val hasHtmlContent = htmlContent.isNotBlank()
        mBinding!!.webHeader.run {
            // Visible only with the native header enabled and at least one of these modes.
            // Example: showNativeHeader true, skillId "0", no health visit and no dashboard gives
            // GONE.
            headerContainer.visibility = if (showNativeHeader && (showHealthVisitHeader || skillId != "0" || enableDashboardSync)) View.VISIBLE else View.GONE
            headerContainer.setBackgroundColor(if (showHealthVisitHeader) Color.WHITE else Color.TRANSPARENT)
            ivBack.setImageResource(R.drawable.ic_back)
            // Inline HTML and health-visit pages get a dark back icon and title, because the
            // header is white there or sits over a light page. Other pages get white.
            ivBack.setColorFilter(if (hasHtmlContent || showHealthVisitHeader) Color.parseColor("#1A1A1A") else Color.WHITE)
            tvTitle.setTextColor(
                getResources().getColor(
                    if (hasHtmlContent || showHealthVisitHeader) R.color.c_1a1a1a else R.color.white
                )
            )
            tvTitle.visibility = if (enableDashboardSync) View.GONE else View.VISIBLE
            // Request type "4" shows the right-side action and the "图文问诊" (text-and-image
            // consultation) title. Any other type is titled "视频问诊" (video consultation).
            tvRightAction.visibility = if (showHealthVisitHeader && healthVisitRequestType == "4") View.VISIBLE else View.GONE
            if (showHealthVisitHeader) {
                tvTitle.text = if (healthVisitRequestType == "4") "图文问诊" else "视频问诊"
                tvRightAction.setOnClickListener {
                    startActivity(
                        android.content.Intent(
                            this@WebViewActivity,
                            HealthRecordActivity::class.java
                        ).apply {
                            putExtra("extra_health_document_id", healthDocumentId)
                        }
                    )
                }
            } else if (!enableDashboardSync && currentRingName.isNotBlank()) {
                tvTitle.text = currentRingName
            }
            ivBack.setOnClickListener { handleWebBack() }
        }
        mBinding.ivBackFloating.visibility = View.GONE
        // Applies the URL rule to the initial URL. In health-visit mode a chat route hides the
        // header again.
        updateHeaderVisibilityForUrl(webUrl)
    }

    private fun initWebView() {
        val binding = mBinding!!
        // In health-visit mode the WebView is constrained below the header and needs no status-bar
        // padding. Otherwise its top is padded by the status bar height.
        val statusBarHeight = if (showHealthVisitHeader) 0 else ImmersionBar.getStatusBarHeight(this)
        if (showHealthVisitHeader) {
            // Width and height 0 mean match constraints, so the view fills the space from the
            // header's bottom to the parent's bottom.
            binding.webView.layoutParams =
                (binding.webView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
                    width = 0
                    height = 0
                    topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                    topToBottom = R.id.web_header
                    bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                }
        }
        binding.webView.setPadding(0, statusBarHeight, 0, 0)
        // Lets page content scroll into the padded strip instead of being clipped there.
        binding.webView.clipToPadding = false
        binding.webView.setBackgroundColor(Color.WHITE)
        binding.webView.setLayerType(View.LAYER_TYPE_NONE, null)

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        // Lets page media start without a user tap, which the camera and audio flows may rely on.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // Always loads from the network and never uses the HTTP cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.isVerticalScrollBarEnabled = false
        // The same bridge class is exposed as two separate instances under two names. The script
        // from injectAlipayBridgeIfNeeded looks for window.AndroidBridge.
        binding.webView.addJavascriptInterface(WebJsBridge(this), "AndroidBridge")
        binding.webView.addJavascriptInterface(WebJsBridge(this), "android")
        binding.webView.webViewClient = WebViewActivityClient(this)
        binding.webView.webChromeClient = WebViewChromeClient(this, binding)

        // Inline HTML is loaded against a fixed HTTPS base URL, so relative links and the page
        // origin resolve there. urlList records "about:blank" for it.
        if (htmlContent.isNotBlank()) {
            if (htmlTitle.isNotBlank()) {
                binding.webHeader.tvTitle.text = htmlTitle
            }
            binding.webView.loadDataWithBaseURL(
                "https://openapi.alipay.com/",
                htmlContent,
                "text/html",
                "utf-8",
                null
            )
            viewModel.urlList.add("about:blank")
        } else if (webUrl.startsWith("http://") || webUrl.startsWith("https://")) {
            binding.webView.loadUrl(webUrl)
            viewModel.urlList.add(webUrl)
        } else {
            Log.i(TAG, "WebView invalid url: $webUrl")
            localLoadFaild()
        }
    }

    /**
     * Acts only when the header title is "使用说明" (usage instructions) or "技能详情" (skill details) and
     * the skill id extra exists. The id is written unquoted into the call, so "26" becomes
     * getSkellId(26). The config button then shows only for "26".
     */
    fun executeJs() {
        val skillIdExtra = intent.getStringExtra(keySkillId)
        val binding = mBinding!!
        val title = binding.webHeader.tvTitle.text.toString()
        if ((title == "使用说明" || title == "技能详情") && skillIdExtra != null) {
            binding.webView.evaluateJavascript("javascript:getSkellId($skillIdExtra)") { value ->
                Log.i(TAG, "调用 js 返回值: $value")
            }
            binding.mbConfig.visibility = if (skillIdExtra == "26") View.VISIBLE else View.GONE
        }
    }

    /**
     * Inline HTML mode only. A window flag stops a second injection on the same page. The script
     * sends bridge calls, popWindow, navigateBack, window.close, history.back and negative
     * history.go to AndroidBridge.alipayJsApiCall as an API name plus JSON params. It calls each
     * callback at once with success true. Positive history.go still moves forward. Finally it
     * fires a ready event on both document and window.
     */
    fun injectAlipayBridgeIfNeeded() {
        if (htmlContent.isBlank()) return
        mBinding?.webView?.evaluateJavascript(
            "(function() {\n    if (window.__SmartBoxAlipayBridgeInjected) return;\n    window.__SmartBoxAlipayBridgeInjected = true;\n\n    function notifyNative(api, params, callback) {\n        try {\n            if (window.AndroidBridge && window.AndroidBridge.alipayJsApiCall) {\n                window.AndroidBridge.alipayJsApiCall(String(api || ''), JSON.stringify(params || {}));\n            }\n        } catch (e) {}\n        if (typeof callback === 'function') {\n            callback({ success: true });\n        }\n    }\n\n    window.AlipayJSBridge = window.AlipayJSBridge || {};\n    window.AlipayJSBridge.call = window.AlipayJSBridge.call || function(api, params, callback) {\n        if (typeof params === 'function') {\n            callback = params;\n            params = {};\n        }\n        notifyNative(api, params, callback);\n    };\n    window.AlipayJSBridge.ready = window.AlipayJSBridge.ready || function(callback) {\n        if (typeof callback === 'function') callback();\n    };\n\n    window.ap = window.ap || {};\n    window.ap.popWindow = window.ap.popWindow || function(params, callback) {\n        if (typeof params === 'function') {\n            callback = params;\n            params = {};\n        }\n        notifyNative('popWindow', params, callback);\n    };\n    window.my = window.my || {};\n    window.my.navigateBack = window.my.navigateBack || function(params, callback) {\n        if (typeof params === 'function') {\n            callback = params;\n            params = {};\n        }\n        notifyNative('navigateBack', params, callback);\n    };\n\n    window.close = function() {\n        notifyNative('closeWebview', {});\n    };\n\n    var originalHistoryBack = window.history && window.history.back;\n    var originalHistoryGo = window.history && window.history.go;\n    if (window.history && originalHistoryBack) {\n        window.history.back = function() {\n            notifyNative('navigateBack', {});\n        };\n    }\n    if (window.history && originalHistoryGo) {\n        window.history.go = function(delta) {\n            if (Number(delta) < 0) {\n                notifyNative('navigateBack', { delta: delta });\n            } else {\n                originalHistoryGo.call(window.history, delta);\n            }\n        };\n    }\n\n    function createReadyEvent() {\n        try {\n            return new Event('AlipayJSBridgeReady');\n        } catch (e) {\n            var event = document.createEvent('Event');\n            event.initEvent('AlipayJSBridgeReady', false, false);\n            return event;\n        }\n    }\n    document.dispatchEvent(createReadyEvent());\n    if (window.dispatchEvent) {\n        window.dispatchEvent(createReadyEvent());\n    }\n})();",
            null
        )
    }

    /**
     * Reads the targetUrl query parameter and opens a new WebViewActivity with skill id "0" for
     * it. The start runs on the UI thread. A missing or empty parameter does nothing, and parse
     * errors are only printed.
     */
    fun handleCustomUrl(url: String) {
        Log.i(TAG, "拦截到自定义协议: $url")
        try {
            val targetUrl = Uri.parse(url).getQueryParameter("targetUrl")
            if (!targetUrl.isNullOrEmpty()) {
                runOnUiThread { start(this, "0", targetUrl) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the current load and the view model timer, then hands the URL to whatever activity
     * handles ACTION_VIEW. Returns true when one was started and false when starting threw.
     */
    fun openExternalScheme(url: String): Boolean {
        mBinding?.webView?.stopLoading()
        mBinding?.webView?.stopLoading()
        viewModel.stopTimer()
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: Exception) {
            Log.i(TAG, "\u93c3\u72b3\u7876\u6fb6\u52ed\u608a\u9357\u5fda\ue185: $url")
            false
        }
    }

    /**
     * Requests with no video or audio resource are denied at once. If every needed OS permission
     * is already held, it grants immediately. Otherwise the request is parked and only the missing
     * permissions are asked for. Example: video plus audio with only the camera granted launches
     * the dialog for RECORD_AUDIO alone.
     */
    fun handleWebPermissionRequest(request: PermissionRequest) {
        val resources = request.resources
        val supported = supportedWebResources(resources)
        if (supported.isEmpty()) {
            request.deny()
            return
        }
        val missing = requiredWebPermissions(resources).filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            request.grant(supported)
            pendingPermissionRequest = null
            Log.i(TAG, "WebView media permission granted: " + supported.joinToString())
        } else {
            // The single slot is being reused, so a different earlier request is denied first.
            // Re-sending the same request does not deny it.
            pendingPermissionRequest?.takeIf { it != request }?.deny()
            pendingPermissionRequest = request
            webPermissionLauncher.launch(missing.toTypedArray())
        }
    }

    fun openWebFileChooser(params: WebChromeClient.FileChooserParams?): Boolean {
        val acceptTypes = params?.acceptTypes?.filter { it.isNotBlank() } ?: emptyList()
        val contentIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = when {
                acceptTypes.isEmpty() -> "image/*"
                acceptTypes.size == 1 -> acceptTypes.first()
                else -> "*/*"
            }
            if (acceptTypes.size > 1) {
                putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes.toTypedArray())
            }
            putExtra(
                Intent.EXTRA_ALLOW_MULTIPLE,
                params?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
            )
        }
        // Adds a camera entry only when images are acceptable and CAMERA is already granted. No
        // permission is requested here.
        val cameraIntent = if (acceptsImage(acceptTypes) && hasCameraPermission()) createCameraIntent() else null
        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, contentIntent)
            putExtra(Intent.EXTRA_TITLE, "选择图片")
            if (cameraIntent != null) {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            }
        }
        // If the chooser cannot start, the page's callback gets null right away, so its file
        // request is not left pending.
        return try {
            startActivityForResult(chooserIntent, REQUEST_WEB_FILE_CHOOSER)
            true
        } catch (e: Exception) {
            Log.i(TAG, "WebView open file chooser failed: ${e.message}")
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
            fileChooserCameraUri = null
            false
        }
    }

    private fun acceptsImage(acceptTypes: List<String>): Boolean {
        return acceptTypes.isEmpty() || acceptTypes.any { it == "*/*" || it.startsWith("image/") }
    }
    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * Creates a temp JPEG in external cache, or internal cache if that is unavailable, and exposes
     * it through the FileProvider authority "<package>.provider". It remembers that Uri for the
     * result only when some app can handle the capture intent. Returns null when file creation,
     * Uri creation or resolution fails.
     */
    private fun createCameraIntent(): Intent? {
        val photoFile = runCatching {
            File.createTempFile("web_upload_", ".jpg", externalCacheDir ?: cacheDir)
        }.getOrNull() ?: return null
        val photoUri = runCatching {
            FileProvider.getUriForFile(this, "${packageName}.provider", photoFile)
        }.getOrNull() ?: return null
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }.takeIf { it.resolveActivity(packageManager) != null }?.also {
            fileChooserCameraUri = photoUri
        } ?: run {
            fileChooserCameraUri = null
            null
        }
    }

    /**
     * Maps WebView resources to runtime permissions: video capture needs CAMERA and audio capture
     * needs RECORD_AUDIO. Other resources add nothing.
     */
    private fun requiredWebPermissions(resources: Array<String>): List<String> = buildList {
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in resources) {
            add(Manifest.permission.CAMERA)
        }
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE in resources) {
            add(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * Example: [VIDEO_CAPTURE, PROTECTED_MEDIA_ID] becomes [VIDEO_CAPTURE].
     */
    private fun supportedWebResources(resources: Array<String>): Array<String> =
        resources.filter {
            it == PermissionRequest.RESOURCE_VIDEO_CAPTURE ||
                it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
        }.toTypedArray()

    /**
     * Checks multi-select clip data first, then a single data Uri, then the camera file. The
     * camera app can return with no data at all, so the stored Uri is the last fallback.
     */
    private fun parseFileChooserResult(data: Intent?): Array<Uri>? {
        val clipData = data?.clipData
        if (clipData != null && clipData.itemCount > 0) {
            return Array(clipData.itemCount) { clipData.getItemAt(it).uri }
        }
        data?.data?.let { return arrayOf(it) }
        return fileChooserCameraUri?.let { arrayOf(it) }
    }

    /**
     * At most one dialog is shown. Cancelling it, or tapping close, finishes the activity. On
     * submit, checks run in this order: health document id, name, phone, then an ID number of
     * exactly 18 characters. The first failure shows a toast and keeps the dialog open. On
     * success, name, phone and gender go back into the Intent, where the success observer reads
     * them.
     */
    fun showRealNameDialog() {
        if (realNameDialog?.isShowing == true) return
        val dialog = Dialog(this).also { realNameDialog = it }
        dialog.setContentView(R.layout.dialog_real_name_auth)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val etName = dialog.findViewById<EditText>(R.id.etName)!!
        val etPhone = dialog.findViewById<EditText>(R.id.etPhone)!!
        val etIdCard = dialog.findViewById<EditText>(R.id.etIdCard)!!
        val spGender = dialog.findViewById<Spinner>(R.id.spGender)!!

        dialog.setOnCancelListener {
            finish()
        }
        etName.setText(authDefaultName)
        etPhone.setText(authDefaultPhone)
        val options = listOf("女", "男")
        val genderAdapter = ArrayAdapter(this, R.layout.item_real_name_gender_spinner, options)
        genderAdapter.setDropDownViewResource(R.layout.item_real_name_gender_dropdown)
        spGender.adapter = genderAdapter
        // Any saved gender other than 0 selects index 1.
        spGender.setSelection(if (authDefaultGender == 0) 0 else 1)

        dialog.findViewById<TextView>(R.id.tvClose)!!.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.findViewById<TextView>(R.id.tvSubmit)!!.setOnClickListener {
            val name = etName.text?.toString()?.trim().orEmpty()
            val phone = etPhone.text?.toString()?.trim().orEmpty()
            val idCard = etIdCard.text?.toString()?.trim().orEmpty()
            val gender = if (spGender.selectedItemPosition == 0) 0 else 1
            when {
                healthDocumentId.isBlank() -> CommonUiHelper.showToast("健康档案ID为空")
                name.isBlank() -> CommonUiHelper.showToast("请输入姓名")
                phone.isBlank() -> CommonUiHelper.showToast("请输入联系电话")
                idCard.length != 18 -> CommonUiHelper.showToast("请输入18位身份证号")
                else -> {
                    intent.putExtra(keyAuthName, name)
                    intent.putExtra(keyAuthPhone, phone)
                    intent.putExtra(keyAuthGender, gender)
                    pendingAuthIdCard = idCard
                    viewModel.realNameAuthentication(healthDocumentId, name, gender, idCard)
                }
            }
        }
        dialog.show()
        // Dialog width is the screen width minus 24dp. Example: 1080px at density 3 gives 1080 -
        // 72 = 1008px.
        val windowWidth = (resources.displayMetrics.widthPixels - (24 * resources.displayMetrics.density).toInt())
        dialog.window?.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * On success, name and phone are read back from the Intent extras written at submit and saved
     * with the ID number under fixed keys. The dialog closes and the page stays open. On failure
     * the dialog closes and the activity finishes.
     */
    private fun observeHealthVisitAuth() {
        viewModel.jdAccountInfo.observe(this) { Constant.jdAccount = it }
        viewModel.realNameAuthResult.observe(this) {
            AppStorage.putString("realName", intent.getStringExtra(keyAuthName).orEmpty())
            AppStorage.putString("realNamePhone", intent.getStringExtra(keyAuthPhone).orEmpty())
            AppStorage.putString("realNameIdCard", pendingAuthIdCard)
            realNameDialog?.dismiss()
            realNameDialog = null
            CommonUiHelper.showToast("认证成功")
        }
        viewModel.realNameAuthFailed.observe(this) {
            realNameDialog?.dismiss()
            realNameDialog = null
            CommonUiHelper.showToast("认证失败")
            finish()
        }
    }

    /**
     * Hardware back, onBackPressed and the header arrow all come here. Inline HTML mode always
     * finishes. Otherwise the WebView goes back through its history and the activity finishes once
     * there is none.
     */
    fun handleWebBack() {
        if (htmlContent.isNotBlank()) {
            finish()
            return
        }
        val webView = mBinding?.webView ?: run {
            finish()
            return
        }
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    private fun isHealthVisitChatPage(url: String?): Boolean {
        // Case-insensitive substring match on the chat route. Null or blank URLs never match.
        val path = url?.trim().orEmpty()
        return path.isNotBlank() && path.contains(HEALTH_VISIT_CHAT_PATH, ignoreCase = true)
    }

    /**
     * Does nothing outside health-visit mode. There it hides the header on the chat page and shows
     * it on every other URL.
     */
    fun updateHeaderVisibilityForUrl(url: String?) {
        if (!showHealthVisitHeader) return
        mBinding?.webHeader?.headerContainer?.visibility =
            if (isHealthVisitChatPage(url)) View.GONE else View.VISIBLE
    }

    /**
     * Runs only in dashboard mode and only once until stopped. Stale pending payloads are dropped
     * before registering, so only data from the new session is delivered. The session gets the
     * application context, not this activity.
     */
    fun startDashboardSyncIfNeeded() {
        if (!enableDashboardSync || dashboardSyncStarted) return
        pendingDashboardJson = null
        pendingHistoryJson = null
        pendingMeasureState = null
        dashboardSyncStarted = true
        SmartBleSyncManager.addListener(this)
        SmartBleSyncManager.startDashboardSession(applicationContext)
    }

    /**
     * Clears the flag first, so a repeated stop from both onStop and onDestroy does nothing.
     */
    private fun stopDashboardSyncIfNeeded() {
        if (!dashboardSyncStarted) return
        dashboardSyncStarted = false
        SmartBleSyncManager.stopDashboardSession()
        SmartBleSyncManager.removeListener(this)
    }

    /**
     * Sends held payloads in a fixed order: dashboard data, then history, then measure state. Each
     * slot is cleared after it is sent.
     */
    fun flushPendingDashboardPayloads() {
        pendingDashboardJson?.let {
            pushDashboardDataToH5(it)
            pendingDashboardJson = null
        }
        pendingHistoryJson?.let {
            pushRealTimeHistoryDataToH5(it)
            pendingHistoryJson = null
        }
        pendingMeasureState?.let {
            pushMeasureStateToH5(it)
            pendingMeasureState = null
        }
    }

    // Only pushes payloads that parse as a JSON value.
    private fun pushDashboardDataToH5(json: String) {
        val webView = mBinding?.webView
        // JSONTokener is used only to check the text. The trimmed string itself is pasted into the
        // script as a JS literal, so {"hr":72} becomes updateDashboardData({"hr":72}). Blank or
        // unparsable input returns without calling the page.
        val payload = json.trim().takeIf { it.isNotBlank() }?.let { trimmed ->
            runCatching {
                JSONTokener(trimmed).nextValue()
                trimmed
            }.getOrNull()
        } ?: return
        val script =
            "javascript:(function(){if(window.updateDashboardData){window.updateDashboardData(" + payload + ");}})();"
        webView?.evaluateJavascript(script) { response ->
            Log.d(TAG, "WebViewActivity JS call result: $response")
        }
    }

    /**
     * History data goes through the same page function, updateDashboardData, as live data.
     */
    private fun pushRealTimeHistoryDataToH5(json: String) {
        pushDashboardDataToH5(json)
    }

    fun pushMeasureStateToH5(state: Int) {
        val webView = mBinding?.webView
        // Any state outside 0..2 becomes 0. Example: 5 gives 0, and 2 stays 2.
        val safeState = if (state < 0 || state >= 3) 0 else state
        val script =
            "javascript:(function(){if(window.controlMeasureState){window.controlMeasureState(" + safeState + ");}})();"
        webView?.evaluateJavascript(script) { response ->
            Log.d(TAG, "WebViewActivity measurement state JS result: $response")
        }
    }

    /**
     * JSONObject.quote escapes quotes and backslashes into a valid JS string literal. The pending
     * name is cleared afterwards, so each change is sent once.
     */
    fun pushRingNameToH5IfNeeded() {
        val name = pendingRingName?.takeIf { it.isNotBlank() } ?: return
        val webView = mBinding?.webView
        val script =
            "javascript:(function(){if(window.updateRingName){window.updateRingName(" + JSONObject.quote(name) + ");}})();"
        webView?.evaluateJavascript(script) { response ->
            Log.d(TAG, "WebViewActivity ring name JS call result: $response")
        }
        pendingRingName = null
    }

    /**
     * Blank names are ignored. The name is stored as both current and pending, and the header and
     * page are updated on the UI thread. If the page is not ready, it stays pending until
     * pushRingNameToH5IfNeeded runs again.
     */
    private fun updateRingName(name: String) {
        val finalName = name.trim()
        if (finalName.isBlank()) return
        currentRingName = finalName
        pendingRingName = finalName
        runOnUiThread {
            if (!enableDashboardSync) {
                mBinding?.webHeader?.tvTitle?.text = finalName
            }
            if (isPageReady) {
                pushRingNameToH5IfNeeded()
            }
        }
    }

    override fun onDeviceNameChanged(name: String) {
        if (!enableDashboardSync) return
        updateRingName(name)
    }

    /**
     * Live data arrives off the UI thread. It is pushed directly once the page is ready; until
     * then it replaces whatever was pending.
     */
    override fun onRealTimeData(json: String) {
        if (!enableDashboardSync) return
        runOnUiThread {
            Log.i(TAG, "WebViewActivity onRealTimeData: $json")
            if (!isPageReady) {
                pendingDashboardJson = json
                return@runOnUiThread
            }
            pushDashboardDataToH5(json)
        }
    }

    override fun onRealTimeHistoryData(json: String) {
        if (!enableDashboardSync) return
        runOnUiThread {
            Log.i(TAG, "WebViewActivity onRealTimeHistoryData: $json")
            if (!isPageReady) {
                pendingHistoryJson = json
                return@runOnUiThread
            }
            pushRealTimeHistoryDataToH5(json)
        }
    }

    override fun onMeasureState(state: Int) {
        if (!enableDashboardSync) return
        runOnUiThread {
            if (!isPageReady) {
                pendingMeasureState = state
                return@runOnUiThread
            }
            pushMeasureStateToH5(state)
        }
    }

    override fun onConnectionStateChanged(
        type: SmartBleDeviceType,
        mac: String,
        state: SmartBleConnectionState
    ) {
    }

    /**
     * In dashboard mode a connection is only logged. The page learns of it through later data
     * callbacks.
     */
    override fun onConnected(mac: String) {
        if (!enableDashboardSync) return
        Log.d(TAG, "WebViewActivity onConnected: $mac")
    }

    override fun onDisconnected(mac: String, manual: Boolean) {
    }

    /**
     * Dark status bar icons, with the layout fitted to system windows.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Hides the WebView and config button, shows the failure layout, and switches the back icon
     * and title colour for it.
     */
    fun localLoadFaild() {
        val binding = mBinding!!
        binding.webView.visibility = View.GONE
        binding.llLoadFaild.visibility = View.VISIBLE
        binding.mbConfig.visibility = View.GONE
        binding.webHeader.ivBack.setImageResource(R.drawable.svg_ic_white_back)
        binding.webHeader.tvTitle.setTextColor(getResources().getColor(R.color.txtSuperColor))
    }

    /**
     * Ignores its argument and always switches back to the WebView.
     */
    override fun showStateSucceed(isSucceed: Boolean) {
        mBinding?.llLoadFaild?.visibility = View.GONE
        mBinding?.webView?.visibility = View.VISIBLE
    }

    override fun showStateEmpty(msg: String) {
        Log.i(TAG, "WebView showStateEmpty: $msg")
        localLoadFaild()
    }

    override fun showStateError(isNetWorkError: Boolean, msg: String) {
        Log.i(TAG, "WebView showStateError. netError=$isNetWorkError, msg=$msg")
        localLoadFaild()
    }

    override fun showStateLoading(msg: String) {
        Log.d(TAG, "WebView showStateLoading: $msg")
    }

    /**
     * Reacts only to the file chooser request. A cancelled or failed result answers the page with
     * null. Both callback and camera Uri are cleared so the next chooser starts clean.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_WEB_FILE_CHOOSER) return
        val callback = fileChooserCallback ?: return
        callback.onReceiveValue(
            if (resultCode == Activity.RESULT_OK) parseFileChooserResult(data) else null
        )
        fileChooserCallback = null
        fileChooserCameraUri = null
    }

    /**
     * Back is always consumed here, so it never reaches the default handler.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleWebBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        handleWebBack()
    }

    /**
     * Native work is released before the WebView: the BLE session stops, a parked permission
     * request is denied and a pending upload gets null. The WebView then loads an empty page,
     * loses both bridges, cache (disk included), history and its parent, and is destroyed only
     * after being detached.
     */
    override fun onDestroy() {
        stopDashboardSyncIfNeeded()
        pendingPermissionRequest?.deny()
        pendingPermissionRequest = null
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
        fileChooserCameraUri = null
        mBinding!!.webView.run {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            removeAllViews()
            removeJavascriptInterface("AndroidBridge")
            removeJavascriptInterface("android")
            clearCache(true)
            tag = null
            clearHistory()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        super.onDestroy()
    }

    /**
     * Restarts the session after the activity returns to the foreground. While the page is not
     * ready this does nothing.
     */
    override fun onStart() {
        super.onStart()
        if (enableDashboardSync && isPageReady) {
            startDashboardSyncIfNeeded()
        }
    }

    /**
     * Stopping here keeps the BLE session running only while the screen is visible.
     */
    override fun onStop() {
        stopDashboardSyncIfNeeded()
        super.onStop()
    }

    /**
     * Intent extra names read by the lazy properties above, plus private log, request and route
     * constants.
     */
    companion object : WebViewLauncher() {
        const val keySkillId = "keySkillId"
        const val keyWebUrl = "keyWebUrl"
        const val keyEnableDashboardSync = "keyEnableDashboardSync"
        const val keyRingName = "keyRingName"
        const val keyShowNativeHeader = "keyShowNativeHeader"
        const val keyHtmlContent = "keyHtmlContent"
        const val keyHtmlTitle = "keyHtmlTitle"
        const val keyShowHealthVisitHeader = "keyShowHealthVisitHeader"
        const val keyHealthDocumentId = "keyHealthDocumentId"
        const val keyNeedRealNameAuth = "keyNeedRealNameAuth"
        const val keyHealthVisitRequestType = "keyHealthVisitRequestType"
        const val keyAuthName = "keyAuthName"
        const val keyAuthPhone = "keyAuthPhone"
        const val keyAuthGender = "keyAuthGender"
        private const val TAG = "WebViewActivity"
        private const val REQUEST_WEB_FILE_CHOOSER = 1001
        /**
         * Route fragment that isHealthVisitChatPage looks for to hide the health-visit header.
         */
        private const val HEALTH_VISIT_CHAT_PATH = "/#/pages/TUI-Chat/chat"

        @JvmName("startWebViewWithDefaults")
        fun startWebView(
            context: Context, id: String, url: String, enableDashboardSync: Boolean = false,
            ringName: String = "", showNativeHeader: Boolean = true
        ) = WebViewLauncher.startWebView(context, id, url, enableDashboardSync, ringName, showNativeHeader)

        @JvmName("newHtmlIntent")
        fun createHtmlIntent(context: com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity<*, *>, htmlContent: String): Intent =
            WebViewLauncher.createHtmlIntent(context, htmlContent)

        /**
         * Passes only skill id and URL, so every other extra takes its default, such as a visible
         * native header and no dashboard sync.
         */
        fun start(context: Context, skillId: String, webUrl: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).apply {
                    putExtra(keySkillId, skillId)
                    putExtra(keyWebUrl, webUrl)
                }
            )
        }
    }
}
