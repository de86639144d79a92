/*
 * Runs a one-to-one video call between the device and a service account, using Agora RTC for media
 * and Hyphenate (EMClient) text messages as call signalling. After the permission request,
 * startCallAfterPermission checks the IM session. Then startAgoraCall fixes a channel name,
 * registers the message listener, starts the wait sound, sends an INCOMING_CALL message for
 * outgoing calls, creates the engine, joins the channel and starts the timeout. The activity is
 * handed to its engine event handler, message listener, message callbacks and timer, and several
 * members are public. Teardown in onDestroy releases the timer, listener, sound, engine, audio
 * mode and the stored channel name.
 */
package com.pelledor.smartbox.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import chat.ChatServiceLauncher
import androidx.core.content.ContextCompat
import com.fy.baselibrary.utils.KVUtil
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.Constant
import com.pelledor.smartbox.R
import com.pelledor.smartbox.databinding.ActivityCallServiceCentreBinding
import com.pelledor.smartbox.utils.TokenUtils
import com.pelledor.smartbox.vm.CallServiceCentreViewModel
import com.pelledor.smartbox.vm.CallTimer
import event.ImReconnectEvent
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.VideoCanvas
import java.util.Locale
import kotlin.math.abs
import kotlin.random.Random
import app.ui2.PermissionRequester
import org.greenrobot.eventbus.EventBus

/**
 * The base class supplies mBinding and viewModel for the call screen.
 */
class CallServiceCentreActivity :
    BaseLoadingActivity<CallServiceCentreViewModel, ActivityCallServiceCentreBinding>() {

    companion object {
        private const val TAG = "CallServiceCentreActivity"
        /**
         * Intent extra keys; EXTRA_INCOMING selects answering an existing channel rather than
         * placing a new call.
         */
        private const val EXTRA_INCOMING = "extra_incoming"
        private const val EXTRA_CHANNEL_NAME = "extra_channel_name"
        private const val EXTRA_SERVICE_EASEMOB_ID = "extra_service_easemob_id"
        /**
         * Used both as the default target and to decide when the localized service-centre name
         * replaces the raw id.
         */
        private const val DEFAULT_SERVICE_EASEMOB_ID = "jzAdmin"
        private const val AGORA_APP_ID = "YOUR_AGORA_APP_ID"
        private const val AGORA_CALL_TIMEOUT_MS = 63_000L
        private const val KV_AGORA_CHANNEL_NAME = "agora_channel_name"
        /**
         * Attribute keys and values written on outgoing INCOMING_CALL and CALL_OFF messages;
         * isCallOffMessage compares against the same constants.
         */
        private const val BIZ_TYPE_KEY = "businessType"
        private const val BIZ_TYPE_INCOMING_CALL = "INCOMING_CALL"
        private const val BIZ_TYPE_CALL_OFF = "CALL_OFF"
        /**
         * Each CALL_OFF send goes to this account as well as to the target; see
         * sendHangUpVideoMsg.
         */
        private const val CALL_OFF_RECEIVER_FALLBACK = "admin"
        private const val CHANNEL_NAME_KEY = "channelName"
        private const val REMOTE_VIDEO_STATE_STARTING = 1
        private const val REMOTE_VIDEO_STATE_DECODING = 2
    }

    /**
     * Null until initRtcAndJoinChannel and again after releaseRtcEngine, so every use goes through
     * ?. or an early return.
     */
    private var rtcEngine: RtcEngine? = null
    private var localViewContainer: FrameLayout? = null
    private var remoteViewContainer: FrameLayout? = null

    private var incomingMode: Boolean = false
    /**
     * Normalized in initView before any use; localUid below is replaced with a random value on
     * each join.
     */
    @JvmField
    var targetId: String = DEFAULT_SERVICE_EASEMOB_ID
    private var targetName: String = ""
    @JvmField
    var channelName: String = ""
    var localUid: Int = 0

    /**
     * Set when the first start attempt begins and never reset, so neither onResume nor any other
     * caller can start a second call in this activity.
     */
    private var callStarted: Boolean = false
    @JvmField
    var isConnected: Boolean = false
    /**
     * Tracks listener registration so the add and remove each run at most once.
     */
    private var isSignalListenerAdded: Boolean = false

    /**
     * -1 means no sound is loaded and no stream is playing; checks use > 0 because SoundPool ids
     * start at 1.
     */
    private var waitSoundId: Int = -1
    private var waitStreamId: Int = -1
    private var soundPool: SoundPool? = null
    private var audioManager: AudioManager? = null

    private var timeoutTimer: CountDownTimer? = null
    /**
     * Makes sendHangUpVideoMsg send CALL_OFF only once across cancel and failure paths.
     */
    private var hangupSent: Boolean = false
    private var cameraMuted: Boolean = false
    private var voiceMuted: Boolean = false
    private var permissionVerfiy: PermissionRequester? = null

    /**
     * The handler goes into the engine config, and the listener is added to the chat manager in
     * registerSignalListener.
     */
    private val rtcEventHandler = CallEngineEventHandler(this)

    private val signalListener = CallServiceMessageListener(this)

    override fun layoutId(): Int = R.layout.activity_call_service_centre

    override fun isHeader(): Boolean = false

    override fun isDarkStatusFont(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // These flags let the call screen wake the display, appear over the lock screen and keep
        // it on while shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
        mBinding.lifecycleOwner = this
        // Example: extra "abc@host/res" becomes "abc"; a missing or blank extra yields the default
        // id.
        targetId = normalizeImId(
            intent.getStringExtra(EXTRA_SERVICE_EASEMOB_ID)
                .orEmpty()
                .ifBlank { DEFAULT_SERVICE_EASEMOB_ID }
        )
        // The comparison ignores case, so "JZADMIN" also shows the localized default name.
        targetName = if (targetId.equals(DEFAULT_SERVICE_EASEMOB_ID, ignoreCase = true)) {
            getString(R.string.call_service_center_default_name)
        } else {
            targetId
        }
        incomingMode = intent.getBooleanExtra(EXTRA_INCOMING, false)
        // Blank for outgoing calls; startAgoraCall requires it for incoming ones.
        channelName = intent.getStringExtra(EXTRA_CHANNEL_NAME).orEmpty()

        Log.d(TAG, "$TAG initView targetId=$targetId, incomingMode=$incomingMode, channelName=$channelName")

        remoteViewContainer = mBinding.remoteView
        localViewContainer = mBinding.localView

        mBinding.tvTitle.text = getString(R.string.call_service_center_title)
        mBinding.tvServiceName.text = targetName
        // Status text flows back from the view model into tvStatus through observeState.
        viewModel.initialize(targetName)
        viewModel.updateStatus(getString(R.string.call_service_center_calling))
        mBinding.tvCamera.isSelected = false
        mBinding.tvVoice.isSelected = false

        mBinding.ivBack.setOnClickListener { onCancelClick() }
        mBinding.tvCancel.setOnClickListener { onCancelClick() }
        mBinding.tvCamera.setOnClickListener { switchCameraEnable() }
        mBinding.tvVoice.setOnClickListener { switchMuteEnable() }

        observeState()
    }

    override fun initData() {
        // Only requests CAMERA and RECORD_AUDIO; the call itself begins in
        // startCallAfterPermission, which onResume also calls once both are granted.
        verifyPermissionsThenCall()
    }

    private fun observeState() {
        viewModel.statusText.observe(this) { status: String ->
            mBinding.tvStatus.text = status
        }
    }

    /**
     * Example: deviceCode "dev01" at millis 1234567890123 gives "DEV011234567890123"; when
     * deviceCode and EasemobId are both blank, the fixed seed is used. Locale.US keeps the
     * uppercasing independent of the device locale.
     */
    private fun buildChannelName(): String {
        val seed = KVUtil.getKVSaveStr("deviceCode")
            .ifBlank { KVUtil.getKVSaveStr("EasemobId") }
            .ifBlank { "MBH1" }
        return "$seed${System.currentTimeMillis()}".uppercase(Locale.US)
    }

    private fun verifyPermissionsThenCall() {
        // A blank target cannot be signalled, so the screen closes before any permission prompt.
        if (targetId.isBlank()) {
            CommonUiHelper.showToast(getString(R.string.call_service_center_no_account))
            finish()
            return
        }
        // One requester is reused, and the result goes to a ConferenceStreamCallback built with
        // this activity.
        permissionVerfiy = permissionVerfiy ?: PermissionRequester(this)
        permissionVerfiy?.requestPermissions(
            ConferenceStreamCallback(this, 0),
            false,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
    }

    fun startCallAfterPermission() {
        // callStarted is set before the IM check, so a failed check finishes the screen without
        // any retry from onResume.
        if (callStarted) return
        callStarted = true
        // Starts the chat service before the check; when not ready, it posts an ImReconnectEvent
        // on EventBus and abandons the call.
        ChatServiceLauncher.start(applicationContext)
        if (!isHyphenateReady()) {
            EventBus.getDefault().post(ImReconnectEvent())
            CommonUiHelper.showToast(getString(R.string.call_service_center_im_reconnecting))
            finish()
            return
        }
        startAgoraCall()
    }

    /**
     * Ready needs all three: connected, logged in before, and a non-blank current user. Any
     * exception from the SDK counts as not ready.
     */
    private fun isHyphenateReady(): Boolean = runCatching {
        val sdk = EMClient.getInstance()
        val ready = sdk.isConnected && sdk.isLoggedInBefore && sdk.currentUser.isNotBlank()
        Log.d(TAG, "$TAG hyphenateReady=$ready, user=${sdk.currentUser}, connected=${sdk.isConnected}")
        ready
    }.onFailure { error ->
        Log.d(TAG, "$TAG hyphenate check error=${error.message}")
    }.getOrDefault(false)

    private fun startAgoraCall() {
        // An incoming call without a channel fails, and an outgoing call with a preset channel
        // returns here without further setup. An outgoing call without one gets a name from
        // buildChannelName.
        if (incomingMode && channelName.isBlank()) {
            CommonUiHelper.showToast(getString(R.string.call_service_center_join_failed))
            finish()
            return
        }
        if (!incomingMode && channelName.isNotBlank()) {
            return
        }
        if (channelName.isBlank()) {
            channelName = buildChannelName()
        }
        // The channel is published in a global field and in KV storage; onDestroy clears both.
        Constant.currentConferenceId = channelName
        KVUtil.saveStrToKV(KV_AGORA_CHANNEL_NAME, channelName)
        // The listener is in place before the invite goes out, so replies to it reach
        // signalListener.
        registerSignalListener()
        openSpeaker()
        initWaitAudio()
        if (!incomingMode) {
            sendVideoCallMsg(channelName, targetId)
        }
        // The engine is set up after the invite. The timeout starts last, so its countdown covers
        // the token request and the join.
        initRtcAndJoinChannel()
        startTimeout()
    }

    private fun initRtcAndJoinChannel() {
        // Any exception while creating or configuring the engine sends the hang-up (the channel
        // name is set by now) and closes the screen.
        runCatching {
            val engineConfig = RtcEngineConfig().apply {
                mContext = applicationContext
                mAppId = AGORA_APP_ID
                mEventHandler = rtcEventHandler
                mChannelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
                mAudioScenario = Constants.AudioScenario.getValue(Constants.AudioScenario.DEFAULT)
            }
            rtcEngine = RtcEngine.create(engineConfig)
            // Sends a JSON parameter string that embeds the running SDK version; the numeric
            // fields are passed as written.
            rtcEngine?.setParameters(
                "{\"rtc.report_app_scenario\":{\"appScenario\":100,\"serviceType\":11,\"appVersion\":\"${RtcEngine.getSdkVersion()}\"}}"
            )
            // The profile and broadcaster role set here are repeated in the join options of
            // joinAgoraChannel.
            rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            rtcEngine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            rtcEngine?.setDefaultAudioRoutetoSpeakerphone(true)
            rtcEngine?.enableVideo()
            rtcEngine?.muteLocalVideoStream(false)
            rtcEngine?.muteLocalAudioStream(false)
            showLocalVideo()
            joinAgoraChannel()
        }.onFailure { error ->
            Log.d(TAG, "$TAG initRtcAndJoinChannel error=${error.message}")
            CommonUiHelper.showToast(getString(R.string.call_service_center_create_room_failed))
            sendHangUpVideoMsg()
            finish()
        }
    }

    private fun showLocalVideo() {
        val engine = rtcEngine ?: return
        val local = localViewContainer ?: return
        // The preview view replaces any previous child and fills localViewContainer.
        // setZOrderMediaOverlay puts this surface above the remote video surface.
        val localView = RtcEngine.CreateRendererView(this)
        local.removeAllViews()
        local.addView(localView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        localView.setZOrderMediaOverlay(true)
        engine.setupLocalVideo(VideoCanvas(localView, Constants.RENDER_MODE_HIDDEN, 0))
        engine.startPreview()
    }

    private fun joinAgoraChannel() {
        val engine = rtcEngine ?: return
        // The same random value, possibly negative, is passed both to the token request and to
        // joinChannel.
        localUid = Random.nextInt()
        val options = ChannelMediaOptions().apply {
            autoSubscribeAudio = true
            autoSubscribeVideo = true
            publishMicrophoneTrack = true
            publishCameraTrack = true
            clientRoleType = Constants.CLIENT_ROLE_BROADCASTER
            channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        }
        TokenUtils.requestRtcToken(channelName, { token, tokenMessage ->
            val joinToken = token?.takeIf(String::isNotBlank)
            if (joinToken == null) {
                Log.d(TAG, "$TAG token empty, try join without token. reason=$tokenMessage")
            }
            val code = engine.joinChannel(joinToken, channelName, localUid, options)
            Log.d(
                TAG,
                "$TAG joinChannel result=$code, channel=$channelName, uid=$localUid, tokenEmpty=${joinToken == null}"
            )
            // Error codes are negative, so abs gives the positive code that getErrorDescription
            // expects. The toast blames the token when none was obtained.
            if (code != Constants.ERR_OK) {
                Log.d(
                    TAG,
                    "$TAG joinChannel failed: code=$code, desc=${RtcEngine.getErrorDescription(abs(code))}, tokenReason=$tokenMessage"
                )
                CommonUiHelper.showToast(
                    if (joinToken == null) {
                        getString(R.string.call_service_center_token_failed)
                    } else {
                        getString(R.string.call_service_center_join_failed)
                    }
                )
                sendHangUpVideoMsg()
                finish()
            }
        }, localUid)
    }

    /**
     * Turns publishing of both local streams back on without touching cameraMuted, voiceMuted or
     * the button labels.
     */
    fun ensureLocalPublishState() {
        rtcEngine?.muteLocalVideoStream(false)
        rtcEngine?.muteLocalAudioStream(false)
    }

    /**
     * Replaces any earlier remote view, so only the latest uid is shown, and hides the calling
     * status group.
     */
    fun setupRemoteVideo(uid: Int) {
        val engine = rtcEngine ?: return
        val remote = remoteViewContainer ?: return
        val remoteView = RtcEngine.CreateRendererView(this)
        remote.removeAllViews()
        remote.addView(remoteView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        engine.setupRemoteVideo(VideoCanvas(remoteView, Constants.RENDER_MODE_HIDDEN, uid))
        Log.d(TAG, "$TAG setupRemoteVideo uid=$uid")
        mBinding.statusGroup.visibility = View.GONE
    }

    /**
     * Ignored once the activity is finishing or destroyed, so repeated hang-up signals produce at
     * most one toast.
     */
    fun handleRemoteHangup(message: String?) {
        if (isFinishing || isDestroyed) return
        CommonUiHelper.showToast(message)
        finish()
    }

    /**
     * Reads the ext map first and falls back to getStringAttribute with an empty default; only the
     * exact value CALL_OFF returns true.
     */
    fun isCallOffMessage(message: EMMessage): Boolean {
        val businessType = message.ext()[BIZ_TYPE_KEY]?.toString()
            ?: message.getStringAttribute(BIZ_TYPE_KEY, "")
        return businessType == BIZ_TYPE_CALL_OFF
    }

    /**
     * Needs a channel name, so a call that never got one sends nothing. Example: target "jzAdmin"
     * gets messages to "admin" and "jzAdmin"; target "Admin" gets only the one to "admin".
     */
    fun sendHangUpVideoMsg() {
        if (hangupSent || channelName.isBlank()) return
        hangupSent = true
        sendCallOffToTarget(CALL_OFF_RECEIVER_FALLBACK)
        if (!targetId.equals(CALL_OFF_RECEIVER_FALLBACK, ignoreCase = true)) {
            sendCallOffToTarget(targetId)
        }
    }

    private fun sendCallOffToTarget(to: String) {
        if (to.isBlank()) return
        // Passing true creates the conversation if it does not exist. The message carries the
        // business type and the current channel name, and its callback receives this activity.
        val conversation = EMClient.getInstance().chatManager()
            .getConversation(to, EMConversation.EMConversationType.Chat, true)
        val message = EMMessage.createTxtSendMessage(
            "\u5ba2\u670d\u901a\u8bdd\u5df2\u6302\u65ad",
            to
        )
        message.setAttribute(BIZ_TYPE_KEY, BIZ_TYPE_CALL_OFF)
        message.setAttribute(CHANNEL_NAME_KEY, channelName)
        message.setMessageStatusCallback(MessageSendCallback(conversation, message, to, this, 0))
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    /**
     * The invite carries INCOMING_CALL and the channel id, and its callback receives the channel
     * id rather than the activity.
     */
    private fun sendVideoCallMsg(channelId: String, to: String) {
        if (to.isBlank()) return
        val conversation = EMClient.getInstance().chatManager()
            .getConversation(to, EMConversation.EMConversationType.Chat, true)
        val message = EMMessage.createTxtSendMessage(
            "\u53d1\u8d77\u5ba2\u670d\u89c6\u9891\u547c\u53eb",
            to
        )
        message.setAttribute(BIZ_TYPE_KEY, BIZ_TYPE_INCOMING_CALL)
        message.setAttribute(CHANNEL_NAME_KEY, channelId)
        message.setMessageStatusCallback(MessageSendCallback(conversation, message, to, channelId, 1))
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    private fun startTimeout() {
        // Cancelling first keeps at most one CallTimer active.
        cancelTimeout()
        timeoutTimer = CallTimer(this).start()
    }

    /**
     * Public and repeatable; a second call finds the timer null and does nothing.
     */
    fun cancelTimeout() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun initWaitAudio() {
        // On reuse the loaded sound is replayed; otherwise loading is asynchronous and playback
        // starts in the load listener.
        if (soundPool != null) {
            playWaitAudio()
            return
        }
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
            .setLegacyStreamType(AudioManager.STREAM_RING)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        val pool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()
        pool.setOnLoadCompleteListener { loadedPool, soundId, status ->
            if (status == 0 && soundId == waitSoundId) {
                waitStreamId = loadedPool.play(waitSoundId, 0.5f, 0.5f, 1, -1, 1f)
            }
        }
        soundPool = pool
        waitSoundId = pool.load(this, R.raw.wait_into_video, 1)
    }

    private fun playWaitAudio() {
        // Needs a loaded sound id; play returns 0 on failure, which stopWaitAudio then skips.
        if (waitSoundId <= 0 || soundPool == null) return
        waitStreamId = soundPool?.play(waitSoundId, 0.5f, 0.5f, 1, -1, 1f) ?: -1
    }

    fun stopWaitAudio() {
        // Stops only a stream that actually started and marks it gone.
        if (waitStreamId > 0) {
            soundPool?.stop(waitStreamId)
            waitStreamId = -1
        }
    }

    /**
     * The pool is released and dropped and the id reset, so a later initWaitAudio builds a new
     * pool.
     */
    private fun releaseWaitAudio() {
        stopWaitAudio()
        soundPool?.release()
        soundPool = null
        waitSoundId = -1
    }

    private fun releaseRtcEngine() {
        // The engine leaves the channel before it is destroyed, and the field is nulled so later
        // engine calls become no-ops. Errors are only logged.
        runCatching {
            rtcEngine?.stopPreview()
            rtcEngine?.leaveChannel()
            rtcEngine = null
            RtcEngine.destroy()
        }.onFailure { error ->
            Log.d(TAG, "$TAG releaseRtcEngine error=${error.message}")
        }
    }

    private fun registerSignalListener() {
        if (isSignalListenerAdded) return
        runCatching {
            EMClient.getInstance().chatManager().addMessageListener(signalListener)
            isSignalListenerAdded = true
        }.onFailure { error ->
            Log.d(TAG, "$TAG addMessageListener error=${error.message}")
        }
    }

    /**
     * The flag is cleared even if removal throws, so a later register adds the listener again.
     */
    private fun unregisterSignalListener() {
        if (!isSignalListenerAdded) return
        runCatching {
            EMClient.getInstance().chatManager().removeMessageListener(signalListener)
        }
        isSignalListenerAdded = false
    }

    private fun switchCameraEnable() {
        // Acts only while connected. The label shows the next action, so a muted camera shows the
        // camera-on text.
        if (!isConnected) return
        cameraMuted = !cameraMuted
        val muted = cameraMuted
        rtcEngine?.muteLocalVideoStream(muted)
        mBinding.tvCamera.isSelected = cameraMuted
        mBinding.tvCamera.text = getString(
            if (muted) R.string.call_service_center_camera_on else R.string.call_service_center_camera_off
        )
    }

    private fun switchMuteEnable() {
        // Same toggle pattern for the microphone, with mute and unmute labels.
        if (!isConnected) return
        voiceMuted = !voiceMuted
        val muted = voiceMuted
        rtcEngine?.muteLocalAudioStream(muted)
        mBinding.tvVoice.isSelected = voiceMuted
        mBinding.tvVoice.text = getString(
            if (muted) R.string.call_service_center_unmute else R.string.call_service_center_mute
        )
    }

    /**
     * Undoes openSpeaker when onDestroy runs.
     */
    private fun closeSpeaker() {
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.isSpeakerphoneOn = false
    }

    private fun openSpeaker() {
        // AudioManager is fetched once and reused; communication mode with the speakerphone on
        // gives hands-free audio.
        if (audioManager == null) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        }
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        audioManager?.isSpeakerphoneOn = true
    }

    private fun onCancelClick() {
        // Before connection, cancelling notifies the other side with CALL_OFF; once connected, it
        // only closes the screen.
        if (!isConnected) {
            sendHangUpVideoMsg()
        }
        finish()
    }

    // Keeps only the account part of an IM id (drops "/..." and "@..." parts)
    fun normalizeImId(raw: String): String {
        return raw.trim().substringBefore("/").substringBefore("@")
    }

    override fun onResume() {
        super.onResume()
        // Covers returning to the screen with both permissions already granted; callStarted stops
        // a second start.
        if (!callStarted && hasCallPermissions()) {
            startCallAfterPermission()
        }
    }

    private fun hasCallPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onBackPressed() {
        // Back follows the same cancel path as the buttons.
        onCancelClick()
    }

    override fun onDestroy() {
        // Teardown runs in this order: timer, listener, sound, engine, audio mode, stored channel
        // name.
        cancelTimeout()
        unregisterSignalListener()
        releaseWaitAudio()
        releaseRtcEngine()
        closeSpeaker()
        KVUtil.remove(KV_AGORA_CHANNEL_NAME)
        // The global id is cleared only while it still holds this channel, so a newer call's id is
        // kept.
        if (Constant.currentConferenceId == channelName) {
            Constant.currentConferenceId = ""
        }
        super.onDestroy()
    }

    /**
     * These base-class state hooks do nothing on this screen.
     */
    override fun showStateLoading(loadingMessage: String) {}

    override fun showStateSucceed(isHide: Boolean) {}

    override fun showStateError(isShowComplete: Boolean, message: String) {}

    override fun showStateEmpty(emptyMessage: String) {}
}
