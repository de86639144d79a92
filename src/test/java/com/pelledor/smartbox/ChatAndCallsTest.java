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
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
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
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import parties.Host;

/**
 * Video call to the service centre, the chat connection in the background and the calls it
 * receives, the address list (call a member), remote monitoring of the box and the call history.
 * The other parties (the service desk, a family member's phone, the box) are the stand-ins in
 * stubs/java/parties.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndCallsTest {
    /**
     * The application Robolectric creates for the test; its shadow records the activities the app
     * starts, which tests take with peekNextStartedActivity and getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every screen opened through open or callTheDesk is added here, so closeEverything can pause,
     * stop and destroy those not yet destroyed.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by startChat or directly by a test; it stays null in tests that never start the service,
     * and closeEverything then skips its destroy.
     */
    private ServiceController<ChatService> chat;

    @Before
    public void startBackend() {
        // The first test in the JVM starts the server and sets the app.backend property; later
        // calls return the same server.
        AppTestSupport.backend();
    }

    @After
    public void closeEverything() {
        // Runs after failures too, so a leftover screen, service or chat session does not carry
        // into the next test.
        AppTestSupport.closeEverything(screens, chat);
    }

    // ---- the chat connection in the background

    @Test
    public void chatServiceLogsInAndTheDesksCallOpensTheCallScreenOnTheDesksChannel() {
        AppTestSupport.login("13700000801");
        startChat();
        // The service must log in with the EasemobId that login stored, so the SDK's current user
        // equals it.
        assertEquals(KVUtil.getKVSaveStr("EasemobId"), EMClient.getInstance().getCurrentUser());

        Host.call("supportDesk", "", EMClient.getInstance().getCurrentUser());
        // peek leaves the intent in place for the next line to take; waitUntil idles the main
        // looper between checks.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallServiceCentreActivity.class.getName(), next.getComponent().getClassName());
        // Granted before the screen is built, because setup takes it through its whole start-up
        // lifecycle in one call.
        grantCallPermissions();
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, next);
        AppTestSupport.waitUntil(() -> call.isConnected);
        // The channel the desk named in the intent must be the one the screen saved under
        // agora_channel_name.
        assertEquals(next.getStringExtra("extra_channel_name"), KVUtil.getKVSaveStr("agora_channel_name"));
        // A log line ending in tokenEmpty=false shows the screen joined with a non-empty RTC
        // token.
        assertTrue(ShadowLog.getLogsForTag("CallServiceCentreActivity").stream().anyMatch(log -> log.msg.endsWith("tokenEmpty=false")));
        call.findViewById(R.id.tv_cancel).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aMembersCallRingsTheAppAsCalleeAndIsRecordedAnsweredOrFailed() {
        AppTestSupport.login("13700000804");
        startChat();
        // ring has already checked that the incoming screen shows the caller and "Incoming
        // call...".
        CallActivity call = ring();
        call.findViewById(R.id.iv_answer).performClick();
        // The test treats the controls layout becoming visible as the call being answered.
        AppTestSupport.waitUntil(() -> call.findViewById(R.id.layout_call_controls).getVisibility() == View.VISIBLE);
        assertTrue(AppTestSupport.texts(call.getWindow().getDecorView()).contains("On call"));
        hangUp(call);
        // A second call hung up before it is answered ends on the phone too, as a failed call.
        hangUp(ring());

        // Two records are expected: the answered call with status 0 and the one hung up while
        // ringing with status 1.
        AppTestSupport.waitUntil(() -> callsFrom("爸爸").size() == 2);
        // containsAll does not depend on the order in which the backend lists the calls.
        assertTrue(callsFrom("爸爸").containsAll(List.of("0", "1")));
    }

    @Test
    public void aWrongChatPasswordIsRefused() {
        AppTestSupport.login("13700000803");
        // Overwrites the stored chat password after a valid login, so only the chat login is
        // refused.
        KVUtil.putString("easemobPassword", "wrong");
        // Built here rather than through startChat, which would wait for a login that never comes.
        chat = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> ShadowLog.getLogsForTag("ChatService").stream()
                .anyMatch(log -> log.msg.equals("ChatService login failed: 202,USER_AUTHENTICATION_FAILED")));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void aForcedOfflineSignsOutToLoginWhileAPlainDropOnlyReconnects() throws Exception {
        AppTestSupport.login("13700000802");
        startChat();
        // After this code the service must log back in by itself and start no screen.
        sdkReportsDisconnect(2);
        AppTestSupport.waitUntil(() -> EMClient.getInstance().isLoggedInBefore());
        // getNextStartedActivity returns null when nothing was started since the last take.
        assertNull(shadowOf(app).getNextStartedActivity());

        // This code must instead open LoginActivity with the forced-offline message, leave the SDK
        // logged out and stop ChatService.
        sdkReportsDisconnect(206);
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.chat_force_offline), next.getStringExtra(LoginActivity.KEY_FORCE_LOGIN_MESSAGE));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // isStoppedBySelf is true only if the service called stopSelf itself.
        assertTrue(shadowOf(chat.get()).isStoppedBySelf());
    }

    // ---- video call to the service centre

    @Test
    public void theServiceDeskAnswersOnTheRtcTokenFromTheBackendAndHangsUpWithTheApp() {
        AppTestSupport.login("13700000701");
        startChat();
        grantCallPermissions();
        // callTheDesk returns only once isConnected is set, so the join has already been logged
        // when the check below runs.
        ActivityController<CallServiceCentreActivity> call = callTheDesk();
        // Both parts must appear in one log line: a join result of 0 and a token that was not
        // empty.
        assertTrue(ShadowLog.getLogsForTag("CallServiceCentreActivity").stream()
                .anyMatch(log -> log.msg.contains("joinChannel result=0") && log.msg.endsWith("tokenEmpty=false")));

        call.get().findViewById(R.id.tv_cancel).performClick();
        assertTrue(call.get().isFinishing());
        // Destroyed by hand before the second call; closeEverything later skips it because it is
        // already destroyed.
        call.pause().stop().destroy();
        // The desk left the channel with the app, so it answers the next call.
        callTheDesk();
    }

    @Test
    public void withTheChatSessionDownTheCallAsksTheServiceToReconnectAndCloses() {
        AppTestSupport.login("13700000702");
        startChat();
        // Logs the SDK out behind ChatService, so the call screen opens with no chat session.
        EMClient.getInstance().logout(false);
        grantCallPermissions();
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, null);

        // Waits for the screen to finish by itself.
        AppTestSupport.waitUntil(call::isFinishing);
        assertTrue(AppTestSupport.toastShown(app.getString(R.string.call_service_center_im_reconnecting)));
        // After the screen's request the service logs back in with the stored EasemobId.
        AppTestSupport.waitUntil(() -> KVUtil.getKVSaveStr("EasemobId").equals(EMClient.getInstance().getCurrentUser()));
        // No channel name was saved, because the call never started.
        assertEquals("", KVUtil.getKVSaveStr("agora_channel_name"));
    }

    @Test
    public void aCallNobodyAnswersGivesUpAfterItsTimeout() {
        AppTestSupport.login("13700000703");
        startChat();
        grantCallPermissions();
        // Without a target the call goes to the centre's default account, which nobody here answers.
        CallServiceCentreActivity call = open(CallServiceCentreActivity.class, null);
        // idleFor moves the looper's fake clock 30 s forward without real waiting; the screen must
        // still be open at this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(call.isFinishing());
        // After 64 s in all the screen must have given up, so its timeout lies between 30 and 64
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(34));
        assertTrue(call.isFinishing());
        assertTrue(AppTestSupport.toastShown(app.getString(R.string.call_service_center_busy)));
    }

    // ---- address list, call a member or the box; call history

    @Test
    public void theAddressListCallsAMemberAndTheBoxWhoAnswerAndTheHistoryListsTheCalls() {
        // The nickname from the login answer is the name each history row starts with.
        String me = AppTestSupport.login("13700002001").get("nickName").getAsString();
        startChat();
        AddressListActivity list = open(AddressListActivity.class, null);
        // Waits until the address list has loaded 爸爸 from the backend.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(list.getWindow().getDecorView()).contains("爸爸"));
        // row lays the screen out first so the RecyclerView binds its rows; the tap on the row's
        // video icon starts the call screen.
        AppTestSupport.row(list, R.id.rv_address_list, "爸爸").findViewById(R.id.iv_video).performClick();
        callAndHangUp(shadowOf(list).getNextStartedActivity(), "爸爸");
        // The device entry calls the box, which the screens show as 妙伴智慧屏.
        list.findViewById(R.id.layout_device_video).performClick();
        callAndHangUp(shadowOf(list).getNextStartedActivity(), "妙伴智慧屏");
        // Waits until the backend has recorded the box call, so the history opened next can list
        // both calls.
        AppTestSupport.waitUntil(() -> AppTestSupport.api("getCallList").toString().contains("妙伴智慧屏"));

        VideoCallActivity history = open(VideoCallActivity.class, null);
        // Rows are grouped under today's date in LocalDate's yyyy-MM-dd form; its appearance means
        // the list has loaded.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(history.getWindow().getDecorView()).contains(LocalDate.now().toString()));
        // Laid out again so that every row is bound before the texts are read.
        AppTestSupport.layOut(history);
        List<String> shown = AppTestSupport.texts(history.getWindow().getDecorView());
        for (String other : List.of("爸爸", "妙伴智慧屏")) {
            // A 12-second call to 爸爸 shows as the nickname followed by " 与 爸爸 通话 12秒"; \d+ accepts
            // any length of call.
            assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches(me + " 与 " + other + " 通话 \\d+秒")));
        }
        history.findViewById(R.id.iv_video).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // The history's video button calls the box: the started intent must carry the deviceCode
        // stored at login.
        assertEquals(KVUtil.getKVSaveStr("deviceCode"), next.getStringExtra("extra_conference_easemob_id"));
    }

    @Test
    public void nobodyCanVideoCallThemselves() {
        // No chat service here: the refusal must come before any call is placed.
        String me = AppTestSupport.login("13700002002").get("nickName").getAsString();
        AddressListActivity list = open(AddressListActivity.class, null);
        // The logged-in user is listed in their own address list.
        AppTestSupport.waitUntil(() -> AppTestSupport.texts(list.getWindow().getDecorView()).contains(me));

        AppTestSupport.row(list, R.id.rv_address_list, me).findViewById(R.id.iv_video).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertTrue(AppTestSupport.toastShown("不能跟自己视频哦"));
        // The refusal starts no call screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // ---- remote monitoring of the box

    @Test
    public void theAdminWatchesTheBoxAndTurnsItsCamera() {
        // The uid picks out this user's commands in the backend's monitor log.
        String uid = AppTestSupport.login("13700002201").get("uid").getAsString();
        startChat();
        MonitorOperationActivity monitor = open(MonitorOperationActivity.class, null);
        ((CompoundButton) monitor.findViewById(R.id.switch_monitor)).setChecked(true);
        // The time label becoming visible is taken as the box's picture being shown.
        AppTestSupport.waitUntil(() -> monitor.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);

        // tap sends raw down and up events instead of performClick, so the buttons' touch handling
        // runs.
        tap(monitor.findViewById(R.id.btn_move_left_portrait));
        tap(monitor.findViewById(R.id.btn_move_right_portrait));
        // Only commands with this uid count, because the server and its log are shared by every
        // test in the JVM.
        AppTestSupport.waitUntil(() -> monitorCommands().stream().filter(c -> uid.equals(c.get("uid")))
                .map(c -> c.get("control")).toList().containsAll(List.of("left", "right")));
        // The open timeout (10 s) no longer applies once the box is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Eleven seconds later the switch is still on and the time still shown.
        assertTrue(((CompoundButton) monitor.findViewById(R.id.switch_monitor)).isChecked());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.tv_time).getVisibility());
    }

    @Test
    public void aMemberWithoutMonitorAuthorityIsRefused() throws Exception {
        // The admin logs in first so that member can read the family list with the admin's token;
        // the second login then replaces the stored session with 妈妈's.
        AppTestSupport.login("13700002202");
        AppTestSupport.login(member("妈妈").get("phone").getAsString());
        MonitorOperationActivity monitor = open(MonitorOperationActivity.class, null);
        CompoundButton toggle = monitor.findViewById(R.id.switch_monitor);
        toggle.setChecked(true);
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message must be the no-permission string.
        assertEquals(app.getString(R.string.no_family_monitoring_permission), shadowOf(refused).getMessage().toString());
        // Confirming the dialog must switch monitoring back off and leave the time hidden.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertFalse(toggle.isChecked());
        assertEquals(View.GONE, monitor.findViewById(R.id.tv_time).getVisibility());
    }

    // ---- helpers

    /** Starts the chat service and waits until it is logged in. */
    private void startChat() {
        // startCommand(0, 1) delivers a start with flags 0 and start id 1; waitUntil then returns
        // once the SDK reports a login.
        chat = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> EMClient.getInstance().isLoggedInBefore());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume in one call.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // hangUp also relies on the newest screen being the last entry here.
        screens.add(controller);
        return controller.get();
    }

    private void grantCallPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Calls the service desk from the accompany tab's entry and waits until the desk is on the call. */
    private ActivityController<CallServiceCentreActivity> callTheDesk() {
        // Names the desk account as the target, unlike open with a null intent, which calls the
        // centre's default account.
        Intent intent = new Intent(app, CallServiceCentreActivity.class).putExtra("extra_service_easemob_id", "supportDesk");
        ActivityController<CallServiceCentreActivity> call = Robolectric.buildActivity(CallServiceCentreActivity.class, intent).setup();
        screens.add(call);
        AppTestSupport.waitUntil(() -> call.get().isConnected);
        return call;
    }

    /** Opens the call screen that a tap asked for, waits until the other party answers, then hangs up. */
    private void callAndHangUp(Intent next, String name) {
        // The tap must have asked for CallActivity.
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        CallActivity call = open(CallActivity.class, next);
        AppTestSupport.waitUntil(() -> call.findViewById(R.id.layout_call_controls).getVisibility() == View.VISIBLE);
        // The screen must show both the other party's name and "On call".
        assertTrue(AppTestSupport.texts(call.getWindow().getDecorView()).containsAll(List.of(name, "On call")));
        hangUp(call);
    }

    private void hangUp(CallActivity call) {
        call.findViewById(R.id.iv_hang_up).performClick();
        // The destroy below takes the last screen in screens, so the call must be the newest
        // screen opened, as it is for every caller here.
        AppTestSupport.waitUntil(call::isFinishing);
        // As Android does, the finished call screen is destroyed before the next call.
        screens.get(screens.size() - 1).pause().stop().destroy();
    }

    /** 爸爸's phone calls the app: ChatService opens the call screen as the callee. */
    private CallActivity ring() {
        // Looks up 爸爸's chat account in the family list and lets that account call the current
        // user.
        Host.call(member("爸爸").get("easemobId").getAsString(), "爸爸", EMClient.getInstance().getCurrentUser());
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The default is true, so a missing is_creator extra fails this check as well.
        assertFalse(next.getBooleanExtra("is_creator", true));
        CallActivity call = open(CallActivity.class, next);
        assertTrue(AppTestSupport.texts(call.getWindow().getDecorView()).containsAll(List.of("爸爸", "Incoming call...")));
        return call;
    }

    /** The chat SDK reports a lost connection with this code to its connection listeners. */
    @SuppressWarnings("unchecked")
    private static void sdkReportsDisconnect(int code) throws Exception {
        // Reads the SDK's private connectionListeners list by reflection; the lookup throws
        // NoSuchFieldException if the SDK has no field by that name.
        Field listeners = EMClient.class.getDeclaredField("connectionListeners");
        listeners.setAccessible(true);
        for (EMConnectionListener listener : (List<EMConnectionListener>) listeners.get(EMClient.getInstance())) {
            // Each listener is called directly on the test thread.
            listener.onDisconnected(code);
        }
    }

    private static void tap(View view) {
        // Down then up at point (1,1) with event times of 0, which the view handles like a short
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** A family member of the logged-in user, from the backend's mail list. */
    private static JsonObject member(String nickName) {
        // The getMailList data is an array of members; the first one whose nickName matches is
        // returned.
        for (JsonElement member : AppTestSupport.api("getMailList").getAsJsonArray()) {
            if (nickName.equals(member.getAsJsonObject().get("nickName").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + nickName);
    }

    /** The statuses of the recorded calls that this member placed (0 answered, 1 failed). */
    private static List<String> callsFrom(String name) {
        List<String> statuses = new ArrayList<>();
        // The getCallList data is an array of days, each holding its calls under datas.
        for (JsonElement day : AppTestSupport.api("getCallList").getAsJsonArray()) {
            for (JsonElement call : day.getAsJsonObject().getAsJsonArray("datas")) {
                // userAName is compared with the member's name, so calls placed by 爸爸 are the ones
                // counted.
                if (name.equals(call.getAsJsonObject().get("userAName").getAsString())) {
                    statuses.add(call.getAsJsonObject().get("status").getAsString());
                }
            }
        }
        return statuses;
    }

    /** The monitor commands the backend received. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> monitorCommands() {
        try {
            // monitorLog is a private field of the backend server, read by reflection.
            Field log = AppTestSupport.backend().getClass().getDeclaredField("monitorLog");
            log.setAccessible(true);
            // The list is copied while the server's monitor is held, so the test works on a
            // snapshot instead of the server's own list.
            synchronized (AppTestSupport.backend()) {
                return new ArrayList<>((List<Map<String, Object>>) log.get(AppTestSupport.backend()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
