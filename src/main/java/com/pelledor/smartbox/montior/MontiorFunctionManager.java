/*
 * Runs the live-monitor session with a device as one app-wide instance, using the Hyphenate chat
 * and conference SDK. openMontior sends the device a text message asking it to start and arms a
 * ten-second timeout. joinRoom joins the conference room and reports success or failure, and
 * clostMontior tears down the listener, the speaker and the conference. The userClosed flag is
 * shared by all three and by the timeout task, so a close made while a send or join is in flight
 * is honoured when the late callback arrives.
 */
package com.pelledor.smartbox.montior;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.baselibrary.network.utils.CommonUiHelper;

public class MontiorFunctionManager {

    /**
     * 监视开启的总超时时间（毫秒）。
     */
    private static final long OPEN_MONITOR_TIMEOUT_MS = 10_000L;

    /**
     * 环信会议服务的 appKey。
     */
    private static final String MONITOR_APP_KEY = "YOUR_EASEMOB_APP_KEY";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True between a successful join and the next close or failed join; clostMontior skips leaving
     * the conference while it is false.
     */
    private boolean openMontiorStatus = false;
    /**
     * Set by the monitor screen once the stream shows.
     */
    private boolean isMontior = false;
    /**
     * Starts true so that joinRoom does nothing until openMontior has been called.
     */
    private boolean userClosed = true;
    private MyEMConferenceListener conferenceListener;
    /**
     * The listener actually added to the conference manager, kept apart from conferenceListener so
     * that removal targets the same object even after the caller swaps or drops its listener.
     */
    private MyEMConferenceListener registeredConferenceListener;

    /**
     * 监视开启超时。
     * 在规定时间内未成功加入会议，则提示用户并主动关闭当前监视链路。
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A timeout that fires after a user close is ignored, because the close already
            // cleaned up.
            if (!userClosed) {
                if (conferenceListener != null) {
                    conferenceListener.openMonitorTimeOut();
                }
                CommonUiHelper.showToast("Open failed, please retry");
                clostMontior();
            }
        }
    };

    private MontiorFunctionManager() {
    }

    public static MontiorFunctionManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 取消监视超时计时。
     */
    public void closeOpenMontiorTiming() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * 关闭当前监视会话。
     * <p>
     * 这一步会按顺序执行：
     * 1. 标记“用户主动关闭”，后续回调不再继续处理；
     * 2. 取消超时任务；
     * 3. 移除会议监听；
     * 4. 监视已开启时关闭本地扬声器；
     * 5. 退出远端会议。
     */
    public void clostMontior() {
        // Set first so that a join callback still in flight sees the close and undoes the join.
        userClosed = true;
        closeOpenMontiorTiming();

        if (registeredConferenceListener != null) {
            EMClient.getInstance().conferenceManager().removeConferenceListener(registeredConferenceListener);
            registeredConferenceListener = null;
        }

        if (!openMontiorStatus) {
            return;
        }

        stopAudioTalk();
        openMontiorStatus = false;
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack<Object>() {
            @Override
            public void onSuccess(Object s) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * 加入监视会议。
     *
     * @param roomId   会议房间号，也就是设备的实时监视房间号。
     * @param password 会议密码。
     */
    public void joinRoom(String roomId, String password) {
        // A call made after a close, or before any openMontior, is dropped.
        if (userClosed) {
            return;
        }

        // An empty room id is reported the same way as a failed open, through openMonitorTimeOut
        // and a toast.
        if (TextUtils.isEmpty(roomId)) {
            if (conferenceListener != null) {
                conferenceListener.openMonitorTimeOut();
            }
            CommonUiHelper.showToast("Invalid conference id");
            return;
        }

        // Before joining, the conference manager is given the stored user id along with the
        // current access token; this step is skipped when no id is stored.
        String currentUserId = KVUtil.getKVSaveStr("EasemobId");
        if (!TextUtils.isEmpty(currentUserId)) {
            EMClient.getInstance().conferenceManager().set(EMClient.getInstance().getAccessToken(), MONITOR_APP_KEY,
                    currentUserId);
        }

        EMClient.getInstance().conferenceManager().joinConference(roomId, password, new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference eMConference) {
                openMontiorStatus = true;
                closeOpenMontiorTiming();
                // If the user closed while the join was pending, the new conference is left right
                // away; openMontiorStatus is already true, so clostMontior reaches exitConference.
                if (userClosed) {
                    clostMontior();
                }
            }

            @Override
            public void onError(int i, String s) {
                openMontiorStatus = false;
                closeOpenMontiorTiming();
                // After a user close the failure is silent.
                if (!userClosed) {
                    if (conferenceListener != null) {
                        conferenceListener.openMonitorTimeOut();
                    }
                    CommonUiHelper.showToast("Open failed, please retry");
                    clostMontior();
                }
            }
        });
    }

    /**
     * 打开监视端扬声器。
     */
    public void openAudioTalk() {
        EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
    }

    /**
     * 开始发起一次监视请求。
     */
    public void openMontior() {
        // Cleared before the checks, so joinRoom accepts calls from here on.
        userClosed = false;

        String deviceId = KVUtil.getKVSaveStr("deviceCode");
        String currentUserId = KVUtil.getKVSaveStr("EasemobId");
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(currentUserId)) {
            CommonUiHelper.showToast("Device info is incomplete");
            return;
        }

        // 获取与设备的会话，发送一条消息通知设备端“发起监视”。
        final EMConversation conversation = EMClient.getInstance().chatManager().getConversation(deviceId, EMConversation.EMConversationType.Chat, true);
        final EMMessage message = EMMessage.createTxtSendMessage("monitor", deviceId);
        message.setAttribute("video_type", "monitor_video");
        message.setAttribute("monitor_emesobid", currentUserId);
        // The request message is removed from the local conversation whether sending succeeds or
        // fails, so it does not stay in the chat history.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onError(int i, String s) {
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });

        // Registers at most once per session: a repeated open keeps the already registered
        // listener, and in this class only clostMontior undoes the registration.
        if (conferenceListener != null && registeredConferenceListener == null) {
            EMClient.getInstance().conferenceManager().addConferenceListener(conferenceListener);
            registeredConferenceListener = conferenceListener;
        }

        // Cancelling first restarts the 10 s window on each open, instead of letting an older
        // timer fire early.
        closeOpenMontiorTiming();
        handler.postDelayed(timeoutRunnable, OPEN_MONITOR_TIMEOUT_MS);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 关闭监视端扬声器。
     */
    public void stopAudioTalk() {
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
    }

    public void addMontiorStreamListener(MyEMConferenceListener listener) {
        this.conferenceListener = listener;
    }

    public boolean isMontior() {
        return isMontior;
    }

    public void setMontior(boolean montior) {
        isMontior = montior;
    }

    public boolean isOpenMontiorStatus() {
        return openMontiorStatus;
    }

    public void removeMontiorStreamListener(MyEMConferenceListener listener) {
        // Clears the listener only when the same instance is passed, so a stale caller cannot drop
        // a newer listener; the SDK registration is left untouched here.
        if (conferenceListener == listener) {
            conferenceListener = null;
        }
    }

    /**
     * Holder class idiom: INSTANCE is created when Holder is first loaded, which happens on the
     * first getInstance call.
     */
    public static class Holder {
        private static final MontiorFunctionManager INSTANCE = new MontiorFunctionManager();

        private Holder() {
        }
    }
}
