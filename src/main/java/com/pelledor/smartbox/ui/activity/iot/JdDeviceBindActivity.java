/*
 * Collects the Wi-Fi password and pushes the SSID and password to a device through one of several
 * network-configuration modes, chosen by the "type" extra, then asks the activation manager to
 * bind the device that shows up. initData reads the intent extras and creates the two managers.
 * The next button calls bindDevice, which shows a progress dialog, starts configNet and arms a
 * 60-second timeout. Configuration events arrive in wiFiConfigCallback, whose scan result calls
 * activateBindDevice with mBindCallback, and a confirmed bind opens BindSuccessActivity. stop() is
 * the shared teardown, run on configuration failure, scan result, timeout and destroy.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.NetUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jd.smartcloudmobilesdk.activate.ActivateManager;
import com.jd.smartcloudmobilesdk.activate.BindCallback;
import com.jd.smartcloudmobilesdk.activate.BindResult;
import com.jd.smartcloudmobilesdk.confignet.ConfigNetManager;
import com.jd.smartcloudmobilesdk.confignet.WiFiConfigItem;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice;
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleScanCallback;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiConfigCallback;
import com.jd.smartcloudmobilesdk.confignet.wifi.WiFiScanDevice;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.NetDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * JD设备绑定页面
 */
public class JdDeviceBindActivity extends BaseActivity implements IBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.tet_name)
    TextInputEditText tetName;
    @BindView(R.id.tet_pwd)
    TextInputEditText tetPwd;
    @BindView(R.id.mb_next)
    MaterialButton mbNext;
    /**
     * Both managers are created only at the end of initData, so stop() checks configNetManager for
     * null before using it.
     */
    private ConfigNetManager configNetManager;
    private ActivateManager activateManager;


    /**
     * Set once a bind succeeds and never reset, so a repeated status-1 onSuccess cannot open the
     * success screen a second time.
     */
    private boolean bindSuccess = false;
    private String productUuid;//产品 key uuid
    private String deviceMac;//设备Mac
    private String deviceName;//设备名字
    private String deviceImage;
    /**
     * Read from the "type" extra, defaulting to 0, and passed to configNet to pick the
     * configuration mode.
     */
    private int type;
    private IProgressDialog progressDialog;
    /**
     * Holds the current timeout subscription so that stop() can cancel it once configuration ends
     * by another path.
     */
    private Disposable mDisposable;
    /**
     * Reset to false on each next click and set to true after a scan result is handled, so only
     * the first scan result of an attempt leads to a bind.
     */
    private boolean isBinding=false;

    /**
     * Receives the activation outcome; stop() has already closed the dialog by then, so every
     * non-success path only shows the retry toast.
     */
    private BindCallback mBindCallback = new BindCallback() {
        @Override
        public void onSuccess(WiFiScanDevice device, BindResult bindResult) {
            LogUtil.e("onSuccess:" + bindResult.toString());
            // Only bind status 1 counts as success; any other status gets the same toast as an
            // error or failure.
            if (bindResult.getBindStatus() == 1) {
                if (bindSuccess)
                    return;
                toBindSuccess(bindResult);
            } else {
                Toasty.toastMsg(getString(R.string.bind_failed_retry), false);
            }
        }

        @Override
        public void onError(WiFiScanDevice device, String errMsg) {
            LogUtil.e("onError:" + errMsg);
            Toasty.toastMsg(getString(R.string.bind_failed_retry), false);
        }

        @Override
        public void onFailure(WiFiScanDevice device, String errMsg) {
            LogUtil.e("onFailure:" + errMsg);
            Toasty.toastMsg(getString(R.string.bind_failed_retry), false);
        }
    };

    private WiFiConfigCallback wiFiConfigCallback = new WiFiConfigCallback() {

        @Override
        public void onConfigFailed(String errMsg) {
            // Closes the dialog, cancels the timeout and halts every configuration mode, so the
            // user is not left waiting for the 60-second timer.
            stop();
            LogUtil.e("onConfigFailed:" + errMsg);
        }

        @Override
        public void onConnectAp(boolean result, String msg) {
            LogUtil.e("onConnectAp:" + msg);
        }

        @Override
        public void onConfigBind(String deviceMac, String productUuid, int bindState) {
            LogUtil.e("onConfigBind:" + deviceMac);
        }

        @Override
        public void onScanResult(List<WiFiScanDevice> list) {
            // Configuration and the timeout are stopped before the device state is looked at, so
            // they end whatever the state turns out to be.
            stop();
            LogUtil.e("onScanResult:" + list.toString());
            if(isBinding)return;
            // Only the first entry of the list is read: state 0 (unbound) starts activation, while
            // 1 and 2 only toast that the device is already bound by this user or by another.
            switch (list.get(0).getState()) {
                case 0://未绑定
                    activateManager.activateBindDevice(list.get(0), mBindCallback);
                    break;
                case 1://已被本人绑定
                    Toasty.toastMsg("设备已被当前用户绑定", false);
                    break;
                case 2://已被他人绑定
                    Toasty.toastMsg("设备已被其他用户绑定，请先解绑", false);
                    break;
                default:
                    break;
            }
            // Set even when no bind was started (states 1, 2 or another value), so later scan
            // results in the same attempt are dropped until the next click.
            isBinding=true;
        }

    };

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity mActivity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        SpannableStringBuilder span = new SpannableStringBuilder("添加京东微联设备(2/2)");
        // In "添加京东微联设备(2/2)" index 8 is "(", so the span from 9 to 10 colours only the first "2",
        // the current step.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg)), 9, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(span);
        RlBaseBg.setBackgroundResource(R.color.white);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        productUuid = intent.getStringExtra("uuid");
        deviceMac = intent.getStringExtra("deviceMacStr");
        deviceName = intent.getStringExtra("name");
        deviceImage = intent.getStringExtra("url");
        // With no key listener the SSID field cannot be typed into; it is filled from the
        // connected Wi-Fi name below.
        tetName.setKeyListener(null);
        progressDialog = new NetDialog().init(this).setDialogMsg(R.string.network_config);
        // Without Wi-Fi the page toasts and finishes, but finish() does not return early, so the
        // rest of initData still runs.
        if (NetUtils.isWifi(this)) {
            tetName.setText(NetUtils.getWiFiName());
        } else {
            Toasty.toastMsg(getString(R.string.please_connect_wifi), false);
            finish();
        }
        tetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The next button is enabled only from 8 characters up: a 7-character password
                // leaves it disabled, and deleting back to 7 disables it again.
                if (editable.toString().length() >= 8) {
                    mbNext.setEnabled(true);
                } else {
                    mbNext.setEnabled(false);
                }
            }
        });
        configNetManager = new ConfigNetManager();
        activateManager = new ActivateManager();
    }

    /**
     * Marks success first so duplicate callbacks return early, then forwards the name and image
     * from this page's intent and the MAC and feedId from the bind result; this activity stays
     * open.
     */
    @BaiDuEvent(paramId = "sy_zhinengjiaju_bd", paramTag = "智能家居_绑定")
    private void toBindSuccess(BindResult result) {
        bindSuccess = true;
        Intent intent = new Intent(this, BindSuccessActivity.class);
        intent.putExtra("name", deviceName);
        intent.putExtra("deviceMacStr", result.getDeviceMac());
        intent.putExtra("url", deviceImage);
        intent.putExtra("feedId", result.getFeedId());
        startActivity(intent);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_jd_device_bind;
    }

    @ClickFilter
    @OnClick({R.id.iv_back, R.id.mb_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mb_next:
                // Clearing the flag lets the scan result of this new attempt start a bind.
                isBinding=false;
                bindDevice(tetName.getText().toString(), tetPwd.getText().toString());
                break;
        }
    }

    public void bindDevice(String ssid, String pwd) {
        progressDialog.show();
        configNet(ssid, pwd, type);
        // Fires once after 60 s on the io scheduler and is observed on the main thread, where it
        // toasts the retry message and calls stop(); stop() disposes it sooner if configuration
        // ends first.
        Observable.timer(60, TimeUnit.SECONDS, Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                Toasty.toastMsg(getString(R.string.bind_failed_retry), false);
                stop();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 联网配网
     */
    protected void configNet(String ssid, String pwd, int cmd) {
        LogUtil.e("type:" + cmd);
        // 1113, 1115, 1117 and 1118 use SmartConfig; 1114 and 1119 use Soft AP; 1116 uses
        // Bluetooth; 1903 starts nothing, so only the timeout ends it; any other value, including
        // the default 0, uses OneStep.
        switch (cmd) {
            case 1113:
            case 1115:
            case 1117:
            case 1118:
                //SmartConfig配网
                WiFiConfigItem wiFiConfigItem = new WiFiConfigItem(ssid, pwd, productUuid, deviceMac);
                configNetManager.startSmartConfig(wiFiConfigItem, wiFiConfigCallback);
                break;
            case 1114:
            case 1119:
                //Soft AP配网
                WiFiConfigItem wiFiConfigItem2 = new WiFiConfigItem(ssid, pwd, productUuid, deviceMac);
                configNetManager.startSoftApConfig(wiFiConfigItem2, wiFiConfigCallback);
                break;
            case 1116:
                //蓝牙配网
                configNetManager.startBleScan(new BleScanCallback() {
                    @Override
                    public void onScanResult(BleDevice bleDevice) {
                        // The first scanned BLE device whose product uuid matches stops the scan
                        // and receives the SSID and password; devices with other uuids are ignored
                        // and the scan continues.
                        if (bleDevice.getProductUuid().equals(productUuid)) {
                            configNetManager.stopBleScan();
                            configNetManager.startBleConfig(ssid, pwd, bleDevice, mBleConfigCallback);
                        }
                    }

                });
                break;
            case 1903:
                break;
            default:
                //OneStep配网
                WiFiConfigItem oneStepWiFiConfigItem = new WiFiConfigItem(ssid, pwd, productUuid, deviceMac);
                configNetManager.startOneStepConfig(oneStepWiFiConfigItem, wiFiConfigCallback);
        }
    }

    /**
     * Neither override reaches stop() or activateBindDevice, so a Bluetooth attempt's dialog is
     * closed by the 60-second timeout.
     */
    private BleConfigCallback mBleConfigCallback = new BleConfigCallback() {
        @Override
        public void onConfigFailed(String errorMsg) {
        }

        @Override
        public void onWiFiInfoSendSuccess(BleDevice device) {
            super.onWiFiInfoSendSuccess(device);
        }
    };

    /**
     * Stops all five configuration modes whatever mode was started, after closing the dialog and
     * cancelling any pending timeout.
     */
    private void stop(){
        progressDialog.close();
        if (mDisposable != null)
            mDisposable.dispose();
        if (configNetManager == null)
            return;
        configNetManager.stopBleConfig();
        configNetManager.stopBleScan();
        configNetManager.stopSmartConfig();
        configNetManager.stopOneStepConfig();
        configNetManager.stopSoftApConfig();
    }

    @Override
    protected void onDestroy() {
        // Tears down configuration and the timeout before the base class destroys the activity.
        stop();
        super.onDestroy();
    }

}
