/*
 * Main screen that keeps the home, personal and shopping fragments in one container and switches
 * between them from the bottom navigation bar. initData sets up third-party SDKs, the network
 * receiver, the chat service (only when a chat id and phone are stored), the phone-state callback,
 * EventBus and the push manager, and onDestroy releases the receiver, service, chat listener,
 * phone callback and EventBus registration. Chat disconnections and phone calls are turned into
 * DropEvent posts. Push messages of type HEALTH open ArchivesWebActivity for the given id.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.BaseApplication;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.jd.smartcloudmobilesdk.init.JDSmartSDK;
import com.stormor.push.OnPushListener;
import com.stormor.push.PushManager;
import com.stormor.push.hwpush.HWManager;
import com.stormor.push.oppopush.OppoManager;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.FamilysBean;
import com.pelledor.smartbox.bean.HealthArchivesBean;
import com.pelledor.smartbox.event.DropEvent;
import com.pelledor.smartbox.event.ReLoginEvent;
import com.pelledor.smartbox.receiver.NetworkReceiver;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.service.ChatService;
import com.pelledor.smartbox.service.MainHandler;
import com.pelledor.smartbox.ui.activity.login.LoginActivity;
import com.pelledor.smartbox.ui.fragment.HomeFragment;
import com.pelledor.smartbox.ui.fragment.PersonalFragment;
import com.pelledor.smartbox.ui.fragment.ShoppingFragment;
import com.pelledor.smartbox.utils.NotificationUtil;
import com.pelledor.smartbox.utils.PermissionVerfiy;
import com.pelledor.smartbox.utils.PhoneStateManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements IBaseActivity, HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, BottomNavigationView.OnNavigationItemSelectedListener,
        ShoppingFragment.OnLevelChangeListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls into the toast branch.
     */
    private long exitTime = 0;
    private HomeFragment homeFragment;
    private PersonalFragment personalFragment;
    private ShoppingFragment shoppingFragment;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationBar;
    // HMS Core SDK提供HuaweiApiClient类来连接华为终端提供的服务API，连接成功后才可以使用各种HMS Core SDK提供的服务。
    private HuaweiApiClient mClient;
    private NetworkReceiver receiver;
    private PermissionVerfiy permissionVerfiy;

    @Override
    public int setView() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    @StatusBar(statusColor = R.color.main_color, navColor = R.color.main_color)
    public void initData(Activity activity, Bundle savedInstanceState) {

        initOtherSdk();
        initBottomNavigation();
        initFragment();

        // The timer waits on an io thread, and the result is moved to the main thread before the
        // notification settings prompt is shown two seconds after setup.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> NotificationUtil.OpenNotificationSetting(MainActivity.this));

        //注册连接广播
        receiver = new NetworkReceiver();
        // Listens for Wi-Fi state, Wi-Fi network and general connectivity changes; the
        // registration is undone in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

        String EasemobId = KVUtil.getKVSaveStr("EasemobId");
        String phone = KVUtil.getKVSaveStr("phone");
        // The chat service starts only when both a chat id and a phone number are stored; if
        // either is empty nothing starts here, and onResume repeats the same check.
        if (!TextUtils.isEmpty(EasemobId) && !TextUtils.isEmpty(phone)) {
            Intent service = new Intent(getApplicationContext(), ChatService.class);
            startService(service);
        }

        // Both registrations are undone in onDestroy.
        PhoneStateManager.get(this).addStateCallback(phoneStateCallback);
        EventBus.getDefault().register(this);

        //通知推送
        PushManager.getInstance().addListener(mOnPushManager);
        PushManager.getInstance().setAlias(KVUtil.getKVSaveStr("phone"));
        PushManager.getInstance().initPushSDK(this);
    }

    /**
     * All three fragments go into the same container at once and are afterwards only shown or
     * hidden, so each keeps its state across tab switches; home is the first one visible.
     */
    private void initFragment() {
        homeFragment = HomeFragment.newInstance("");
        personalFragment = PersonalFragment.newInstance("");
        shoppingFragment = new ShoppingFragment();
        shoppingFragment.setTitleLayoutEnable(false);
        shoppingFragment.setTitleLayoutColor(R.color.color_white);
        shoppingFragment.setBackResource(R.drawable.btn_web_back_normal);
        shoppingFragment.setCloseResource(R.drawable.btn_web_stop_normal);
        shoppingFragment.setTitleColor(R.color.color_white);
        shoppingFragment.setCloseButtonEnable(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment, homeFragment)
                .add(R.id.fl_fragment, personalFragment)
                .add(R.id.fl_fragment, shoppingFragment)
                .hide(shoppingFragment)
                .show(homeFragment)
                .hide(personalFragment)
                .commit();
    }

    private void initBottomNavigation() {
        //设置 BottomNavigation 的 SelectedListener
        mBottomNavigationBar.setOnNavigationItemSelectedListener(this);
    }

    /**
     * 检查HuaweiApiClient连接状态
     */
    private void getTokenAsyn() {
        // Only logs when the client is not connected; nothing is requested when it is connected.
        if (!mClient.isConnected()) {
            Log.i(TAG, "获取token失败，原因：HuaweiApiClient未连接");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-back to exit: a press 2000 ms or more after the last toast shows the toast and
        // restarts the window, and a press inside the window finishes the activity. For example,
        // presses at t=10000 and t=11500 differ by 1500 < 2000, so the activity finishes.
        // Returning true consumes the key in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) >= 2000) {
                Toasty.toastMsg(getString(R.string.exit_app), false);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any DropEvent, whatever its string, attaches the chat connection listener; the phone-state
     * callback and the disconnect handler below both post DropEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSateEvent(DropEvent result) {
        EMClient.getInstance().addConnectionListener(emConnectionListener);
    }


    EMConnectionListener emConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int errorCode) {
            // The handling is posted through MainHandler instead of running directly inside the
            // SDK callback.
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // 207: 帐号被移除，206: 帐号在其他设备登录，217: 需重新登录
                    if (errorCode == 207) {
                        LogUtil.e("显示帐号已经被移除");
                        if (EMClient.getInstance().isLoggedInBefore()) {
                            EMClient.getInstance().logout(true);
                        }
                    } else if (errorCode == 206) {
                        LogUtil.e("显示帐号在其他设备登录");
                        checkLogin();
                    } else if (errorCode == 217) {
                        getSignOut();
                    } else {
                        // For any other code, a DropEvent is posted when a network is available,
                        // and through onSateEvent that attaches this listener again; with no
                        // network, only a log is written.
                        if (NetUtils.hasNetwork(MainActivity.this)) {
                            LogUtil.e("连接不到聊天服务器");
                            EventBus.getDefault().post(new DropEvent("request_drop"));
                        } else {
                            LogUtil.e("当前网络不可用，请检查网络设置");
                        }
                    }
                }
            });
        }

    };

    /**
     * Reports the sign-out to the server, sending the stored chat id in the phone field. Only on
     * success does it open LoginActivity, wipe all stored key-values and log out of the chat
     * client; a failed request leaves the local state unchanged.
     */
    protected void getSignOut() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("phone", KVUtil.getKVSaveStr("EasemobId"));
        RequestUtils.create(ApiService.class)
                .signOut(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleResult())
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        Toasty.toastMsg(getString(R.string.relogin_tip), false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Clearing removes phone and EasemobId, so later onResume checks no longer
                        // start the chat service.
                        KVUtil.clear();
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                LogUtil.d("退出登录成功！");
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {
                                LogUtil.d("退出登录失败！");
                            }
                        });
                    }
                });
    }

    /* PhoneStateManager.PhoneStateCallback */
    PhoneStateManager.PhoneStateCallback phoneStateCallback = new PhoneStateManager.PhoneStateCallback() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing and off-hook both record the state in Const.telephoneStatus and post a busy
            // DropEvent; idle only records the state, and any other value changes nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Const.telephoneStatus = TelephonyManager.CALL_STATE_RINGING;
                    LogUtil.e("通话中电话挂断");
                    EventBus.getDefault().post(new DropEvent("request_busy"));
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Const.telephoneStatus = TelephonyManager.CALL_STATE_IDLE;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Const.telephoneStatus = TelephonyManager.CALL_STATE_OFFHOOK;
                    LogUtil.e("通话中电话挂断");
                    EventBus.getDefault().post(new DropEvent("request_busy"));
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("glc", "onResume: ====== 走走=====");
        // Restarts the chat service when Const.serviceRunning is false and login data exists; an
        // IllegalStateException from startService, which Android throws when a background app may
        // not start a service, is ignored.
        if (!Const.serviceRunning) {
            LogUtil.e("ServiceNotRunning");
            String EasemobId = KVUtil.getKVSaveStr("EasemobId");
            String phone = KVUtil.getKVSaveStr("phone");
            if (!TextUtils.isEmpty(EasemobId) && !TextUtils.isEmpty(phone)) {
                try {
                    Intent service = new Intent(getApplicationContext(), ChatService.class);
                    startService(service);
                } catch (IllegalStateException e) {
                }
            }
        }
        // A listener is added on every resume, and toArchivesActivity removes it after opening the
        // page.
        PushManager.getInstance().addReceiveMessageListener((id, name) -> {
            Log.i("push", "获取到推送消息id=" + id + "    name=" + name);
            toArchivesActivity(id, name);
        });
    }

    /**
     * Runs first in initData, before the navigation bar and fragments are set up.
     */
    private void initOtherSdk() {
        Log.i(TAG, "initOtherSdk: 权限同意后初始化第三方SDk =======>   ");

        //京东SDK
        JDSmartSDK.getInstance().setServer(0);
        JDSmartSDK.getInstance().init(BaseApplication.getAppContext(), "YOUR_JD_APP_KEY");

        //百度统计
        StatService.setAuthorizedState(this, true);
        // 调用start接口启动统计
        StatService.start(this);
    }

    /**
     * Builds a ListBean that carries only the id and opens ArchivesWebActivity with it under DATA
     * and the name under NAME (an empty string if the name is null or empty). Posting through
     * MainHandler lets push callbacks call this.
     */
    private void toArchivesActivity(String id, String name) {
        MainHandler.getInstance().post(
                () -> {
                    HealthArchivesBean.ListBean listBean = new HealthArchivesBean.ListBean();
                    listBean.setId(id);
                    Intent intent = new Intent(BaseApp.getApplication(), ArchivesWebActivity.class);
                    intent.putExtra("DATA", listBean);
                    intent.putExtra("NAME", TextUtils.isEmpty(name) ? "" : name);
                    startActivity(intent);
                    PushManager.getInstance().removeReceiveMessageListener();
                });
    }

    private OnPushListener mOnPushManager = new OnPushListener() {
        @Override
        public void onInitStatus(boolean state, String registerId) {
            if (state) {
                // An empty registerId falls back to the stored phone, and updataRegisterId falls
                // back to the phone again if the token it receives is empty.
                String kvSave = TextUtils.isEmpty(registerId) ? KVUtil.getKVSaveStr("phone") : registerId;
                updataRegisterId(kvSave);
            } else {
                Log.i("push", "通知注册失败====");
            }
            // While the app is displayed, push is switched off on Huawei and paused on OPPO, and
            // other manufacturers are left as they are. Uppercasing matches a value such as
            // "Huawei" against "HUAWEI".
            if (BaseApp.isDisplayStatus) {
                Log.i("push", "onInitStatus: 当前应用处于前台   关闭对应的通知");
                String manufacturer = Build.MANUFACTURER.toUpperCase();
                if (manufacturer.equals("HUAWEI")) {
                    HWManager.getInstance().offPush(MainActivity.this);
                } else if (manufacturer.equals("OPPO")) {
                    OppoManager.getIntance().pausePush();
                }
            }
        }

        @Override
        public void onReceivePushMsg(String news) {
            try {
                // Only payloads whose msgtype is exactly HEALTH open the archive page. optString
                // gives an empty string for a missing key, so a missing id or detectionMember is
                // passed on as empty. Malformed JSON is caught and only printed.
                JSONObject jsonObject = new JSONObject(news);
                String msgtype = jsonObject.optString("msgtype");
                if (!TextUtils.isEmpty(msgtype) && msgtype.equals("HEALTH")) {
                    String id = jsonObject.optString("id");
                    String detectionMember = jsonObject.optString("detectionMember");
                    toArchivesActivity(id, detectionMember);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each tab shows one fragment and hides the other two; true marks the item as selected,
        // and an unknown id returns false, which leaves the selection unchanged.
        switch (menuItem.getItemId()) {
            case R.id.menu_index:
                getSupportFragmentManager().beginTransaction()
                        .show(homeFragment)
                        .hide(personalFragment)
                        .hide(shoppingFragment)
                        .commit();
                return true;
            case R.id.menu_mine:
                getSupportFragmentManager().beginTransaction()
                        .show(personalFragment)
                        .hide(homeFragment)
                        .hide(shoppingFragment)
                        .commit();
                return true;
            case R.id.menu_shopping:
                getSupportFragmentManager().beginTransaction()
                        .show(shoppingFragment)
                        .hide(homeFragment)
                        .hide(personalFragment)
                        .commit();
                return true;
        }
        return false;
    }

    @Override
    public void onLevelChange(boolean isShow) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks keep teardown from throwing when the Huawei client or the receiver was never
        // created.
        if (mClient != null) {
            mClient.disconnect();
        }

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // The chat service stops with the activity, and the chat listener, phone callback and
        // EventBus registration are released so that none of them still refers to the destroyed
        // activity.
        Intent service = new Intent(getApplicationContext(), ChatService.class);
        stopService(service);
        EMClient.getInstance().removeConnectionListener(emConnectionListener);
        PhoneStateManager.get(MainActivity.this).removeStateCallback(phoneStateCallback);
        EventBus.getDefault().unregister(this);
    }

    //判断账号重新登录
    private void checkLogin() {
        // Called after a 206 disconnect: when the family-list request succeeds, a ReLoginEvent is
        // posted. The request is bound to this activity's lifecycle.
        RequestUtils.create(ApiService.class).getFamilys()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<FamilysBean>>() {


                    @Override
                    protected void onSuccess(List<FamilysBean> getFamilysBean) {
                        EventBus.getDefault().post(new ReLoginEvent());
                    }

                });
    }

    //  华为推送调用接口HuaweiApiClient 连接成功回调
    @Override
    public void onConnected()

    {
        LogUtil.e("HuaweiApiClient 连接成功");
        getTokenAsyn();
    }


    //   华为推送调用接口HuaweiApiClient 断开后回调
    @Override
    public void onConnectionSuspended(int cause)

    {
        LogUtil.e("HuaweiApiClient 连接断开");
        // Reconnects at once every time the connection is suspended.
        mClient.connect(this);
    }

    //  华为推送调用接口HuaweiApiClient 连接失败
    @Override
    public void onConnectionFailed(ConnectionResult result)

    {
        LogUtil.e("HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
    }

    /**
     * 上传推送注册ID
     */
    public void updataRegisterId(String tokenId) {
        // The upload key is the stored phone, or the chat id if the phone is empty. The
        // manufacturer is sent in uppercase, the token defaults to that key when empty, and the
        // response is ignored.
        String phone = KVUtil.getKVSaveStr("phone");
        if (TextUtils.isEmpty(phone)) {
            phone = KVUtil.getKVSaveStr("EasemobId");
        }
        String mManufacturer = Build.MANUFACTURER.toUpperCase();
        RequestUtils.create(ApiService.class).updataRegisterId(phone, mManufacturer, TextUtils.isEmpty(tokenId) ? phone : tokenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleResult())
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                    }
                });
    }

}
