/*
 * Base screen for the app's activities. Each instance is registered in two places: the
 * ActivityManagerUtils stack in onCreate and the application's own list in initData. onDestroy
 * removes it from both. finish adds a fade and hides the keyboard. The static helpers GetDialog
 * and switchFamily need no instance, while getSignOut signs out on the server and then tears down
 * push, the activity stack, stored values and the chat login. Screen scaling is fixed to a 375 dp
 * wide design.
 */
package com.pelledor.smartbox.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.KeyBoardUtils;
import com.fy.baselibrary.utils.L;
import com.fy.baselibrary.utils.notify.Toasty;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.stormor.push.PushManager;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.SwitchFamilyBean;
import com.pelledor.smartbox.event.MontiorEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.utils.manager.ActivityManagerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity implements CustomAdapt, IBaseActivity {
    /**
     * Label arrays shared by subclasses; code that picks a label by index relies on this order.
     */
    public static final String[] PIC = new String[]{"相机", "相册"};
    public static final String[] SEX = new String[]{"男", "女"};
    public static final String[] REMIND = new String[]{"吃药", "运动", "吃饭", "其他"};
    /**
     * Holds the application object, not this activity, and stays null until initData runs.
     */
    protected Context mContext;
    private BaseApp application;
    private BaseActivity oContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pushed before super.onCreate, so the activity is already on the stack while the
        // framework's creation runs; onDestroy pops it again.
        ActivityManagerUtils.getInstance().pushActivity(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Activity context, Bundle bundle) {
        // Order matters: application and oContext must both be assigned before addActivity, which
        // uses both.
        if (application == null) application = (BaseApp) getApplication();
        oContext = this;
        addActivity();
        mContext = BaseApp.getApplication();
    }

    /**
     * 将当前Activity添加到应用中
     */
    public void addActivity() {
        // If called before initData has run, application is still null and this throws
        // NullPointerException.
        application.addActivity(oContext);
    }

    /**
     * getDiaLog弹窗
     */
    public static void GetDialog(Context context, String str, String title, DialogInterface.OnClickListener onClickListener) {
        // Posting through a main-thread worker lets callers use this from any thread; the dialog
        // is built and shown on the main thread.
        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            // The dialog is not cancelable and has a single OK button, so it closes only through
            // that button, and onClickListener runs on that press.
            alertDialog.setTitle(title)
                    .setMessage(str)
                    .setPositiveButton(R.string.ok, onClickListener)
                    .setCancelable(false);
            AlertDialog dialog = alertDialog.create();
            // From API 26 apps must use TYPE_APPLICATION_OVERLAY, while older releases take
            // TYPE_SYSTEM_ALERT; either type draws above other apps and needs the
            // draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            dialog.show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int setView() {
        return 0;
    }

    @Override
    protected void onUserLeaveHint() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations: the stack push from onCreate and the application list add
        // from initData.
        ActivityManagerUtils.getInstance().popActivity(this);//弹出销毁的Activity
        ((BaseApp) getApplication()).removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        KeyBoardUtils.closeKeyBoard(this);
    }

    /**
     * Sends {"fid": fid}. On success it stores the family's chat id under "deviceCode" and the
     * admin value under "admin", posts a MontiorEvent with code 800 and shows a toast. Being
     * static, the request is not tied to any activity lifecycle.
     */
    public static void switchFamily(String fid) {
        ArrayMap<String, Object> map = new ArrayMap();
        map.put("fid", fid);
        RequestUtils.create(ApiService.class).switchFamily(map).compose(RxHelper.handleResult()).subscribe(new NetCallBack<SwitchFamilyBean>() {
            @Override
            protected void onSuccess(SwitchFamilyBean object) {
                int admin = object.getAdmin();
                KVUtil.saveStrToKV("deviceCode", object.getFamily().getEasemobId());
                // The admin value travels inside the event, and the stored "admin" copy is written
                // only after this post.
                EventBus.getDefault().post(new MontiorEvent(800, admin));
                KVUtil.saveIntToKV("admin", admin);
                Toasty.toastMsg("切换家庭成功", false);
            }
        });
    }


    @Override
    public boolean isShowHeadView() {
        return false;
    }

    protected void getSignOut(Activity activity) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // The request's "phone" field is filled from the value stored under "EasemobId".
        map.put("phone", KVUtil.getKVSaveStr("EasemobId"));
        RequestUtils.create(ApiService.class).signOut(map).compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(this)).subscribe(new NetCallBack<Object>() {
            @Override
            protected void onSuccess(Object object) {
                // Order on success: push is closed, every tracked activity is finished, login is
                // opened from the passed activity, stored values are cleared, and then the chat
                // client logs out; the logout result is only logged.
                PushManager.getInstance().closePush(BaseActivity.this);
                ActivityManagerUtils.getInstance().finishAllActivity();
                JumpUtils.jump(activity, LoginActivity.class, null);
                KVUtil.clear();
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        L.d("ChatService", "退出登录成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        L.d("ChatService", "退出登录失败！");
                    }
                });
            }
        });
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // With width-based scaling and a 375 dp design width, a 1080 px wide screen maps one
        // design dp to 1080 / 375 = 2.88 px.
        return 375;
    }
}
