package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fy.baselibrary.utils.KVUtil;
import com.hyphenate.chat.EMClient;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.activity.MainActivity;
import com.pelledor.smartbox.service.ChatService;
import com.pelledor.smartbox.vm.MainViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/** Logging in with phone and SMS code, and the way back to login when the token expires. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The shared server from AppTestSupport, kept to read the codes it issued.
     */
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppTestSupport.backend();
        // Stored before any LoginActivity is built.
        KVUtil.putBoolean("SHOW_PRIVACY", true);
    }

    private LoginActivity typePhoneAndAskForCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_num)).setText(phone);
        login.findViewById(R.id.bt_login_code).performClick();
        // Both must hold: the backend has issued a code and the app has shown its confirmation
        // toast.
        AppTestSupport.waitUntil(() -> backend.lastCode(phone) != null && AppTestSupport.toastShown("验证码已发送"));
        return login;
    }

    @Test
    public void phoneAndSmsCodeLogInStoreTheSessionAndOpenMain() {
        String phone = "13812345678";
        LoginActivity login = typePhoneAndAskForCode(phone);
        // A second tap during the countdown asks for no new code, so the one sent still logs in.
        String code = backend.lastCode(phone);
        // A second tap during the countdown.
        login.findViewById(R.id.bt_login_code).performClick();
        // Waits until the latest dialog, the one this tap brought up, has closed.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // An unchanged code means the tap issued no new one.
        assertEquals(code, backend.lastCode(phone));
        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.bt_login_bind).performClick();

        // A non-empty token shows that the login answer was stored.
        AppTestSupport.waitUntil(() -> !KVUtil.getKVSaveStr("LoginToken").isEmpty());
        assertEquals(phone, KVUtil.getKVSaveStr("phone"));
        assertFalse(KVUtil.getKVSaveStr("UId").isEmpty());
        assertFalse(KVUtil.getKVSaveStr("fid").isEmpty());
        // A successful login starts MainActivity.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyPhoneAnUncheckedAgreementOrAWrongCodeDoesNotLogIn() {
        // No phone number is entered on this screen.
        LoginActivity empty = Robolectric.buildActivity(LoginActivity.class).setup().get();
        empty.findViewById(R.id.bt_login_code).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertTrue(AppTestSupport.toastShown(empty.getString(R.string.phone_number_enter)));

        String phone = "13912345678";
        LoginActivity login = typePhoneAndAskForCode(phone);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(backend.lastCode(phone));
        // The agreement box is still unticked here.
        login.findViewById(R.id.bt_login_bind).performClick();
        AppTestSupport.waitUntil(() -> true);
        assertTrue(AppTestSupport.toastShown(login.getString(R.string.please_check_agreement)));

        ((CheckBox) login.findViewById(R.id.cb_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_code)).setText("000000".equals(backend.lastCode(phone)) ? "111111" : "000000");
        login.findViewById(R.id.bt_login_bind).performClick();
        AppTestSupport.waitUntil(() -> AppTestSupport.toastShown("验证码错误"));
        assertTrue(KVUtil.getKVSaveStr("LoginToken").isEmpty());
        assertFalse(login.isFinishing());
        // A refused login starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aRefusedTokenBringsBackTheLoginScreen() {
        KVUtil.putString("LoginToken", "expired-token");
        // The skill list needs a valid token; the backend refuses this one.
        new MainViewModel();
        // Read from the application's shadow, because no activity is open to start the login
        // screen.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登陆失效，请重新登录。", next.getStringExtra(LoginActivity.KEY_FORCE_LOGIN_MESSAGE));
        // The refused token is also cleared from storage.
        assertTrue(KVUtil.getKVSaveStr("LoginToken").isEmpty());
    }

    @Test
    public void aForcedReLoginLogsTheChatSessionOut() {
        AppTestSupport.login("13612345678");
        ServiceController<ChatService> chat = Robolectric.buildService(ChatService.class).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> EMClient.getInstance().isLoggedInBefore());
        // relogin set to 1 marks the screen as opened by a forced relogin.
        Intent relogin = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("relogin", 1);
        Robolectric.buildActivity(LoginActivity.class, relogin).setup();
        // Building the screen alone must log the chat session out.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // This class has no @After hook, so the test destroys the service and logs chat out
        // itself.
        AppTestSupport.closeEverything(List.of(), chat);
    }
}
