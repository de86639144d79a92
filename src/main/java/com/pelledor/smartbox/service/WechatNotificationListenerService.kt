/*
 * Receives every posted notification and drops anything not from com.tencent.mm, anything ongoing
 * and any group summary. It builds a title and body from the notification extras and forwards them
 * to the watch through WriteCommandToBle.sendMessage. The send is posted to WatchBleManager's main
 * handler and happens only while WatchBleManager reports a connection; send failures are logged,
 * not rethrown.
 */
package com.pelledor.smartbox.service

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.pelledor.smartbox.bluetooth.WatchBleManager
import android.util.Log
import com.brirolor.blelib.WriteCommandToBle

/**
 * 监听通知栏消息，只提取微信发来的内容，通过蓝牙转发
 */
class WechatNotificationListenerService : NotificationListenerService() {

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        val notification = sbn?.notification ?: return
        if (sbn.packageName != "com.tencent.mm" || sbn.isOngoing) {
            return
        }

        // 忽略分组摘要通知
        if (notification.flags and Notification.FLAG_GROUP_SUMMARY != DEFAULT_VALUE) {
            return
        }

        val extras = notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.trim().orEmpty()
        val bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString()?.trim()
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()?.trim()
        val textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)
            ?.joinToString(" ") { it.toString().trim() }
            ?.trim()

        // The body is the first non-blank of big text, text and the joined text lines; for
        // example, a null big text, a blank text and the lines ["a ", "b"] give "a b".
        val body = listOf(bigText, text, textLines).firstOrNull { !it.isNullOrBlank() }.orEmpty()
        if (body.isBlank()) {
            return
        }

        val safeTitle = title.ifBlank { "微信" }

        val packageName = sbn.packageName
        if (WatchBleManager.isConnected() && packageName.isNotBlank() && body.isNotBlank()) {
            // The connection is checked again inside the posted block because it may drop before
            // the handler runs.
            WatchBleManager.mainHandler.post {
                if (WatchBleManager.isConnected()) {
                    runCatching {
                        WriteCommandToBle.sendMessage(1, System.currentTimeMillis() / 1000, packageName, safeTitle, body)
                    }.onFailure {
                        Log.w("LhzlWatchTest", "send WeChat notification failed", it)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
