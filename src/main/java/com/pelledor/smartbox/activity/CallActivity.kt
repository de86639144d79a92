/*
 * Runs one video call through the chat SDK's conference manager. CallViewModel holds the call
 * state, and observeState mirrors it into the views. The caller creates and joins a conference in
 * initData; the callee joins only after tapping answer. Conference events go to a
 * CallConferenceListener and to callback objects built here, and peer signals arrive as
 * broadcasts. The screen finishes only when the view model's finishEvent fires. onDestroy then
 * releases the conference, the receiver and the audio settings.
 */
package com.pelledor.smartbox.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConference
import com.hyphenate.chat.EMConferenceManager
import com.hyphenate.chat.EMConferenceStream
import com.hyphenate.chat.EMStreamParam
import com.hyphenate.media.EMCallSurfaceView
import com.pelledor.baselibrary.mvvmbase.BaseKotlinActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.Constant
import com.pelledor.smartbox.R
import com.pelledor.smartbox.vm.CallViewModel
import emojicompat.CallStateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Video call with a family member or the box, over a chat conference. The caller creates the
 * conference and sends the invite; the callee joins it when answering. Call signals (accept, drop)
 * arrive as chat messages that ChatService re-broadcasts.
 */
@Suppress("UNCHECKED_CAST")
class CallActivity : BaseKotlinActivity<CallViewModel, ViewDataBinding>() {

    companion object {
        private const val TAG = "CallActivity"
        private const val ACTION_IM_MESSAGE = "com.pelledor.smartbox.action.IM_MESSAGE"
        private const val ACTION_IM_FORCE_OFFLINE = "com.pelledor.smartbox.action.IM_FORCE_OFFLINE"

        /**
         * A Java-callable entry that forwards every argument unchanged to CallCompanion.start.
         */
        @JvmStatic
        fun startVideoCall(
            context: Context,
            requestAppellation: String?,
            requestPortrait: String?,
            easemobAccountName: String?,
            conferenceId: String,
            requestCallType: String
        ) {
            CallCompanion.start(context, requestAppellation, requestPortrait, easemobAccountName, conferenceId, requestCallType)
        }

        /**
         * The button handlers live in the companion and take the activity as an argument, which
         * lets them read private members such as audioManager. Hang-up passes true to endCall, as
         * back press and onDestroy do.
         */
        @JvmStatic
        fun onHangUpClick(activity: CallActivity, view: View?) {
            activity.viewModel.endCall(true)
        }

        @JvmStatic
        fun onMuteClick(activity: CallActivity, view: View?) {
            activity.viewModel.toggleMute()
            val manager = EMClient.getInstance().conferenceManager()
            // The toggle runs first, then the new value decides voice transfer: muted true stops
            // sending audio, and false reopens it.
            if (activity.viewModel.muted.value == true) manager.closeVoiceTransfer() else manager.openVoiceTransfer()
        }

        @JvmStatic
        fun onSpeakerClick(activity: CallActivity, view: View?) {
            // Nothing happens when the audio service was not obtained.
            val audio = activity.audioManager ?: return
            audio.isSpeakerphoneOn = !audio.isSpeakerphoneOn
            // The button's selected state mirrors the speakerphone, which initView turns on at
            // start.
            activity.findViewById<View>(R.id.tv_speaker)!!.isSelected = audio.isSpeakerphoneOn
        }

        @JvmStatic
        fun onCameraToggleClick(activity: CallActivity, view: View?) {
            activity.viewModel.toggleCamera()
            val manager = EMClient.getInstance().conferenceManager()
            // Same order as mute: toggle first, then open or close video transfer from the new
            // value.
            if (activity.viewModel.cameraClosed.value == true) manager.closeVideoTransfer() else manager.openVideoTransfer()
        }

        @JvmStatic
        fun onSwitchCameraClick(activity: CallActivity, view: View?) {
            EMClient.getInstance().conferenceManager().switchCamera()
        }

        @JvmStatic
        fun onAnswerClick(activity: CallActivity, view: View?) {
            activity.joinIncomingConference()
        }

        @JvmStatic
        fun onMinimizeClick(activity: CallActivity, view: View?) {
            // Moves the task to the background without finishing, so the call keeps running.
            activity.moveTaskToBack(true)
        }
    }

    /**
     * Never assigned in this class. onDestroy exits the conference only when it is non-null.
     */
    @JvmField
    var emConference: EMConference? = null

    /**
     * A single instance, so onDestroy removes exactly the listener that initView added.
     */
    private val conferenceListener = CallConferenceListener(this)
    private var audioManager: AudioManager? = null
    private var localView: EMCallSurfaceView? = null
    /**
     * Remote surfaces keyed by stream id. addConferenceView uses it to skip a stream it already
     * has, and removeConferenceView uses it to find the view to drop.
     */
    private val remoteViews = HashMap<String, EMCallSurfaceView>()
    /**
     * Guards joinConference against a second tap on answer. It is never reset, so one answer is
     * final for this activity.
     */
    private var answering = false

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_IM_FORCE_OFFLINE -> {
                    // Being forced offline ends the call with false, whereas the user's own
                    // hang-up passes true.
                    CommonUiHelper.showToast(getString(R.string.call_force_offline))
                    viewModel.endCall(false)
                }
                ACTION_IM_MESSAGE -> {
                    // Only the signals of this call's peer count.
                    val from = intent.getStringExtra("from").orEmpty()
                    if (intent.getStringExtra("msgType") != "CALL" || from != viewModel.callEasemobId) return
                    // request_accept matters only on the caller's side, where it marks the call
                    // connected. Drop, refuse and busy all end the call, and the state string is
                    // passed on.
                    when (val state = intent.getStringExtra("conferenceState").orEmpty()) {
                        "request_accept" -> if (viewModel.isCreator) viewModel.creatorConnected()
                        "request_drop", "request_refuse", "request_busy" -> {
                            CommonUiHelper.showToast(getString(R.string.call_peer_hangup))
                            viewModel.onRemoteDrop(state)
                        }
                    }
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_call

    override fun isHeader(): Boolean = false

    override fun isEventBusInit(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on, turns it on, and shows the call over the lock screen.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        // A missing extra counts as the caller, so a start without is_creator creates a new
        // conference.
        val isCreator = intent.getBooleanExtra("is_creator", true)
        viewModel.initialize(
            isCreator,
            intent.getStringExtra("request_appellation").orEmpty(),
            intent.getStringExtra("request_portrait").orEmpty(),
            intent.getStringExtra("extra_conference_easemob_id").orEmpty(),
            intent.getStringExtra("conferenceId").orEmpty()
        )
        // Name and avatar are read once, right after initialize; they are not observed afterwards.
        findViewById<TextView>(R.id.tv_call_name)!!.text = viewModel.peerName.value
        Glide.with(this).load(viewModel.peerAvatar.value).placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic).circleCrop().into(findViewById<ImageView>(R.id.iv_call_avatar)!!)

        findViewById<View>(R.id.iv_hang_up)!!.setOnClickListener(CallButtonClickListener(this, 0))
        findViewById<View>(R.id.tv_mute)!!.setOnClickListener(CallButtonClickListener(this, 1))
        findViewById<View>(R.id.tv_speaker)!!.setOnClickListener(CallButtonClickListener(this, 2))
        findViewById<View>(R.id.tv_camera)!!.setOnClickListener(CallButtonClickListener(this, 3))
        findViewById<View>(R.id.iv_switch_camera)!!.setOnClickListener(CallButtonClickListener(this, 4))
        findViewById<View>(R.id.iv_answer)!!.setOnClickListener(CallButtonClickListener(this, 5))
        findViewById<View>(R.id.iv_minimize)!!.setOnClickListener(CallButtonClickListener(this, 6))

        observeState()
        // One receiver handles both the message action and the forced-offline action; onDestroy
        // unregisters it.
        ApiCompat.registerMessageReceiver(this, messageReceiver, IntentFilter(ACTION_IM_MESSAGE).apply {
            addAction(ACTION_IM_FORCE_OFFLINE)
        })
        EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Communication mode with the speakerphone on by default; onDestroy restores normal mode
        // with the speaker off.
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager?.isSpeakerphoneOn = true
        findViewById<View>(R.id.tv_speaker)!!.isSelected = true
    }

    override fun initData() {
        // The caller opens the room at once; the callee waits for the answer button.
        if (viewModel.isCreator) {
            // Both uses of ConferenceStreamCallback are cast to the EMValueCallBack type they
            // need, which is why the class suppresses unchecked-cast warnings.
            EMClient.getInstance().conferenceManager().createAndJoinConference(
                EMConferenceManager.EMConferenceType.SmallCommunication, "", false, false,
                ConferenceStreamCallback(this, 0) as EMValueCallBack<EMConference>
            )
        }
    }

    private fun observeState() {
        val status = findViewById<TextView>(R.id.tv_call_status)!!
        val time = findViewById<TextView>(R.id.tv_call_time)!!
        // Each observer updates one view and is bound to this activity's lifecycle.
        viewModel.statusText.observe(this) { status.text = it }
        viewModel.incoming.observe(this) { incoming ->
            findViewById<View>(R.id.iv_answer)!!.visibility = if (incoming) View.VISIBLE else View.GONE
        }
        viewModel.connected.observe(this) { connected ->
            findViewById<View>(R.id.layout_call_controls)!!.visibility = if (connected) View.VISIBLE else View.GONE
            time.visibility = if (connected) View.VISIBLE else View.GONE
        }
        viewModel.elapsedSeconds.observe(this) { seconds ->
            time.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
        viewModel.muted.observe(this) { findViewById<View>(R.id.tv_mute)!!.isSelected = it }
        viewModel.cameraClosed.observe(this) { findViewById<View>(R.id.tv_camera)!!.isSelected = it }
        viewModel.finishEvent.observe(this) { reason ->
            Log.d(TAG, "call finished: $reason")
            // This is the only call to finish(), so back presses and hang-ups close the screen
            // only through this event.
            finish()
        }
    }

    private fun joinIncomingConference() {
        if (answering) return
        answering = true
        val confId = viewModel.conferenceId
        // Joins the conference id taken from the intent; the callback also receives that id.
        EMClient.getInstance().conferenceManager().joinConference(confId, "", ConferenceCallback(this, confId, 0) as EMValueCallBack<EMConference>)
    }

    fun initLocalConferenceView() {
        val container = findViewById<FrameLayout>(R.id.fl_local)!!
        // The local surface is created once and reused. It is added to the container only while it
        // has no parent, so repeated calls do not add it twice.
        val view = localView ?: EMCallSurfaceView(this).also { localView = it }
        if (view.parent == null) {
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Media-overlay Z order keeps the local preview above the remote video surface.
        view.setZOrderMediaOverlay(true)
        EMClient.getInstance().conferenceManager().setLocalSurfaceView(view)
    }

    fun publishLocalStream() {
        val param = EMStreamParam()
        // Publishing uses the current mute and camera states, so toggles made before publishing
        // still apply. A null value counts as sending.
        param.setAudioOff(viewModel.muted.value == true)
        param.setVideoOff(viewModel.cameraClosed.value == true)
        EMClient.getInstance().conferenceManager().publish(param, CallPushCallback(this) as EMValueCallBack<String>)
    }

    fun addConferenceView(stream: EMConferenceStream) {
        // A stream already in the map is ignored, so each stream has at most one surface.
        if (remoteViews.containsKey(stream.streamId)) return
        val view = EMCallSurfaceView(this)
        findViewById<FrameLayout>(R.id.fl_remote)!!.addView(
            view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The view is recorded before subscribing, so a repeat report during the subscribe is
        // already skipped.
        remoteViews[stream.streamId] = view
        EMClient.getInstance().conferenceManager().subscribe(stream, view, ConferenceStreamCallback(stream, 1) as EMValueCallBack<String>)
    }

    fun removeConferenceView(stream: EMConferenceStream) {
        // A stream with no recorded view is ignored.
        val view = remoteViews.remove(stream.streamId) ?: return
        findViewById<FrameLayout>(R.id.fl_remote)!!.removeView(view)
    }

    fun handleRemoteHangup(message: String?) {
        // Ignored once the activity is closing, so a late report neither toasts nor ends the call
        // again.
        if (isFinishing || isDestroyed) return
        Log.d(TAG, "remote hangup: $message")
        CommonUiHelper.showToast(getString(R.string.call_peer_hangup))
        // Passed on as request_drop, the same state a drop message carries.
        viewModel.onRemoteDrop("request_drop")
    }

    /** The chat connection dropped: the call can no longer be signalled, so it ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallStateEvent(event: CallStateEvent) {
        // Only request_drop is acted on; any other state in the event is ignored.
        if (event.state == "request_drop") {
            viewModel.onRemoteDrop(event.state)
        }
    }

    override fun onBackPressed() {
        // Back does not call super, so the activity is not finished directly; the call ends
        // through the view model instead.
        viewModel.endCall(true)
    }

    override fun onDestroy() {
        // Skipped when the call has already ended, so this path does not end it a second time.
        if (!viewModel.ended) {
            viewModel.endCall(true)
        }
        // Wrapped because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        runCatching { unregisterReceiver(messageReceiver) }
        val manager = EMClient.getInstance().conferenceManager()
        manager.removeConferenceListener(conferenceListener)
        if (emConference != null) {
            manager.exitConference(null)
        }
        // Cleared only while it still names this call, so an id set for a newer call is kept.
        if (Constant.currentConferenceId == viewModel.conferenceId) {
            Constant.currentConferenceId = ""
        }
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.isSpeakerphoneOn = false
        super.onDestroy()
    }
}
