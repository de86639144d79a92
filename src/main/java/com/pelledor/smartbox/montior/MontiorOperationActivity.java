/*
 * Runs the family-monitoring screen, which plays a remote camera stream in a surface view and
 * switches between portrait and landscape layouts. Checking the switch first asks the server for
 * permission. If the answer is 1, MontiorFunctionManager opens the monitor, and
 * myEMConferenceListener later receives the stream, subscribes it into surfaceView and reveals the
 * controls through monitorViewOpenStateChange. While isOpenMontior is true, the left and right
 * buttons send camera commands, and a five-second timer hides the overlay until the video is
 * tapped. Unchecking, back, close, settings, onStop and onDestroy all repeat one teardown
 * sequence. EventBus status events can also force the switch off.
 */
package com.pelledor.smartbox.montior;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.DensityUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.Toasty;
import com.fy.baselibrary.widget.switchbutton.SwitchButton;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.media.EMCallSurfaceView;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.event.MontiorEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.service.MainHandler;
import com.pelledor.smartbox.utils.ImageSaveUtils;
import com.pelledor.smartbox.wheel.DateUtils;
import com.superrtc.sdk.VideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭监控操作界面，横屏竖屏切换；
 * 目前默认开启静音状态；
 */
public class MontiorOperationActivity extends BaseActivity implements CustomButton.OnClickCustomClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_close_horizontal)
    TextView tvCloseMontior;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_screen)
    AppCompatImageView ivScreen;
    @BindView(R.id.iv_capture)
    AppCompatImageView ivCapture;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.but_left_horizontal)
    CustomButton butLeftHorizontal;
    @BindView(R.id.but_left_portrait)
    CustomButton butLeftPortrait;
    @BindView(R.id.but_right_horizontal)
    CustomButton butRightHorizontal;
    @BindView(R.id.but_right_portrait)
    CustomButton butRightPortrait;
    @BindView(R.id.sv_emcall)
    EMCallSurfaceView surfaceView;
    @BindView(R.id.iv_audio)
    AppCompatImageView ivAudio;
    @BindView(R.id.horizontal_layout)
    LinearLayout horizontalLayout;
    @BindView(R.id.portrait_layout)
    LinearLayout portraitLayout;
    @BindView(R.id.tv_open_tip)
    TextView tvTip;
    @BindView(R.id.fl_montior_content)
    RelativeLayout flMontiorContent;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout rlBaseTitleLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Set to true only when subscribing to the stream succeeds, and false on every teardown path;
     * it gates the camera commands and the overlay hide/show logic.
     */
    private boolean isOpenMontior = false;
    /**
     * False while remote audio is muted and true while it plays; the audio button reads it to
     * decide which way to toggle.
     */
    private boolean mIsOpenMute = false;
    /**
     * True in the landscape layout and false in portrait; setGoneOtherView and setVisibleOtherView
     * use it to choose which views to hide or show.
     */
    private boolean mScreenStatus = false;
    /**
     * mTimeing drives the per-second clock; mTimingGoneOperation is the pending one-shot hide
     * timer and is null when none is pending.
     */
    private Disposable mTimeing, mTimingGoneOperation;
    /**
     * Assigned when a stream arrives; stays null until then, so the audio button does nothing
     * before the first stream.
     */
    private EMConferenceStream mEMConferenceStream;
    /**
     * Both ids are read once from the key-value store in initData and sent with every server
     * request.
     */
    private String mFid;
    private String mUid;
    private static final String MONTIOR_CONTROL_LEFT = "left";
    private static final String MONTIOR_CONTROL_RIGHT = "right";
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so the debounce in isFastClick is shared by every instance of this activity.
     */
    private static long lastClickTime;
    /**
     * Must match the check in onActivityResult, which routes the screen-capture consent result.
     */
    private int SCREENSHOT_REQUEST_CODE = 0x22;


    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tvTitle.setText(getString(R.string.home_monitoring));
        // Only an admin value of 1 shows the settings icon; event 800 later keeps it in sync.
        if (KVUtil.getKVSaveInt("admin") == 1) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.set);
        }
        butLeftPortrait.setOnClickListener(this);
        butRightPortrait.setOnClickListener(this);
        butLeftHorizontal.setOnClickListener(this);
        butRightHorizontal.setOnClickListener(this);
        switchButton.setOnCheckedChangeListener(this);
        // With false this does not touch mEMConferenceStream, so it is safe before any stream
        // exists.
        monitorViewOpenStateChange(false);
        mFid = KVUtil.getKVSaveStr("fid");
        mUid = KVUtil.getKVSaveStr("UId");
        MontiorFunctionManager.getInstance().addMontiorStreamListener(myEMConferenceListener);
        surfaceView.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        setPortraitSurfaceView();

        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MontiorEvent event) {
        Log.i("glc", "onEvent:" + event.status);
        if (event.status == 901) {
            Toasty.toastMsg("对方忙线中", false);
            switchButton.setChecked(false);
        } else if (event.status == 909) {
            Toasty.toastMsg("对方忙线中", false);
            switchButton.setChecked(false);
        } else if (event.status == 900) {
            Toasty.toastMsg("连接失败，请稍后再试", false);
            // For 900 the switch is unchecked only if it is currently checked, so no teardown is
            // triggered when monitoring was already off.
            if (switchButton != null)
                if (switchButton.isChecked())
                    switchButton.setChecked(false);
        } else if (event.status == 800 && ivRight != null) {
            if (event.adminState == 1 && null != ivRight && ivRight.getVisibility() == View.GONE) {
                ivRight.setVisibility(View.VISIBLE);
                ivRight.setImageResource(R.mipmap.set);
            } else if (event.adminState != 1 && null != ivRight && ivRight.getVisibility() == View.VISIBLE)
                ivRight.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_close_horizontal, R.id.iv_screen, R.id.iv_right, R.id.iv_capture, R.id.iv_audio,R.id.sv_emcall})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // Tears the monitor down before leaving for the settings screen. The
                // setChecked(false) call below also fires onCheckedChanged, which runs the same
                // teardown a second time.
                MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
                MontiorFunctionManager.getInstance().clostMontior();
                monitorViewOpenStateChange(false);
                isOpenMontior = false;
                stopOperationViewTiming();
                switchButton.setChecked(false);
                startActivity(new Intent(this,MontiorPurViewSettingActivity.class));
                break;

            case R.id.iv_capture:
                // isFastClick returns true when enough time has passed, so a capture tap within
                // one second of the previous tap is dropped.
                if (!isFastClick()) {
                    return;
                }
                // Asks the user for screen-capture consent; the answer comes back in
                // onActivityResult with SCREENSHOT_REQUEST_CODE.
                MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                if (mediaProjectionManager != null) {
                    Intent intent = mediaProjectionManager.createScreenCaptureIntent();
                    startActivityForResult(intent, SCREENSHOT_REQUEST_CODE);
                }
                break;
            case R.id.iv_audio:
                if (mEMConferenceStream != null) {
                    // When audio is currently playing (true), this mutes it, shows the normal icon
                    // and flips the flag; otherwise it does the reverse.
                    if (mIsOpenMute) {
                        Log.i("glc", "onClick: 静音===");
                        EMClient.getInstance().conferenceManager().muteRemoteAudio(mEMConferenceStream.getStreamId(), true);
                        ivAudio.setImageResource(R.mipmap.ic_audio_normol);
                        mIsOpenMute = false;
                    } else {
                        Log.i("glc", "onClick: 非静音===");
                        EMClient.getInstance().conferenceManager().muteRemoteAudio(mEMConferenceStream.getStreamId(), false);
                        ivAudio.setImageResource(R.mipmap.ic_audio_selecter);
                        mIsOpenMute = true;
                    }
                }
                break;
            case R.id.iv_back:
            case R.id.tv_close_horizontal:
                MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
                MontiorFunctionManager.getInstance().clostMontior();
                monitorViewOpenStateChange(false);
                isOpenMontior = false;
                stopOperationViewTiming();
                finish();
                break;
            case R.id.iv_screen:
                // Any requested orientation other than PORTRAIT, including the one the activity
                // starts with, leads to the branch that switches to portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    //切换横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setHorizontalSurfaceView();
                    ivScreen.setImageResource(R.mipmap.ic_scal_selecter);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setPortraitSurfaceView();
                    ivScreen.setImageResource(R.mipmap.ic_scal_normal);
                }
                break;
            case R.id.sv_emcall:
                // Tapping the video brings back the overlay that the five-second timer hid.
                setVisibleOtherView();
                break;
        }
    }

    /**
     * 距上次点击已过 MIN_CLICK_DELAY_TIME 时返回 true
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated on every call, including rejected ones. For example, taps at 0
        // ms, 400 ms and 1200 ms give true, false and then false, because 1200 − 400 = 800 is
        // under 1000.
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted consent with data starts the screenshot; cancelling is ignored silently.
        if (requestCode == SCREENSHOT_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                startScreenShot(data);
            }
        }
    }

    public void startScreenShot(Intent data) {
        // ScreenShotHelper receives the real screen width and the status bar height. The listener
        // saves a successful bitmap under a name built from the current epoch milliseconds and
        // shows a toast either way.
        int statusHigh = DeviceSizeUtil.getStatusBarHeight(this);
        ScreenShotHelper helper = new ScreenShotHelper(this, Activity.RESULT_OK, data,
                this.getScreenWidth(), statusHigh,
                new ScreenShotHelper.OnScreenShotListener() {
                    @Override
                    public void onFinish(Bitmap bitmap) {
                        Log.i("glc", "onFinish: 获取成功");
                        ImageSaveUtils.saveBitmap(bitmap, System.currentTimeMillis() + "");
                        Toast.makeText(MontiorOperationActivity.this, "截图成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed() {
                        Log.i("glc", "onFailed: 获取失败");
                        Toast.makeText(MontiorOperationActivity.this, "截图失败,请重新再试", Toast.LENGTH_SHORT).show();
                    }
                });

        helper.startScreenShot();
    }

    private void openOperationViewTiming() {
        // A timer is started only when none is pending, so repeated taps do not push the
        // five-second hide further out.
        if (null == mTimingGoneOperation) {
            mTimingGoneOperation = Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        // setGoneOtherView disposes and nulls this timer first, so the next tap
                        // can start a fresh one.
                        setGoneOtherView();
                    });
        }
    }

    /**
     * Nulling the field lets openOperationViewTiming create a new timer later.
     */
    private void stopOperationViewTiming() {
        if (null != mTimingGoneOperation && !mTimingGoneOperation.isDisposed()) {
            mTimingGoneOperation.dispose();
            mTimingGoneOperation = null;
        }
    }


    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.but_left_portrait:
            case R.id.but_left_horizontal:
                if (isOpenMontior)
                    sendMontionrContorl(MONTIOR_CONTROL_LEFT);
                break;
            case R.id.but_right_portrait:
            case R.id.but_right_horizontal:
                if (isOpenMontior)
                    sendMontionrContorl(MONTIOR_CONTROL_RIGHT);
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking does not open the monitor directly; it first asks the server for permission.
        if (isChecked) {
            getMembersMonitorAuthority();
        } else {
            Log.i("glc", "onCheckedChanged: 关闭监控");
            MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
            MontiorFunctionManager.getInstance().clostMontior();
            monitorViewOpenStateChange(false);
            isOpenMontior = false;
            stopOperationViewTiming();
            // Makes the switch visible again, since the overlay timer may have hidden it in
            // portrait.
            switchButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 远程控制摄像头的左右遥控
     */
    public void sendMontionrContorl(String control) {
        // Sends the command and only logs the reply; binding to the lifecycle drops the request
        // when the activity ends.
        RequestUtils.create(ApiService.class)
                .sendMonitorControl(mUid, mFid, control)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o) throws UnsupportedEncodingException {
                        Log.i("glc", "onSuccess:請求數據成功 "+o.toString());
                    }
                });
    }


    private void setPortraitSurfaceView() {
        // The portrait layout uses a fixed video height of 200 dp, and the settings icon returns
        // only for admins. It resets mScreenStatus so the overlay logic works on the switch rather
        // than the horizontal control row.
        ViewGroup.LayoutParams lp = flMontiorContent.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(200);
        StatusBarContentColor.setStatusTextColor(this, true, true);
        flMontiorContent.setLayoutParams(lp);
        if (KVUtil.getKVSaveInt("admin") == 1) {
            ivRight.setVisibility(View.VISIBLE);
        }
        rlBaseTitleLayout.setVisibility(View.VISIBLE);
        switchButton.setVisibility(View.VISIBLE);
        horizontalLayout.setVisibility(View.GONE);
        portraitLayout.setVisibility(View.VISIBLE);
        tvCloseMontior.setVisibility(View.GONE);
        mScreenStatus = false;
    }

    private void setHorizontalSurfaceView() {
        // The video fills the window and the fullscreen flag hides the status bar. The title bar,
        // tip, switch and settings icon are hidden, and the landscape button row and close text
        // are shown.
        ViewGroup.LayoutParams lp = flMontiorContent.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        flMontiorContent.setLayoutParams(lp);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        ivRight.setVisibility(View.GONE);
        rlBaseTitleLayout.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        horizontalLayout.setVisibility(View.VISIBLE);
        portraitLayout.setVisibility(View.GONE);
        tvCloseMontior.setVisibility(View.VISIBLE);
        mScreenStatus = true;
    }


    /**
     * ivAudio visibility marks whether the overlay is currently shown. Landscape hides the
     * horizontal button row, while portrait hides the switch instead. Nothing happens while
     * isOpenMontior is false.
     */
    private void setGoneOtherView() {
        stopOperationViewTiming();
        if (isOpenMontior) {
            if (mScreenStatus && ivAudio.getVisibility() == View.VISIBLE) {
                horizontalLayout.setVisibility(View.GONE);
                ivAudio.setVisibility(View.GONE);
                ivScreen.setVisibility(View.GONE);
                ivCapture.setVisibility(View.GONE);
            } else if (!mScreenStatus && ivAudio.getVisibility() == View.VISIBLE) {
                switchButton.setVisibility(View.GONE);
                ivAudio.setVisibility(View.GONE);
                ivScreen.setVisibility(View.GONE);
                ivCapture.setVisibility(View.GONE);
            }
        }
    }

    private void setVisibleOtherView() {
        // Restarts the hide countdown each time the overlay is revealed; the portrait branch keeps
        // the landscape row hidden.
        if (isOpenMontior) {
            openOperationViewTiming();
            if (mScreenStatus && ivAudio.getVisibility() == View.GONE) {
                horizontalLayout.setVisibility(View.VISIBLE);
                ivAudio.setVisibility(View.VISIBLE);
                ivScreen.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
            } else if (!mScreenStatus && ivAudio.getVisibility() == View.GONE) {
                horizontalLayout.setVisibility(View.GONE);
                ivAudio.setVisibility(View.VISIBLE);
                ivScreen.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
                switchButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a dialog at 80% of the width saying the family has no monitoring permission. Its only
     * button unchecks the switch, which runs the normal teardown, and then dismisses the dialog.
     */
    private void showNoMontiorAuthority() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_user)
                .setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final CommonDialog dialog) {
                        ShapeBuilder.create()
                                .solid(R.color.white)
                                .stroke(2, R.color.stroke)
                                .radius(24f)
                                .setBackBg(holder.getView(R.id.user_layout));
                        holder.setText(R.id.tv_user_context, R.string.no_family_monitoring_permission);
                        holder.setText(R.id.tv_confirm, R.string.i_know);
                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            switchButton.setChecked(false);
                            dialog.dismiss(false);
                        });
                        holder.getView(R.id.tv_blank).setVisibility(View.GONE);
                        holder.getView(R.id.tv_cancel).setVisibility(View.GONE);
                    }
                })
                .setHide(false)
                .setWidthPercent(80)
                .show(getSupportFragmentManager());
    }

    private void setTime() {
        // Writes the formatted current time once per second on the main thread; the null check
        // covers ticks that arrive after the views are gone.
        mTimeing = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (tvTime != null) {
                        String time = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                        tvTime.setText(time);
                    }
                });
    }


    /**
     * Passing true dereferences mEMConferenceStream, so it must already be set; onStreamAdded
     * assigns it before calling with true. Passing false stops the hide timer and the clock.
     */
    private void monitorViewOpenStateChange(boolean open) {
        ivScreen.setVisibility(open ? View.VISIBLE : View.GONE);
        ivCapture.setVisibility(open ? View.VISIBLE : View.GONE);
        ivAudio.setVisibility(open ? View.VISIBLE : View.GONE);
        tvTime.setVisibility(open ? View.VISIBLE : View.GONE);
        tvTip.setVisibility(open ? View.GONE : View.VISIBLE);
        butLeftHorizontal.setBackgroundResource(open ? R.drawable.gray_bg_shap_selecter : R.drawable.gray_bg_shap);
        butLeftPortrait.setBackgroundResource(open ? R.drawable.gray_bg_shap_selecter : R.drawable.gray_bg_shap);
        butRightHorizontal.setBackgroundResource(open ? R.drawable.gray_bg_shap_selecter : R.drawable.gray_bg_shap);
        // The condition is written inverted, but it gives the same background choice as the other
        // three buttons.
        butRightPortrait.setBackgroundResource(!open ? R.drawable.gray_bg_shap : R.drawable.gray_bg_shap_selecter);
        if (open) {
            setTime();
            openOperationViewTiming();
            Log.i("glc", "monitorViewOpenStateChange: " + mEMConferenceStream.getStreamId());
        } else {
            stopOperationViewTiming();
            if (null != mTimeing && !mTimeing.isDisposed()) {
                mTimeing.dispose();
            }
        }
    }


    /**
     * 获取家庭中是否有监控权限
     */
    private void getMembersMonitorAuthority() {
        // A state of 1 asks the manager to open the monitor, and the stream then arrives through
        // myEMConferenceListener rather than here. Any other state shows the no-permission dialog,
        // and a request error unchecks the switch.
        RequestUtils.create(ApiService.class)
                .getMembersMonitorAuthority(mUid, mFid)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Integer>() {
                    @Override
                    protected void onSuccess(Integer state) {
                        if (state == 1) {

                            MontiorFunctionManager.getInstance().openMontior();
                        } else {
                            showNoMontiorAuthority();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        switchButton.setChecked(false);

                    }
                });
    }


    /**
     * Created as a field initializer, so it already exists when initData registers it with the
     * manager.
     */
    private MyEMConferenceListener myEMConferenceListener = new MyEMConferenceListener() {
        @Override
        public void onStreamAdded(EMConferenceStream stream) {
            Log.i("glc", "onStreamAdded: 获取到视频流数据" + stream.getStreamId());
            mEMConferenceStream = stream;
            // On success the stream is marked open and its audio starts muted. Failure marks it
            // closed and unchecks the switch. Both callbacks change views only through
            // MainHandler.post.
            EMClient.getInstance().conferenceManager().subscribe(stream, surfaceView, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    isOpenMontior = true;
                    EMClient.getInstance().conferenceManager().muteRemoteAudio(stream.getStreamId(), true);
                    mIsOpenMute = false;
                    MainHandler.getInstance().post(() -> ivAudio.setImageResource(R.mipmap.ic_audio_normol));
                }

                @Override
                public void onError(int error, String errorMsg) {
                    isOpenMontior = false;
                    LogUtil.d("subscribe failed: error=" + error + ", msg=" + errorMsg);
                    MainHandler.getInstance().post(() -> switchButton.setChecked(false));
                }
            });

            // Runs right after the subscribe request without waiting for its result. The controls
            // can therefore appear while isOpenMontior is still false, and in that case the hide
            // timer leaves them visible.
            runOnUiThread(() -> {
                MontiorOperationActivity.this.monitorViewOpenStateChange(true);
            });
        }

        @Override
        void openMontiorTimeOut() {
            if (null != switchButton) {
                MainHandler.getInstance().post(() -> {
                    switchButton.setChecked(false);
                });
            }
        }

        @Override
        public void onStreamUpdate(EMConferenceStream data) {

        }
    };

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_montior_operation;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
            MontiorFunctionManager.getInstance().clostMontior();
            monitorViewOpenStateChange(false);
            isOpenMontior = false;
            stopOperationViewTiming();
            finish();
        }
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.i("glc", "onStop: -======================");
        MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
        MontiorFunctionManager.getInstance().clostMontior();
        monitorViewOpenStateChange(false);
        switchButton.setChecked(false);
        isOpenMontior = false;
        stopOperationViewTiming();
    }

    @Override
    protected void onDestroy() {
        MontiorFunctionManager.getInstance().closeOpenMontiorTiming();
        MontiorFunctionManager.getInstance().clostMontior();
        EventBus.getDefault().unregister(this);
        isOpenMontior = false;
        stopOperationViewTiming();
        super.onDestroy();
        if (null != mTimeing && !mTimeing.isDisposed()) {
            mTimeing.dispose();
        }
    }


    private int getScreenWidth() {

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");

            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            return dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
