/*
 * Keeps the state of one video call as LiveData for the call screen, and sends call signals to the
 * peer as text messages through the Hyphenate chat SDK. initialize must run first: it sets the
 * caller or callee role, makes sure there is a conference id and starts the invite-timeout timer.
 * creatorConnected or acceptIncomingCall then marks the call connected, cancels that timer and
 * starts the call timer. endCall or onRemoteDrop closes the call, and the ended flag makes sure
 * only the first of them acts. Every outgoing signal goes through sendSignal, which drops it
 * quietly when it cannot be sent.
 */
package com.pelledor.smartbox.vm

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.smartbox.activity.MessageSendCallback
import android.util.Log
import com.fy.baselibrary.utils.KVUtil

/**
 * 视频通话会话状态管理
 *
 * 通过 statusText 广播状态变化。
 */
class CallViewModel : BaseViewModel() {

    /**
     * Filled in by initialize for display only; no other method here reads peerName or peerAvatar.
     */
    val peerName = MutableLiveData<String>("")
    val peerAvatar = MutableLiveData<String>("")
    val statusText = MutableLiveData<String>("Waiting for answer...")
    val connected = MutableLiveData<Boolean>(false)
    val incoming = MutableLiveData<Boolean>(false)
    val muted = MutableLiveData<Boolean>(false)
    val cameraClosed = MutableLiveData<Boolean>(false)
    /**
     * Set at most once between initialize calls, because both endCall and onRemoteDrop check and
     * set ended first.
     */
    val finishEvent = MutableLiveData<String>()  // 通话结束事件，值为挂断原因
    /**
     * Set back to 0 each time the call timer is started.
     */
    val elapsedSeconds = MutableLiveData<Long>(0L)

    // 会议 id，写入 CALL 消息的 em_conference_id
    var conferenceId: String = ""
    /**
     * The peer's chat id. When it is blank, sendSignal sends nothing at all.
     */
    var callEasemobId: String = ""

    var isCreator = false
    private var timer: CountDownTimer? = null
    private var inviteTimeoutTimer: CountDownTimer? = null
    /**
     * Cleared by initialize and set by either end path. Every public state change checks it, so
     * late events after a hang-up are ignored.
     */
    @JvmField internal var ended = false

    fun initialize(
        isCreator: Boolean,
        peerName: String,
        peerAvatar: String,
        callEasemobId: String,
        conferenceId: String
    ) {
        this.isCreator = isCreator
        this.callEasemobId = callEasemobId
        // A blank id is replaced with the current millisecond timestamp as a string, so an invite
        // always carries a non-empty conference id.
        this.conferenceId = conferenceId.ifBlank { System.currentTimeMillis().toString() }
        this.peerName.value = peerName
        this.peerAvatar.value = peerAvatar
        incoming.value = !isCreator
        connected.value = false
        ended = false
        statusText.value = if (isCreator) "Waiting for answer..." else "Incoming call..."
        // Runs for both roles until the call connects or ends.
        startInviteTimeout()
    }

    /** 主叫方在对方接听后调用：启动计时 */
    fun creatorConnected() {
        // Stops an answer that arrives after a hang-up from reopening the call.
        if (ended) return
        connected.value = true
        statusText.value = "On call"
        inviteTimeoutTimer?.cancel()
        startTimer()
    }

    /** 被叫方在点击接听后调用：发 request_accept 信号并启动计时 */
    fun acceptIncomingCall() {
        if (ended) return
        connected.value = true
        incoming.value = false
        statusText.value = "On call"
        // The accept signal carries no conference fields; only the invite has them.
        sendSignal("request_accept", withConf = false)
        inviteTimeoutTimer?.cancel()
        startTimer()
    }

    /** 挂断：sendToServer=true 时向对方发 request_drop */
    fun endCall(sendToServer: Boolean = true) {
        if (ended) return
        // Set before anything else, so a second endCall or onRemoteDrop made during this one
        // returns at once.
        ended = true
        timer?.cancel()
        inviteTimeoutTimer?.cancel()
        // Passing false ends the call locally without telling the peer. The finish reason is still
        // "request_drop".
        if (sendToServer) sendSignal("request_drop", withConf = false)
        finishEvent.value = "request_drop"
    }

    /** 收到对方挂断/拒绝 */
    fun onRemoteDrop(state: String) {
        if (ended) return
        ended = true
        timer?.cancel()
        inviteTimeoutTimer?.cancel()
        // The remote state is passed to observers unchanged as the finish reason.
        finishEvent.value = state
    }

    fun toggleMute() {
        // A null value counts as false, so the first toggle gives true.
        muted.value = !(muted.value ?: false)
    }

    fun toggleCamera() {
        cameraClosed.value = !(cameraClosed.value ?: false)
    }

    /** 主叫方发送邀请时调用，发 CALL 消息（state 为空，附带会议 id） */
    fun sendInviteSignal() {
        // An empty state marks this message as an invite rather than an accept or drop.
        sendSignal("", withConf = true)
    }

    private fun sendSignal(state: String, withConf: Boolean) {
        if (callEasemobId.isBlank()) return
        val sdk = EMClient.getInstance()
        // All three checks must pass. Otherwise the signal is logged and lost, with no retry.
        if (!sdk.isLoggedInBefore() || sdk.getCurrentUser().isBlank() || !sdk.isConnected()) {
            Log.d(
                "CallViewModel", "CallViewModel sendSignal skipped, state=$state, loggedIn=${sdk.isLoggedInBefore()}, user=${sdk.getCurrentUser()}, connected=${sdk.isConnected()}"
            )
            return
        }
        // The final true argument asks the SDK to create the conversation if it does not exist
        // yet.
        val conv = sdk.chatManager()
            .getConversation(callEasemobId, EMConversation.EMConversationType.Chat, true)
        val msg = EMMessage.createTxtSendMessage("video_call", callEasemobId)
        msg.setAttribute("msgtype", "CALL")
        if (withConf) {
            msg.setAttribute("em_conference_id", conferenceId)
            msg.setAttribute("confId", conferenceId)
            msg.setAttribute("password", "")
        }
        // The same state is written under two keys.
        msg.setAttribute("request_state", state)
        msg.setAttribute("state", state)
        // Our own avatar and nickname, read from local key-value storage, are sent along with
        // every signal.
        msg.setAttribute("request_portrait", KVUtil.getKVSaveStr("coverImg"))
        msg.setAttribute("request_appellation", KVUtil.getKVSaveStr("nickName"))
        // The callback is attached before sendMessage so that it sees every status change for this
        // message.
        msg.setMessageStatusCallback(MessageSendCallback(conv, msg, state, this, 2))
        sdk.chatManager().sendMessage(msg)
    }

    // 计时器类型：0 为邀请超时，1 为通话计时
    private fun startTimer() {
        // Cancels any running call timer first so two never tick at once.
        timer?.cancel()
        elapsedSeconds.value = 0L
        // start() returns the timer itself, which is kept so it can be cancelled later.
        timer = CallTimer(this, 1).start()
    }

    private fun startInviteTimeout() {
        inviteTimeoutTimer?.cancel()
        inviteTimeoutTimer = CallTimer(this, 0).start()
    }

    /**
     * Each CallTimer is given this view model, so both timers are cancelled and released here.
     */
    override fun onCleared() {
        timer?.cancel()
        timer = null
        inviteTimeoutTimer?.cancel()
        inviteTimeoutTimer = null
        super.onCleared()
    }
}
