package com.pelledor.smartbox.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import event.ImReconnectEvent
import com.fy.baselibrary.utils.KVUtil
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.pelledor.smartbox.R
import com.pelledor.smartbox.activity.ApiCompat
import com.pelledor.smartbox.activity.CallActivity
import com.pelledor.smartbox.activity.CallServiceCentreLauncher
import com.pelledor.smartbox.activity.LoginNavigator
import com.pelledor.smartbox.montior.MontiorFunctionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Foreground service that keeps the chat session: logs in with the stored chat id and password,
 * hands incoming messages on (a service-centre call opens its call screen, a call invite opens the
 * video call, a monitor answer joins the monitor room) and sends the user to login when the session
 * is taken away.
 */
class ChatService : Service() {

    companion object {
        private const val TAG = "ChatService"
        private const val NOTIFICATION_ID = 0x0C4A7

        @JvmField
        @Volatile
        var running: Boolean = false

        val isRunning: Boolean
            get() = running

        /** Starts the service in the foreground (it logs in with the stored chat account). */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ChatService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ApiCompat.startForegroundService(context, intent)
            } else {
                context.startService(intent)
            }
        }
    }

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    var loginRetried = false

    private val connectionListener = ChatConnectionListener(this)
    private val messageListener = MessageListener(this)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        startInForeground()
        EMClient.getInstance().addConnectionListener(connectionListener)
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
        EventBus.getDefault().register(this)
    }

    /** A screen found the chat session down: drop it and log in again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImReconnect(event: ImReconnectEvent) {
        reconnect()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val userName = KVUtil.getKVSaveStr("EasemobId")
        val password = KVUtil.getKVSaveStr("easemobPassword")
        // Without a stored chat account there is nothing to keep alive.
        if (userName.isBlank()) {
            stopSelf()
            return START_NOT_STICKY
        }
        val client = EMClient.getInstance()
        if (!client.isLoggedInBefore || client.currentUser != userName) {
            if (client.isLoggedInBefore) client.logout(false)
            login(userName, password)
        }
        return START_STICKY
    }

    private fun startInForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ApiCompat.createChatServiceChannel()
            ApiCompat.setChatServiceDescription(channel)
            ApiCompat.hideBadge(channel)
            ApiCompat.disableLights(channel)
            ApiCompat.disableVibration(channel)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        val notification: Notification = NotificationCompat.Builder(this, "chat_service_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.chat_service_running))
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    fun login(userName: String, password: String) {
        EMClient.getInstance().login(userName, password, LoginCallback(this, userName, password, 0))
    }

    fun onLoginSuccess() {
        Log.d(TAG, "chat login ok, user=" + EMClient.getInstance().currentUser)
    }

    /** Drops the session and logs in again with the stored account once the logout completes. */
    fun reconnect() {
        val userName = KVUtil.getKVSaveStr("EasemobId")
        val password = KVUtil.getKVSaveStr("easemobPassword")
        if (userName.isBlank()) return
        EMClient.getInstance().logout(false, LoginCallback(this, userName, password, 1))
    }

    fun handleMessage(message: EMMessage) {
        val from = message.userName.orEmpty()
        // A service-centre call rings on the service-centre call screen.
        if (message.getStringAttribute("businessType", "") == "INCOMING_CALL") {
            val channelName = message.getStringAttribute("channelName", "")
            if (channelName.isNotBlank()) {
                CallServiceCentreLauncher.launch(this, from, channelName)
            }
            return
        }
        val conferenceId = message.getStringAttribute("em_conference_id", "")
        // The box answers a monitor request with the room to join.
        if (message.getStringAttribute("video_type", "") == "monitor_video") {
            if (conferenceId.isNotBlank()) {
                MontiorFunctionManager.getInstance().joinRoom(conferenceId, message.getStringAttribute("password", ""))
            }
            return
        }
        // A call invite (CALL message with no state yet) opens the video call as the callee.
        if (message.getStringAttribute("msgtype", "") == "CALL" &&
            message.getStringAttribute("request_state", "").isEmpty() && conferenceId.isNotBlank()
        ) {
            val intent = Intent(this, CallActivity::class.java)
                .putExtra("is_creator", false)
                .putExtra("request_appellation", message.getStringAttribute("request_appellation", from))
                .putExtra("request_portrait", message.getStringAttribute("request_portrait", ""))
                .putExtra("extra_conference_easemob_id", from)
                .putExtra("conferenceId", conferenceId)
                .putExtra("request_call_type", "video_call")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /** Ends the chat session and sends the user to login (forced offline or login refused). */
    fun requestSignOutAndGotoLogin() {
        scope.launch {
            withContext(Dispatchers.IO) {
                runCatching { EMClient.getInstance().logout(false) }
            }
            LoginNavigator.startLogin(this@ChatService, getString(R.string.chat_force_offline), true)
            stopSelf()
        }
    }

    override fun onDestroy() {
        running = false
        EMClient.getInstance().removeConnectionListener(connectionListener)
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        EventBus.getDefault().unregister(this)
        scope.cancel()
        super.onDestroy()
    }
}
