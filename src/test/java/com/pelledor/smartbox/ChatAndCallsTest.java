package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;


import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStreamParam;
import com.pelledor.smartbox.activity.AddressListActivity;
import com.pelledor.smartbox.activity.CallActivity;
import com.pelledor.smartbox.activity.CallServiceCentreActivity;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.activity.MonitorOperationActivity;
import com.pelledor.smartbox.activity.VideoCallActivity;
import com.pelledor.smartbox.service.ChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Jobs 7 (video call to the service centre), 8 (the chat connection in the background), 20 (address
 * list: call a member), 22 (remote monitoring of the box) and 24 (call history). The peers (service
 * centre, family member, box) answer through the in-process chat stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<ChatService> chat;

    @Before
    public void startBackend() {
        AppTestSupport.backend();
    }

    @After
    public void closeEverything() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        if (chat != null) {
            chat.destroy();
        }
        EMClient.getInstance().logout(false);
    }

    // ---- job 8: the chat connection in the background

    @Test
    public void chatServiceLogsInAndAnIncomingServiceCallOpensTheCallScreenOnItsChannel() {
        AppTestSupport.login("13700000801");
        startChat();
        String me = KVUtil.getKVSaveStr("EasemobId");
        assertEquals(me, EMClient.getInstance().getCurrentUser());

        EMMessage invite = message("jzAdmin", "发起客服视频呼叫");
        invite.setAttribute("businessType", "INCOMING_CALL");
        invite.setAttribute("channelName", "CH801");
        EMClient.getInstance().chatManager().sendMessage(invite);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallServiceCentreActivity.class.getName(), next.getComponent().getClassName());
        grantCallPermissions();
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, next);
        assertEquals("CH801", KVUtil.getKVSaveStr("agora_channel_name"));
        assertTrue(AppTestSupport.texts(call.getWindow().getDecorView()).contains("服务中心"));
        assertFalse(call.isFinishing());
    }

    @Test
    public void aForcedOfflineSignsOutToLoginWhileAPlainDropOnlyReconnects() throws Exception {
        AppTestSupport.login("13700000802");
        startChat();
        sdkReportsDisconnect(2);
        AppTestSupport.waitUntil(() -> true);
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        assertNull(shadowOf(app).getNextStartedActivity());

        sdkReportsDisconnect(206);
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.chat_force_offline), next.getStringExtra(LoginActivity.KEY_FORCE_LOGIN_MESSAGE));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(shadowOf(chat.get()).isStoppedBySelf());
    }

    // ---- job 7: video call to the service centre

    @Test
    public void aServiceCentreCallRingsOnANewChannelUntilTheCentreHangsUp() {
        AppTestSupport.login("13700000701");
        startChat();
        grantCallPermissions();
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, null);
        String channel = KVUtil.getKVSaveStr("agora_channel_name");
        assertTrue(channel, channel.startsWith(KVUtil.getKVSaveStr("deviceCode")));
        assertTrue(AppTestSupport.texts(call.getWindow().getDecorView())
                .containsAll(List.of("服务中心", app.getString(R.string.call_service_center_calling))));

        // A hang-up for another channel, or from someone else, is not this call's.
        EMClient.getInstance().chatManager().sendMessage(callOff("jzAdmin", "OTHER"));
        EMClient.getInstance().chatManager().sendMessage(callOff("stranger", channel));
        AppTestSupport.waitUntil(() -> true);
        assertFalse(call.isFinishing());

        EMClient.getInstance().chatManager().sendMessage(callOff("jzAdmin", channel));
        AppTestSupport.waitUntil(call::isFinishing);
        assertTrue(AppTestSupport.toastShown(app.getString(R.string.call_service_center_peer_hangup)));
    }

    @Test
    public void withTheChatSessionDownTheCallAsksTheServiceToReconnectAndCloses() {
        AppTestSupport.login("13700000702");
        startChat();
        EMClient.getInstance().logout(false);
        grantCallPermissions();
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, null);

        AppTestSupport.waitUntil(call::isFinishing);
        assertTrue(AppTestSupport.toastShown(app.getString(R.string.call_service_center_im_reconnecting)));
        assertEquals(KVUtil.getKVSaveStr("EasemobId"), EMClient.getInstance().getCurrentUser());
        assertEquals("", KVUtil.getKVSaveStr("agora_channel_name"));
    }

    @Test
    public void anUnansweredServiceCallGivesUpAfterItsTimeout() {
        AppTestSupport.login("13700000703");
        startChat();
        grantCallPermissions();
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34));
        assertTrue(call.isFinishing());
        assertTrue(AppTestSupport.toastShown(app.getString(R.string.call_service_center_busy)));
    }

    // ---- job 20: address list, call a member

    @Test
    public void theAddressListCallsAFamilyMemberWhoAnswers() {
        AppTestSupport.login("13700002001");
        startChat();
        JsonObject dad = member("爸爸");
        AddressListActivity list = open(AddressListActivity.class, null);
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(list.getWindow().getDecorView()).contains("爸爸"));
        assertTrue(AppTestSupport.texts(list.getWindow().getDecorView()).containsAll(List.of("妈妈", "妙伴智慧屏")));

        AppTestSupport.row(list, R.id.rv_address_list, "爸爸").findViewById(R.id.iv_video).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(dad.get("easemobId").getAsString(), next.getStringExtra("extra_conference_easemob_id"));

        CallActivity call = open(CallActivity.class, next);
        EMMessage accept = message(dad.get("easemobId").getAsString(), "video_call");
        accept.setAttribute("msgtype", "CALL");
        accept.setAttribute("request_state", "request_accept");
        EMClient.getInstance().chatManager().sendMessage(accept);
        AppTestSupport.waitUntil(() -> call.findViewById(R.id.layout_call_controls).getVisibility() == View.VISIBLE);
        assertTrue(AppTestSupport.texts(call.getWindow().getDecorView()).containsAll(List.of("爸爸", "On call")));
    }

    @Test
    public void nobodyCanVideoCallThemselves() {
        String me = AppTestSupport.login("13700002002").get("nickName").getAsString();
        AddressListActivity list = open(AddressListActivity.class, null);
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(list.getWindow().getDecorView()).contains(me));

        AppTestSupport.row(list, R.id.rv_address_list, me).findViewById(R.id.iv_video).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertTrue(AppTestSupport.toastShown("不能跟自己视频哦"));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // ---- job 22: remote monitoring of the box

    @Test
    public void theAdminWatchesTheBoxAndTurnsItsCamera() throws Exception {
        JsonObject me = AppTestSupport.login("13700002201");
        String room = boxPublishesItsCamera(KVUtil.getKVSaveStr("deviceCode"));
        startChat();
        MonitorOperationActivity monitor = open(MonitorOperationActivity.class, null);
        ((CompoundButton) monitor.findViewById(R.id.switch_monitor)).setChecked(true);
        AppTestSupport.waitUntil(() -> Boolean.TRUE.equals(monitor.viewModel.getAuthorityGranted().getValue()));

        EMMessage answer = message(KVUtil.getKVSaveStr("deviceCode"), "monitor");
        answer.setAttribute("video_type", "monitor_video");
        answer.setAttribute("em_conference_id", room);
        EMClient.getInstance().chatManager().sendMessage(answer);
        AppTestSupport.waitUntil(() -> monitor.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);

        tap(monitor.findViewById(R.id.btn_move_left_portrait));
        AppTestSupport.waitUntil(() -> monitorCommands().stream().anyMatch(c ->
                "left".equals(c.get("control")) && me.get("uid").getAsString().equals(c.get("uid"))));
        // The open timeout (10 s) no longer applies once the box is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(((CompoundButton) monitor.findViewById(R.id.switch_monitor)).isChecked());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void aMemberWithoutMonitorAuthorityIsRefused() throws Exception {
        AppTestSupport.login("13700002202");
        AppTestSupport.login(member("妈妈").get("phone").getAsString());
        MonitorOperationActivity monitor = open(MonitorOperationActivity.class, null);
        CompoundButton toggle = monitor.findViewById(R.id.switch_monitor);
        toggle.setChecked(true);
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_family_monitoring_permission), shadowOf(refused).getMessage().toString());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, monitor.findViewById(R.id.tv_time).getVisibility());
    }

    // ---- job 24: call history

    @Test
    public void callHistoryShowsTheDaysCallsAndCallsTheBox() {
        String me = AppTestSupport.login("13700002401").get("nickName").getAsString();
        JsonObject box = api("getDeviceInfo").getAsJsonObject();
        VideoCallActivity history = open(VideoCallActivity.class, null);
        String today = LocalDate.now().toString();
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(history.getWindow().getDecorView()).contains(today));
        AppTestSupport.layOut(history);
        List<String> shown = AppTestSupport.texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of(LocalDate.now().minusDays(1).toString(),
                me + " 与 爸爸 通话 1分35秒", me + " 与 妈妈 通话 3分10秒", me + " 与 爸爸 通话失败")));

        history.findViewById(R.id.iv_video).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(box.get("easemobId").getAsString(), next.getStringExtra("extra_conference_easemob_id"));
        assertEquals("妙伴智慧屏", next.getStringExtra("request_appellation"));
    }

    // ---- helpers

    private void startChat() {
        chat = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private void grantCallPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** A chat message from a peer to the logged-in user. */
    private static EMMessage message(String from, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(from);
        return message;
    }

    private static EMMessage callOff(String from, String channel) {
        EMMessage message = message(from, "客服通话已挂断");
        message.setAttribute("businessType", "CALL_OFF");
        message.setAttribute("channelName", channel);
        return message;
    }

    /** The chat SDK reports a lost connection with this code to its connection listeners. */
    @SuppressWarnings("unchecked")
    private static void sdkReportsDisconnect(int code) throws Exception {
        Field listeners = EMClient.class.getDeclaredField("connectionListeners");
        listeners.setAccessible(true);
        for (EMConnectionListener listener : (List<EMConnectionListener>) listeners.get(EMClient.getInstance())) {
            listener.onDisconnected(code);
        }
    }

    /** The box (chat user boxId) opens a conference room with its camera stream, as it does when asked to be monitored. */
    private static String boxPublishesItsCamera(String boxId) {
        EMClient sdk = EMClient.getInstance();
        sdk.login(boxId, "box", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        String[] room = new String[1];
        sdk.conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.SmallCommunication, "", false, false,
                new EMValueCallBack<EMConference>() {
                    @Override public void onSuccess(EMConference conference) { room[0] = conference.getConferenceId(); }
                    @Override public void onError(int code, String error) { }
                });
        sdk.conferenceManager().publish(new EMStreamParam(), new EMValueCallBack<String>() {
            @Override public void onSuccess(String streamId) { }
            @Override public void onError(int code, String error) { }
        });
        sdk.logout(false);
        return room[0];
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A family member of the logged-in user, from the backend's mail list. */
    private static JsonObject member(String nickName) {
        for (JsonElement member : api("getMailList").getAsJsonArray()) {
            if (nickName.equals(member.getAsJsonObject().get("nickName").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + nickName);
    }

    /** The data of a backend call made with the logged-in user's token. */
    private static JsonElement api(String name) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + "v1/health/screen/app/" + name).openConnection();
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The monitor commands the backend received. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> monitorCommands() {
        try {
            Field log = AppTestSupport.backend().getClass().getDeclaredField("monitorLog");
            log.setAccessible(true);
            synchronized (AppTestSupport.backend()) {
                return new ArrayList<>((List<Map<String, Object>>) log.get(AppTestSupport.backend()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
