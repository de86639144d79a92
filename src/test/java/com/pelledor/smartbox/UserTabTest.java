/*
 * Drives the app's user-tab screens end to end under Robolectric: each test logs in a phone-number
 * account, opens real activities or the user fragment, clicks views and answers dialogs, and then
 * checks the app's stored keys, the intents it starts and what the HTTP backend reports. The
 * backend is reached in two ways. The api, post and call helpers use the logged-in token.
 * feedbackOf and backendUser use reflection for data that has no read endpoint. Every opened
 * screen is recorded so the shared teardown can close it together with the chat service.
 */
package com.pelledor.smartbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hyphenate.chat.EMClient;
import com.pelledor.smartbox.activity.AboutActivity;
import com.pelledor.smartbox.activity.CaptureActivity;
import com.pelledor.smartbox.activity.ChannelActivity;
import com.pelledor.smartbox.activity.FamilyMembersActivity;
import com.pelledor.smartbox.activity.FeedbackActivity;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.activity.MainActivity;
import com.pelledor.smartbox.activity.ReplaceAdminActivity;
import com.pelledor.smartbox.activity.RingDataActivity;
import com.pelledor.smartbox.activity.SettingActivity;
import com.pelledor.smartbox.activity.WebViewActivity;
import com.pelledor.smartbox.fragment.UserFragment;
import com.pelledor.smartbox.service.ChatService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings (profile, family, log out), family members and their devices, replacing the family
 * admin, feedback with images, binding the box by QR and the channel code, and about, help and
 * agreements, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Used for string resources, the application-level queue of started activities and stopped
     * services, camera permission grants, and the content resolver that serves picked pictures.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each controller created by open is added here so closeEverything can tear down every screen
     * after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Built only by the logout test; in every other test it stays null when handed to
     * closeEverything.
     */
    private ServiceController<ChatService> chat;

    /**
     * Runs before each test; backend() is the same accessor that the reflection helpers use to
     * reach the backend object.
     */
    @Before
    public void startBackend() {
        AppTestSupport.backend();
    }

    @After
    public void closeEverything() {
        AppTestSupport.closeEverything(screens, chat);
    }

    // ---- settings

    @Test
    public void profileChangesAreSavedAndShownOnTheSettingsScreen() throws Exception {
        // The expected default nickname ends with the phone's last four digits, here 0001; other
        // tests follow the same pattern.
        AppTestSupport.login("13501400001");
        SettingActivity setting = open(SettingActivity.class, null);
        // The screen first has to show the user's data, or the rows clicked below would act on an
        // empty profile.
        AppTestSupport.waitUntil(() -> shows(setting, "用户0001"));

        setting.findViewById(R.id.row_nick_name).performClick();
        AlertDialog nick = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name is typed with spaces on both sides, and the checks expect it trimmed both on
        // screen and in the backend.
        findEditText(nick.getWindow().getDecorView()).setText("  小明 ");
        nick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> shows(setting, "小明"));

        setting.findViewById(R.id.row_sex).performClick();
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks position 1 of the dialog's list; the test expects the screen to show the matching
        // label and the backend to store sex 1.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        AppTestSupport.waitUntil(() -> shows(setting, "男"));

        setting.findViewById(R.id.row_birthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the expected text is
        // 1950-03-08.
        birthday.updateDate(1950, 2, 8);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> shows(setting, "1950-03-08"));

        byte[] photo = png(Color.RED);
        Uri picked = document("avatar", photo);
        setting.findViewById(R.id.row_avatar).performClick();
        // This takes the picker request off the activity's queue, and its intent is the one the
        // result must answer.
        ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The avatar upload finishes after the result arrives, so the test polls getUserInfo until
        // coverImg is no longer empty.
        AppTestSupport.waitUntil(() -> !api("getUserInfo").getAsJsonObject().get("coverImg").getAsString().isEmpty());

        JsonObject me = api("getUserInfo").getAsJsonObject();
        assertEquals("小明", me.get("nickName").getAsString());
        assertEquals(1, me.get("sex").getAsInt());
        assertEquals("1950-03-08", me.get("birthday").getAsString());
        // Downloading the stored image and comparing bytes shows the picked PNG was uploaded
        // unchanged.
        assertArrayEquals(photo, download(me.get("coverImg").getAsString()));
    }

    @Test
    public void theAdminDissolvesTheFamilyWhileAMemberExitsToTheirOtherFamily() {
        JsonObject owner = AppTestSupport.login("13501400002");
        // The owner's box code is what the member binds below to join the owner's family.
        String ownerBox = owner.get("currentDevice").getAsString();
        JsonObject member = AppTestSupport.login("13501400003");
        // Recorded before joining, so the test can check that exiting falls back to this family.
        String membersOwnFamily = member.get("currentFid").getAsString();
        // The member scans the owner's box and so joins the owner's family, which becomes current.
        post("bindDevice", "deviceCode=" + ownerBox + "&deviceAppId=");
        // A fresh login makes the app's stored state match the backend after the join.
        AppTestSupport.login("13501400003");

        SettingActivity setting = open(SettingActivity.class, null);
        // The button reads "exit" before the user's data is there too.
        AppTestSupport.waitUntil(() -> shows(setting, member.get("nickName").getAsString()) && shows(setting, app.getString(R.string.exit_family)));
        setting.findViewById(R.id.btn_cancel_family).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The next screen is started from the application, so the test waits on the application's
        // queue and not the activity's.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After exiting, the stored family is the member's own one again, and the stored admin
        // flag 1 marks the member as admin there.
        assertEquals(membersOwnFamily, KVUtil.getKVSaveStr("fid"));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("admin", -1));
        assertEquals(membersOwnFamily, api("getUserInfo").getAsJsonObject().get("currentFid").getAsString());

        // The owner is still admin of the family the member has left, so the same button now reads
        // dissolve.
        AppTestSupport.login("13501400002");
        SettingActivity ownerSetting = open(SettingActivity.class, null);
        AppTestSupport.waitUntil(() -> shows(ownerSetting, app.getString(R.string.dissolution_family)));
        ownerSetting.findViewById(R.id.btn_cancel_family).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // With no family left the owner is sent to bind a box again.
        assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Dissolving the only family leaves an empty stored fid and no families at the backend.
        assertEquals("", KVUtil.getKVSaveStr("fid"));
        assertEquals(0, api("getFamilys").getAsJsonArray().size());
    }

    /** Logging out ends the session and returns to the login screen. */
    @Test
    public void logOutStopsTheChatClearsTheSessionButKeepsTheConsent() {
        // Set before logging in so the test can show that logout clears the session keys but not
        // this one.
        KVUtil.putBoolean("SHOW_PRIVACY", true);
        AppTestSupport.login("13501400004");
        // The chat service is started so its client logs in; the wait below confirms that before
        // logout begins.
        chat = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> EMClient.getInstance().isLoggedInBefore());
        SettingActivity setting = open(SettingActivity.class, null);

        setting.findViewById(R.id.btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is already true, so this call is made only for the waiting that waitUntil
        // does, letting logout's queued work run before the checks.
        AppTestSupport.waitUntil(() -> true);

        // Logout has to stop the chat service and log its client out, as the next assertion
        // checks.
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals("", KVUtil.getKVSaveStr("LoginToken"));
        assertEquals("", KVUtil.getKVSaveStr("UId"));
        assertTrue(KVUtil.getKVSaveBoolean("SHOW_PRIVACY"));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The settings screen finishes, so back does not return to it after the login screen
        // opens.
        assertTrue(setting.isFinishing());
    }

    // ---- family members and their devices

    @Test
    public void familyMembersShowTheirDevicesAndARingOpensThatMembersRingPage() {
        AppTestSupport.login("13501400005");
        // The father's uid comes from the backend before the screen opens, to compare with the
        // intent extra later.
        String dad = member("爸爸").get("uid").getAsString();
        FamilyMembersActivity members = open(FamilyMembersActivity.class, null);
        RecyclerView list = members.findViewById(R.id.rvFamilyMembers);
        // Three rows are expected: the user, the mother and the father.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Laying out creates the RecyclerView's child views, which getChildAt and row need to find
        // anything.
        AppTestSupport.layOut(members);

        // The user comes first; a member without a device shows the hint instead of buttons.
        assertTrue(AppTestSupport.texts(list.getChildAt(0)).contains("用户0005"));
        assertTrue(AppTestSupport.texts(AppTestSupport.row(members, R.id.rvFamilyMembers, "妈妈")).contains("暂未绑定健康设备"));
        View dadsRow = AppTestSupport.row(members, R.id.rvFamilyMembers, "爸爸");
        assertTrue(AppTestSupport.texts(dadsRow).contains("智能戒指"));

        dadsRow.findViewById(R.id.btnSmartRing).performClick();
        Intent next = shadowOf(members).getNextStartedActivity();
        assertEquals(RingDataActivity.class.getName(), next.getComponent().getClassName());
        // The ring page receives the uid of the member whose row was clicked, not the logged-in
        // user's.
        assertEquals(dad, next.getStringExtra("uid"));
    }

    // ---- replace the family admin

    @Test
    public void theAdminHandsTheAdminRoleToAnotherMember() {
        JsonObject me = AppTestSupport.login("13501400006");
        ReplaceAdminActivity replace = open(ReplaceAdminActivity.class,
                new Intent(app, ReplaceAdminActivity.class).putExtra("key_current_uid", me.get("uid").getAsString()));
        RecyclerView list = replace.findViewById(R.id.rv_members);
        // Two rows means only the other two members are offered.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        AppTestSupport.layOut(replace);
        // The user is not offered; nothing can be sent before a member is picked.
        assertFalse(AppTestSupport.texts(replace.getWindow().getDecorView()).contains("用户0006"));
        assertFalse(replace.findViewById(R.id.btn_submit).isEnabled());

        AppTestSupport.row(replace, R.id.rv_members, "妈妈").performClick();
        // The button is enabled after the row click is handled, so the test waits for it before
        // clicking.
        AppTestSupport.waitUntil(() -> replace.findViewById(R.id.btn_submit).isEnabled());
        replace.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(replace::isFinishing);

        // After the hand-over the user's admin flag is 0, and the family lists the chosen member
        // as its admin.
        assertEquals(0, api("getUserInfo").getAsJsonObject().get("admin").getAsInt());
        assertEquals(member("妈妈").get("uid").getAsString(), adminOfMyFamily());
    }

    @Test
    public void onlyTheAdminIsLetIntoTheAdminChange() {
        AppTestSupport.login("13501400007");
        String dadsPhone = member("爸爸").get("phone").getAsString();
        // The tab is hosted on its own, and the row click starts its activity through the
        // application, which is why the application's queue is read.
        UserFragment tab = openUserTab();
        serviceRow(tab, "更换管理员").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ReplaceAdminActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the stored UId, which the replace screen uses to leave the user out.
        assertEquals(KVUtil.getKVSaveStr("UId"), next.getStringExtra("key_current_uid"));

        // Logging in as the father, who is not admin, makes the same row refuse.
        AppTestSupport.login(dadsPhone);
        UserFragment dadsTab = openUserTab();
        serviceRow(dadsTab, "更换管理员").performClick();
        // The refusal is only a toast; the next assertion shows no screen was started.
        assertTrue(ShadowToast.showedToast("仅管理员可更换管理员"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- feedback with images

    @Test
    public void feedbackUploadsItsImagesAndIsSaved() throws Exception {
        AppTestSupport.login("13501400008");
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("屏幕太暗了");
        // Two different colours give different bytes, so each uploaded image can be matched to its
        // source.
        byte[] first = png(Color.BLUE), second = png(Color.GREEN);
        pickImages(feedback, document("fb1", first), document("fb2", second));
        // The counter text must match one whole text view exactly, because shows compares complete
        // strings.
        assertTrue(shows(feedback, "最多上传9张图片，当前已选 2 张"));

        feedback.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil(feedback::isFinishing);

        Map<String, Object> saved = feedbackOf(KVUtil.getKVSaveStr("UId"));
        assertEquals("屏幕太暗了", saved.get("desc"));
        // The images are stored as one comma-separated string, in the order they were picked.
        String[] images = ((String) saved.get("images")).split(",");
        assertEquals(2, images.length);
        assertArrayEquals(first, download(images[0]));
        assertArrayEquals(second, download(images[1]));
    }

    @Test
    public void feedbackTakesAtMostNineImagesAndARefusedOneIsNotReportedAsReceived() {
        AppTestSupport.login("13501400009");
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        View submit = feedback.findViewById(R.id.btn_submit);
        // Submit starts disabled and stays disabled for text made only of spaces.
        assertFalse(submit.isEnabled());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
        assertFalse(submit.isEnabled());

        // Pictures that can no longer be read (deleted after picking): nothing is uploaded.
        Uri[] eleven = new Uri[11];
        // No input stream is registered for these URIs, so the content resolver cannot read any of
        // them.
        for (int i = 0; i < eleven.length; i++) {
            eleven[i] = Uri.parse("content://com.example.documents/gone" + i);
        }
        pickImages(feedback, eleven);
        // Eleven picks are capped at nine, and selected images alone enable submit even though
        // none can be uploaded.
        assertTrue(shows(feedback, "最多上传9张图片，当前已选 9 张"));
        assertTrue(submit.isEnabled());

        // Without text or an uploaded image the backend refuses the feedback.
        submit.performClick();
        // The backend's refusal message comes back as a toast, and the screen stays open.
        AppTestSupport.waitUntil(() -> latestToast().contains("请填写反馈内容或上传图片"));
        assertFalse(feedback.isFinishing());
        // Checks that no success toast was shown in place of the refusal.
        assertFalse(latestToast().contains("已收到您的问题反馈"));
    }

    // ---- bind the box by QR, channel code

    @Test
    public void scanningABoxQrCodeBindsTheBoxAndOpensTheHome() {
        AppTestSupport.login("13501400010");
        // Set before the capture screen opens; the test then expects the home screen after
        // binding.
        KVUtil.putBoolean("isProfile", true);
        // The camera permission is granted first, so the capture screen can run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = open(CaptureActivity.class, null);

        // The expected box code is the sn value of this URL, so the code is read from that query
        // parameter.
        scan(capture, "http://box.example/bind?sn=MBH1234567890123");
        AppTestSupport.waitUntil(capture::isFinishing);

        assertEquals("MBH1234567890123", KVUtil.getKVSaveStr("deviceCode"));
        assertEquals("MBH1234567890123", api("getDeviceInfo").getAsJsonObject().get("deviceCode").getAsString());
        assertEquals(MainActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedBindKeepsTheScannerOpenAndTheStoredBox() {
        // This first account's family holds the members looked up below.
        AppTestSupport.login("13501400011");
        // A member who is not the admin may not put a new box into the family.
        AppTestSupport.login(member("妈妈").get("phone").getAsString());
        // The member's current box, which must survive the refused bind.
        String box = KVUtil.getKVSaveStr("deviceCode");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = open(CaptureActivity.class, null);

        scan(capture, "MB9876543210#&#app-7");
        // A refused bind gives no change to wait for, so the test waits a fixed 1.5 seconds before
        // checking that nothing changed.
        long end = System.currentTimeMillis() + 1500;
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > end);

        assertFalse(capture.isFinishing());
        assertEquals(box, KVUtil.getKVSaveStr("deviceCode"));
        assertEquals(box, api("getDeviceInfo").getAsJsonObject().get("deviceCode").getAsString());
    }

    @Test
    public void aChannelCodeScannedThroughTheCaptureScreenIsBound() throws Exception {
        AppTestSupport.login("13501400012");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ChannelActivity channel = open(ChannelActivity.class, null);
        // Submit is disabled while the code field is empty.
        assertFalse(channel.findViewById(R.id.btn_submit).isEnabled());

        channel.findViewById(R.id.btn_scan_qr).performClick();
        ShadowActivity.IntentForResult scanRequest = shadowOf(channel).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanRequest.intent.getComponent().getClassName());
        // The capture screen is opened with the same intent the channel screen asked for, so it
        // knows it should return a result.
        CaptureActivity capture = open(CaptureActivity.class, scanRequest.intent);
        scan(capture, "QD2024");
        AppTestSupport.waitUntil(capture::isFinishing);
        // Robolectric does not route results between screens, so the capture screen's result code
        // and intent are handed to the channel screen by hand.
        shadowOf(channel).receiveResult(scanRequest.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        assertEquals("QD2024", ((EditText) channel.findViewById(R.id.et_code_input)).getText().toString());
        channel.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitUntil(channel::isFinishing);
        // The channel code has no read endpoint, so the backend's user map is read through
        // reflection.
        assertEquals("QD2024", backendUser(KVUtil.getKVSaveStr("UId")).get("channelCode"));
    }

    // ---- about, help, agreements

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementAndHelpPages() throws Exception {
        AppTestSupport.login("13501400013");
        AboutActivity about = open(AboutActivity.class, null);
        // The version comes from the package info, so the check holds whatever version is
        // installed.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(shows(about, "V" + version + "R1_1515"));

        about.findViewById(R.id.row_agreement).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        WebViewActivity page = open(WebViewActivity.class, agreement);
        WebView web = page.findViewById(R.id.web_view);
        // Opening the started intent shows that the web screen loads the URL it was given.
        assertEquals("https://www.company.example/user_agreement_app.html", shadowOf(web).getLastLoadedUrl());

        about.findViewById(R.id.row_privacy).performClick();
        assertEquals("https://www.company.example/privacy_app.html", shadowOf(about).getNextStartedActivity().getStringExtra("keyWebUrl"));

        // A new user tab is opened for the help row, because that row lives in the fragment and
        // not on the about screen.
        serviceRow(openUserTab(), "使用说明").performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("keyWebUrl").contains("/app/help/"));
    }

    // ---- helpers

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the whole start-up sequence to a resumed, visible screen; a null intent lets
        // Robolectric build the default one for the class.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        // The condition is already true, so this waits only for what waitUntil does before its
        // check, after the screen starts its loading.
        AppTestSupport.waitUntil(() -> true);
        return controller.get();
    }

    /** The user tab as MainActivity shows it, after its user info has come in. */
    private UserFragment openUserTab() {
        FragmentActivity host = open(FragmentActivity.class, null);
        UserFragment tab = new UserFragment();
        // commitNow adds the fragment at once, so its view and view model exist when the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab first shows what is stored, then the backend's answer (with the family).
        AppTestSupport.waitUntil(() -> tab.getViewModel().getUserInfoResult().getValue() != null
                && tab.getViewModel().getUserInfoResult().getValue().getCurrentFid() != null);
        // Lays out the host so the service list creates the child rows that serviceRow scans.
        AppTestSupport.layOut(host);
        return tab;
    }

    private static View serviceRow(UserFragment tab, String label) {
        // Only rows that have been laid out are children, so openUserTab's layOut must come first.
        RecyclerView list = tab.requireView().findViewById(R.id.rvServiceItem);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the row's inner container view, and the click is made on that view.
            View item = list.getChildAt(i).findViewById(R.id.item_user_container);
            if (AppTestSupport.texts(list.getChildAt(i)).contains(label)) {
                return item;
            }
        }
        throw new AssertionError("no service " + label);
    }

    private static List<String> latestToast() {
        AppTestSupport.waitUntil(() -> true);
        List<String> texts = new ArrayList<>();
        // A toast may carry a custom view, plain text, or both, so texts from each are collected;
        // with no toast the list is empty.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            texts.addAll(AppTestSupport.texts(ShadowToast.getLatestToast().getView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            texts.add(ShadowToast.getTextOfLatestToast());
        }
        return texts;
    }

    private static boolean shows(Activity activity, String text) {
        // contains compares whole strings, so a text only matches a view whose full text equals
        // it.
        return AppTestSupport.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree has
     * none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The QR view decodes a picture of the code, as it would a camera frame. */
    private static void scan(CaptureActivity capture, String text) {
        try {
            // matrix.get(x, y) being true marks a dark module, which is drawn black on white.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((cn.bingoogolapple.qrcode.zxing.ZXingView) capture.findViewById(R.id.zxing_view)).decodeQRCode(picture);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Lets the app handle the decoded text before the caller checks the result.
        AppTestSupport.waitUntil(() -> true);
    }

    private static byte[] png(int color) {
        // An 8×8 single-colour picture; PNG is lossless and ignores the quality argument, so equal
        // colours give equal bytes.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A picture that the document picker hands back. */
    private Uri document(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://com.example.documents/" + name);
        // The supplier makes a new stream on each read, so the app can open the picture more than
        // once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /**
     * Needs at least one URI, because the first one starts the ClipData and each other one is
     * added as an item, as a multi-select picker returns them.
     */
    private static void pickImages(FeedbackActivity feedback, Uri... uris) {
        feedback.findViewById(R.id.tv_add_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, result);
        AppTestSupport.waitUntil(() -> true);
    }

    private static JsonObject member(String nickName) {
        // Returns the first member whose nickname matches exactly, from the logged-in user's
        // member list.
        for (JsonElement member : api("getMailList").getAsJsonArray()) {
            if (nickName.equals(member.getAsJsonObject().get("nickName").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + nickName);
    }

    private static String adminOfMyFamily() {
        // The current family's fid is matched against the family list to read that family's
        // adminUid.
        String fid = api("getUserInfo").getAsJsonObject().get("currentFid").getAsString();
        for (JsonElement family : api("getFamilys").getAsJsonArray()) {
            if (fid.equals(family.getAsJsonObject().get("fid").getAsString())) {
                return family.getAsJsonObject().get("adminUid").getAsString();
            }
        }
        throw new AssertionError("no family " + fid);
    }

    /** The data of a backend call made with the logged-in user's token. */
    private static JsonElement api(String name) {
        return call(name, null);
    }

    private static JsonElement post(String name, String form) {
        return call(name, form);
    }

    /**
     * GET when form is null and a form-encoded POST otherwise, both sent with the token stored
     * under LoginToken, so they act as whoever is logged in.
     */
    private static JsonElement call(String name, String form) {
        try {
            // The base URL comes from the app.backend system property and is joined directly to
            // the path, so it must end with a slash.
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + "v1/health/screen/app/" + name).openConnection();
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            if (form != null) {
                http.setRequestMethod("POST");
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws IOException for error statuses, and that also becomes an
            // AssertionError below.
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // Any code other than 0 fails the test with the whole answer as its message; only
                // the data member is returned.
                assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
                return answer.get("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response body, so it can be compared byte for byte with the uploaded
        // PNG.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The backend keeps feedback and channel codes without an endpoint to read them back. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> feedbackOf(String uid) throws ReflectiveOperationException {
        // Reads the backend's private feedback list by reflection and returns the first entry
        // whose uid matches.
        Field field = AppTestSupport.backend().getClass().getDeclaredField("feedback");
        field.setAccessible(true);
        // Locks the backend object while iterating over its list.
        synchronized (AppTestSupport.backend()) {
            for (Map<String, Object> one : (List<Map<String, Object>>) field.get(AppTestSupport.backend())) {
                if (uid.equals(one.get("uid"))) {
                    return one;
                }
            }
        }
        throw new AssertionError("no feedback from " + uid);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> backendUser(String uid) throws ReflectiveOperationException {
        // Returns the backend's record for this uid, or null when the map holds none.
        Field field = AppTestSupport.backend().getClass().getDeclaredField("users");
        field.setAccessible(true);
        synchronized (AppTestSupport.backend()) {
            return ((Map<String, Map<String, Object>>) field.get(AppTestSupport.backend())).get(uid);
        }
    }
}
