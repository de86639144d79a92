/*
 * Shows a live remote monitoring video stream and the controls around it. Turning the switch on
 * asks the view model for permission. A granted result opens the session through
 * MontiorFunctionManager, and the stream then arrives in monitorConferenceListener, which binds it
 * to svEmcall and marks the session open. Every close path goes through closeMonitorSession, which
 * resets the shared flags and view state. A main-looper handler drives a one-second clock and a
 * five-second auto-hide of the controls. Screenshots go through an optional storage-permission
 * request, then a media-projection consent screen, then ScreenShotHelper.
 */
package com.pelledor.smartbox.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import chat.ChatServiceLauncher
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.fy.baselibrary.utils.KVUtil
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConferenceStream
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityMonitorOperationBinding
import com.pelledor.smartbox.montior.CustomButton
import com.pelledor.smartbox.montior.MontiorFunctionManager
import com.pelledor.smartbox.montior.MyEMConferenceListener
import com.pelledor.smartbox.montior.ScreenShotHelper
import com.pelledor.smartbox.service.ChatService
import com.pelledor.smartbox.vm.MonitorOperationViewModel
import com.superrtc.sdk.VideoView
import events.ConferenceEvent
import app.ui2.PermissionRequester
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements both listener interfaces so the four move buttons route to onClickListener and the
 * monitor switch routes to onCheckedChanged.
 */
class MonitorOperationActivity :
    BaseLoadingActivity<MonitorOperationViewModel, ActivityMonitorOperationBinding>(),
    CustomButton.OnClickCustomClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Orientation last requested by applyScreenMode; setOperationViewsVisible reads it to choose
     * between the portrait and landscape control sets.
     */
    private var isLandscapeMode = false

    /**
     * Time in milliseconds of the previous capture tap; isFastClick overwrites it on every tap.
     */
    private var lastCaptureClickTime = 0L

    /**
     * True only between onStreamAdded with a named stream and closeMonitorSession. It gates move
     * commands, tap-to-show controls and the clock.
     */
    @JvmField
    var isOpenMontior = false

    /**
     * Set true when a stream arrives and false on close; toggleAudioMute flips it, and it picks
     * the audio button label.
     */
    private var isOpenMute = false

    /**
     * Read from KVUtil in initView and passed, together with fid, to every view-model request.
     */
    private var uid = ""

    private var fid = ""

    // Set while the switch is changed from code so onCheckedChanged ignores it
    private var suppressSwitchCallback = false

    /**
     * Stream bound to the video view; toggleAudioMute does nothing while it is null.
     */
    @JvmField
    var emConferenceStream: EMConferenceStream? = null

    /**
     * Single main-looper handler for both the auto-hide and clock runnables, so removeCallbacks on
     * it cancels either one.
     */
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    override fun layoutId(): Int = R.layout.activity_monitor_operation

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.lifecycleOwner = this
        mBinding.tvTitle.text = getString(R.string.home_monitoring)
        mBinding.svEmcall.setScaleMode(
            VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill
        )
        mBinding.btnMoveLeftPortrait.setOnClickListener(this)
        mBinding.btnMoveRightPortrait.setOnClickListener(this)
        mBinding.btnMoveLeftLandscape.setOnClickListener(this)
        mBinding.btnMoveRightLandscape.setOnClickListener(this)
        mBinding.switchMonitor.setOnCheckedChangeListener(this)
        mBinding.tvSwitchLabel.text = getString(R.string.monitor_open)

        initClicks()
        // Both calls put the screen into the closed portrait layout before any session can be
        // opened.
        applyScreenMode(false)
        monitorViewOpenStateChange(false)

        uid = KVUtil.getKVSaveStr("UId")
        fid = KVUtil.getKVSaveStr("fid")

        // Paired with the removal in onDestroy so the manager stops calling into this activity
        // once it is gone.
        MontiorFunctionManager.getInstance().addMontiorStreamListener(monitorConferenceListener)
        ChatService.isRunning
        ChatServiceLauncher.start(applicationContext)

        observeState()
    }

    /**
     * Assigns isLandscapeMode first because the visibility logic at the end depends on it. In
     * landscape the frame gets height 0 and weight 1 so it fills the remaining LinearLayout space;
     * in portrait it gets a fixed 220 dp with weight 0.
     */
    private fun applyScreenMode(isLandscape: Boolean) {
        isLandscapeMode = isLandscape
        requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val params = mBinding.flMontiorContent.layoutParams
        if (isLandscape) {
            params.height = 0
            (params as? LinearLayout.LayoutParams)?.weight = 1f
            mBinding.layoutTopBar.visibility = View.GONE
            mBinding.monitorSwitchContainer.visibility = View.GONE
            mBinding.portraitLayout.visibility = View.GONE
            mBinding.tvCloseHorizontal.visibility = if (isOpenMontior) View.VISIBLE else View.GONE
        } else {
            params.height = dp(220)
            (params as? LinearLayout.LayoutParams)?.weight = 0f
            mBinding.layoutTopBar.visibility = View.VISIBLE
            mBinding.monitorSwitchContainer.visibility = View.VISIBLE
            mBinding.portraitLayout.visibility = View.VISIBLE
            mBinding.tvCloseHorizontal.visibility = View.GONE
        }
        // The mutated params are assigned back so the frame is laid out again with the new size.
        mBinding.flMontiorContent.layoutParams = params
        updateScreenButtonText()
        setOperationViewsVisible(isOpenMontior)
    }

    private fun initClicks() {
        mBinding.btnBack.setOnClickListener {
            closeAndFinish()
        }
        mBinding.tvCloseHorizontal.setOnClickListener {
            closeAndFinish()
        }

        mBinding.btnAudio.setOnClickListener {
            toggleAudioMute()
        }
        mBinding.btnCapture.setOnClickListener {
            requestScreenShot()
        }
        mBinding.btnToggleScreen.setOnClickListener {
            toggleScreenMode()
        }
        // A tap on the video brings the controls back and restarts their five-second hide timer,
        // but only during a session.
        mBinding.svEmcall.setOnClickListener {
            if (isOpenMontior) {
                setOperationViewsVisible(true)
            }
        }
    }

    private fun toggleScreenMode() {
        applyScreenMode(!isLandscapeMode)
    }

    /**
     * Shared by the back button, the landscape close button and the system back key.
     */
    private fun closeAndFinish() {
        closeMonitorSession()
        finish()
    }

    /**
     * Cancels both runnables first so no pending tick or hide fires on reset state. The stream and
     * flags are cleared before monitorViewOpenStateChange(false) so setOperationViewsVisible takes
     * its closed branch. The switch is reset last and quietly so onCheckedChanged does not run
     * this close again.
     */
    fun closeMonitorSession() {
        stopOperationViewTiming()
        stopTimeTicker()
        emConferenceStream = null
        isOpenMontior = false
        isOpenMute = false
        MontiorFunctionManager.getInstance().closeOpenMontiorTiming()
        MontiorFunctionManager.getInstance().clostMontior()
        monitorViewOpenStateChange(false)
        resetSwitchChecked(false)
    }

    /**
     * Setting isChecked fires onCheckedChanged synchronously; the flag makes that callback return
     * early, so changes made from code never request authority or close the session.
     */
    fun resetSwitchChecked(checked: Boolean) {
        suppressSwitchCallback = true
        mBinding.switchMonitor.isChecked = checked
        suppressSwitchCallback = false
    }

    private fun toggleAudioMute() {
        // With no bound stream, the tap is ignored and neither the flag nor the label changes.
        val streamId = emConferenceStream?.streamId ?: return
        isOpenMute = !isOpenMute
        // Passes the negation of the new flag. For example, just after a stream arrives isOpenMute
        // is true; a first tap makes it false and passes true.
        EMClient.getInstance().conferenceManager().muteRemoteAudio(streamId, !isOpenMute)
        updateAudioButtonText()
        scheduleOperationAutoHide()
    }

    private fun updateAudioButtonText() {
        mBinding.btnAudio.text = getString(
            if (isOpenMute) R.string.monitor_sound_on else R.string.monitor_sound_off
        )
    }

    private fun updateScreenButtonText() {
        mBinding.btnToggleScreen.text = getString(
            if (isLandscapeMode) R.string.monitor_screen_portrait else R.string.monitor_screen_landscape
        )
    }

    /**
     * true shows the clock and action area and enables the move buttons at full alpha. false shows
     * the open tip and disables the buttons at 0.45 alpha. Either way it ends by starting or
     * stopping the clock and the controls.
     */
    fun monitorViewOpenStateChange(state: Boolean) {
        mBinding.tvOpenTip.visibility = if (!state) View.VISIBLE else View.GONE
        mBinding.tvTime.visibility = if (state) View.VISIBLE else View.GONE
        mBinding.layoutAction.visibility = if (state) View.VISIBLE else View.GONE

        mBinding.btnMoveLeftPortrait.isEnabled = state
        mBinding.btnMoveRightPortrait.isEnabled = state
        mBinding.btnMoveLeftLandscape.isEnabled = state
        mBinding.btnMoveRightLandscape.isEnabled = state

        val controlAlpha = if (state) 1f else 0.45f
        mBinding.btnMoveLeftPortrait.alpha = controlAlpha
        mBinding.btnMoveRightPortrait.alpha = controlAlpha
        mBinding.btnMoveLeftLandscape.alpha = controlAlpha
        mBinding.btnMoveRightLandscape.alpha = controlAlpha

        mBinding.tvSwitchLabel.text =
            getString(if (state) R.string.monitor_close else R.string.monitor_open)

        updateAudioButtonText()
        updateScreenButtonText()

        if (state) {
            startTimeTicker()
            setOperationViewsVisible(true)
        } else {
            stopTimeTicker()
            setOperationViewsVisible(false)
        }
    }

    /**
     * With no open session, the argument is ignored: action and landscape controls are hidden, and
     * in portrait the switch stays visible so a session can be started. During a session the
     * orientation picks which set to toggle. Showing restarts the auto-hide timer and hiding
     * cancels it.
     */
    private fun setOperationViewsVisible(visible: Boolean) {
        if (!isOpenMontior) {
            mBinding.layoutAction.visibility = View.GONE
            mBinding.horizontalLayout.visibility = View.GONE
            mBinding.tvCloseHorizontal.visibility = View.GONE
            if (!isLandscapeMode) {
                mBinding.monitorSwitchContainer.visibility = View.VISIBLE
                mBinding.portraitLayout.visibility = View.VISIBLE
            }
            return
        }

        mBinding.layoutAction.visibility = if (visible) View.VISIBLE else View.GONE
        if (isLandscapeMode) {
            mBinding.horizontalLayout.visibility = if (visible) View.VISIBLE else View.GONE
            mBinding.tvCloseHorizontal.visibility = if (visible) View.VISIBLE else View.GONE
            mBinding.monitorSwitchContainer.visibility = View.GONE
            mBinding.portraitLayout.visibility = View.GONE
        } else {
            mBinding.horizontalLayout.visibility = View.GONE
            mBinding.tvCloseHorizontal.visibility = View.GONE
            mBinding.monitorSwitchContainer.visibility = if (visible) View.VISIBLE else View.GONE
            mBinding.portraitLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }

        if (visible) {
            scheduleOperationAutoHide()
        } else {
            stopOperationViewTiming()
        }
    }

    /**
     * Removing first keeps at most one pending hide, so the five seconds always count from the
     * latest call.
     */
    private fun scheduleOperationAutoHide() {
        stopOperationViewTiming()
        uiHandler.postDelayed(hideOperationRunnable, 5_000)
    }

    private fun stopOperationViewTiming() {
        uiHandler.removeCallbacks(hideOperationRunnable)
    }

    /**
     * Writes the current time at once, then timeRunnable reposts itself every second. Stopping
     * first prevents two chains from updating the label twice per second.
     */
    private fun startTimeTicker() {
        stopTimeTicker()
        mBinding.tvTime.text = getString(R.string.monitor_live_time, Date())
        uiHandler.postDelayed(timeRunnable, 1_000)
    }

    private fun stopTimeTicker() {
        uiHandler.removeCallbacks(timeRunnable)
    }

    override fun initData() = Unit

    override fun isHeader(): Boolean = false

    override fun isEventBusInit(): Boolean = true

    override fun isDarkStatusFont(): Boolean = true

    override fun showStateEmpty(msg: String) = Unit

    override fun showStateError(isNetWorkError: Boolean, msg: String) = Unit

    override fun showStateLoading(msg: String) = Unit

    override fun showStateSucceed(isSucceed: Boolean) = Unit

    /**
     * Closes the session and finishes directly instead of calling the superclass handler.
     */
    override fun onBackPressed() {
        closeAndFinish()
    }

    /**
     * Portrait and landscape buttons share one command per direction, and commands are sent only
     * while a session is open.
     */
    override fun onClickListener(view: View) {
        when (view.id) {
            R.id.btn_move_left_portrait, R.id.btn_move_left_landscape -> {
                if (isOpenMontior) {
                    viewModel.sendMontionrContorl(uid, fid, MONTIOR_CONTROL_LEFT)
                }
            }
            R.id.btn_move_right_portrait, R.id.btn_move_right_landscape -> {
                if (isOpenMontior) {
                    viewModel.sendMontionrContorl(uid, fid, MONTIOR_CONTROL_RIGHT)
                }
            }
        }
    }

    /**
     * Checking only requests authority, and the session opens later in observeState; unchecking
     * closes at once.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (suppressSwitchCallback) return
        if (isChecked) {
            viewModel.getMembersMonitorAuthority(uid, fid)
        } else {
            closeMonitorSession()
        }
    }

    /**
     * A null or false value counts as no permission. On true, openMontior is called and the stream
     * arrives later through onStreamAdded.
     */
    private fun observeState() {
        viewModel.authorityGranted.observe(this) { present ->
            if (present == true) {
                MontiorFunctionManager.getInstance().openMontior()
            } else {
                showNoMontiorAuthority()
            }
        }
    }

    /**
     * Not cancelable, so the button is the only way out; it unchecks the switch quietly because no
     * session was opened.
     */
    private fun showNoMontiorAuthority() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.no_family_monitoring_permission))
            .setPositiveButton(getString(R.string.i_know)) { dialog, _ ->
                resetSwitchChecked(false)
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Converts dp to pixels with truncation, e.g. dp(220) at density 2.75 gives 605.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Cancels both runnables so neither touches the binding after destruction, then closes the
     * manager session and unregisters the listener before the superclass runs.
     */
    override fun onDestroy() {
        stopOperationViewTiming()
        stopTimeTicker()
        MontiorFunctionManager.getInstance().closeOpenMontiorTiming()
        MontiorFunctionManager.getInstance().clostMontior()
        MontiorFunctionManager.getInstance().removeMontiorStreamListener(monitorConferenceListener)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because isEventBusInit returns true. Each of the three codes
     * shows its own toast and closes the session; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConferenceEvent) {
        when (event.code) {
            901 -> {
                CommonUiHelper.showToast(getString(R.string.monitor_busy))
                closeMonitorSession()
            }
            900 -> {
                CommonUiHelper.showToast(getString(R.string.monitor_connect_failed))
                closeMonitorSession()
            }
            909 -> {
                CommonUiHelper.showToast(getString(R.string.monitor_remote_closed))
                closeMonitorSession()
            }
        }
    }

    private val monitorConferenceListener = object : MyEMConferenceListener() {
        override fun onStreamAdded(stream: EMConferenceStream) {
            // A stream with a null or empty username is treated as a connection failure.
            if (stream.username.isNullOrEmpty()) {
                CommonUiHelper.showToast(getString(R.string.monitor_connect_failed))
                closeMonitorSession()
            } else {
                emConferenceStream = stream
                isOpenMontior = true
                isOpenMute = true
                MontiorFunctionManager.getInstance().isMontior = true
                val videoView = mBinding.svEmcall
                emConferenceStream?.let {
                    EMClient.getInstance().conferenceManager().setRemoteSurfaceView(videoView, it.streamId)
                    it.videoView = videoView
                }
                // Runs after isOpenMontior is set so setOperationViewsVisible takes the open
                // branch and shows the controls.
                monitorViewOpenStateChange(true)
            }
        }

        override fun onPassiveLeave(error: Int, message: String?) {
            CommonUiHelper.showToast(getString(R.string.monitor_passive_close, ""))
            closeMonitorSession()
        }

        override fun openMonitorTimeOut() {
            // Wrapped in runOnUiThread because closeMonitorSession updates views and the main
            // handler.
            runOnUiThread { closeMonitorSession() }
        }
    }

    /**
     * A tap within one second of the previous tap is dropped. On API 28 and below, write-storage
     * permission must be granted first, and the permission callback continues to the capture step.
     */
    private fun requestScreenShot() {
        if (!isFastClick()) {
            return
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
        ) {
            saveWritePermission.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            return
        }
        launchScreenCapture()
    }

    private fun launchScreenCapture() {
        // Returns silently if the system service cannot be cast to MediaProjectionManager.
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager ?: return
        screenShotIntent.launch(mediaProjectionManager.createScreenCaptureIntent())
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. Only a RESULT_OK result that carries data starts the screenshot.
     */
    private val screenShotIntent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data ?: return@registerForActivityResult
            if (result.resultCode == RESULT_OK) {
                startScreenShot(result.resultCode, data)
            }
        }

    private val saveWritePermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchScreenCapture()
            } else {
                CommonUiHelper.showToast("保存截图需要存储权限")
                // After a denial, a true rationale result ends here with just the toast. A false
                // result means the system will not show the prompt again, so
                // PermissionRequester.showCheckInfo is shown instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                ) {
                    return@registerForActivityResult
                }
                PermissionRequester.showCheckInfo(this)
            }
        }

    /**
     * Hands the projection grant, the screen width in pixels and the status bar height to
     * ScreenShotHelper along with a ScreenShotSaver.
     */
    private fun startScreenShot(resultCode: Int, data: Intent) {
        val statusBarHeight = BarUtils.getStatusBarHeight()
        ScreenShotHelper(
            this,
            resultCode,
            data,
            getScreenWidth(),
            statusBarHeight,
            ScreenShotSaver(this)
        ).startScreenShot()
    }

    private fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    // True when at least MIN_CLICK_DELAY_TIME has passed since the previous call; every call restarts the interval
    private fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // Example: previous tap at 10_000 and this one at 10_600 gives 600 < 1_000, so it returns
        // false. The stored time becomes 10_600, so a tap at 11_200 is also rejected.
        val enoughTimePassed = now - lastCaptureClickTime >= MIN_CLICK_DELAY_TIME
        lastCaptureClickTime = now
        return enoughTimePassed
    }

    /**
     * Posted by scheduleOperationAutoHide; it hides the controls for the current orientation.
     */
    private val hideOperationRunnable = Runnable {
        setOperationViewsVisible(false)
    }

    private val timeRunnable = object : Runnable {
        override fun run() {
            // Ends its own chain once the session is closed, so a tick still pending after close
            // stops there.
            if (!isOpenMontior) {
                return
            }
            mBinding.tvTime.text = getString(R.string.monitor_live_time, Date())
            uiHandler.postDelayed(this, 1_000)
        }
    }

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 1_000L

        private const val MONTIOR_CONTROL_LEFT = "left"

        private const val MONTIOR_CONTROL_RIGHT = "right"

        /**
         * Static entry point for Java callers to hide the controls; it reaches the private method
         * from the companion.
         */
        @JvmStatic
        fun hideOperationViews(activity: MonitorOperationActivity) = activity.setOperationViewsVisible(false)
    }
}
