/*
 * Drives a one-to-one video call screen on top of a conference SDK. The caller creates and joins a
 * conference, publishes its camera stream and sends the callee a chat message carrying the
 * conference id and password. The callee's screen rings and joins that conference once the answer
 * button is pressed. The conference listener switches the layout to the in-call view when the
 * remote stream arrives and tears the call down when it leaves. The fields callState, enventState,
 * needDrop and type are shared by the buttons, SDK callbacks, EventBus drop events and onDestroy,
 * which uses them to decide whether to send a drop message and which call-record status to upload.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.LogUtil;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMStreamParam;
import com.hyphenate.chat.EMStreamStatistics;
import com.hyphenate.media.EMCallSurfaceView;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.event.DropEvent;
import com.pelledor.smartbox.event.ReLoginEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.ui.wigth.ConferenceMemberView;
import com.pelledor.smartbox.utils.SoundPoolUtil;
import com.superrtc.sdk.VideoView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 视频通话界面
 */
public class CallingActivity extends BaseActivity implements IBaseActivity {
    /**
     * Used only in onDestroy to format the call time string sent with the call record.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    /**
     * Holds the 60-second no-answer timer; it is disposed when the remote stream arrives, on back
     * press while connected, and in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * 1 when this side started the call, 2 when it received one; it stays 0 if initData closes the
     * screen early. AddCallTime uploads only when it is 1.
     */
    private int type;
    private String callHeadIcon;
    private String callName;
    private String callId;
    /**
     * Set only on the callee side from intent extras, so on the caller side both stay null; the
     * cancel handler relies on this.
     */
    private String conferenceId;
    private String conferencePwd;
    /**
     * Empty password handed to createAndJoinConference when the caller creates the room.
     */
    private String password = "";
    private EMConference emConference;
    private EMStreamParam emStreamParam;
    private EMConferenceStream emConferenceStream;
    /**
     * True while the local camera renders in sfvMain. onStreamUpdate and the camera toggle read it
     * to pick which surface to repaint, and the swap methods flip it.
     */
    private boolean localIsMainView = true;
    /**
     * Non-empty when the call ended through a cancel before connecting or through a drop, busy or
     * disturb event; onDestroy then records status "0" or "2" instead of looking at callState.
     */
    private CharSequence enventState = "";
    /**
     * Moves through "" (caller dialing), "receive_call" (callee ringing), "receive_accept" (callee
     * pressed answer) and "receive_connect" (remote stream received); onBackPressed resets it to
     * "".
     */
    private CharSequence callState = "";
    /**
     * Id of the published local stream, filled when publish succeeds; exitConference unpublishes
     * it and it stays "" if publishing never succeeded.
     */
    private String mStreamId = "";
    /**
     * Tells onDestroy whether a drop message still has to be sent. Each path that already sent
     * one, or that ends because the peer ended the call, clears it first so the peer gets only one
     * drop notice.
     */
    boolean needDrop = true;
    /**
     * Set by the 5-second delayed cancel; the invitation send callback checks it and, if it is
     * non-null, finishes the cancel at once instead of waiting for the timer.
     */
    Disposable cancelDelay;
    private long startTime = 0;
    /**
     * No-op callback passed to subscribe when the remote stream is attached.
     */
    EMValueCallBack<String> emValueCallBack = new EMValueCallBack<String>() {
        @Override
        public void onSuccess(String value) {

        }

        @Override
        public void onError(int error, String errorMsg) {

        }
    };

    @BindView(R.id.iv_calling_icon)
    ImageView ivCallingIcon;
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.sfv_main)
    EMCallSurfaceView sfvMain;
    @BindView(R.id.sfv_small)
    EMCallSurfaceView sfvSmall;
    @BindView(R.id.sfv_temp)
    EMCallSurfaceView sfvTemp;
    @BindView(R.id.tv_calling_answer)
    TextView tvCallingAnswer;
    @BindView(R.id.tv_calling_cancel)
    TextView tvCallingCancel;
    @BindView(R.id.tv_calling_idle)
    TextView tvCallingIdle;
    @BindView(R.id.tv_calling_name)
    TextView tvCallingName;
    @BindView(R.id.tv_calling_state)
    TextView tvCallingState;
    @BindView(R.id.tv_chatting_camera)
    TextView tvChattingCamera;
    @BindView(R.id.tv_chatting_change)
    TextView tvChattingChange;
    @BindView(R.id.tv_chatting_mute)
    TextView tvChattingMute;

    /* 远端流数据回调接口 */
    private EMConferenceListener emConferenceListener = new EMConferenceListener() {
        // The listener is registered in initEm and removed in onDestroy; view work in its
        // callbacks is posted with runOnUiThread. A remote stream means the peer answered, so this
        // cancels the no-answer timer, stops the ringtone and sets callState to "receive_connect",
        // which enables exiting with the back key and makes onDestroy upload a record with a
        // duration.
        @Override
        public void onStreamAdded(EMConferenceStream stream) {
            LogUtil.d("onStreamAdded");
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            SoundPoolUtil.INSTANCE.stop();
            callState = "receive_connect";
            emConferenceStream = stream;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rlCall.setVisibility(View.GONE);
                    rlChat.setVisibility(View.VISIBLE);
                    // Places sfvSmall's surface above sfvMain so the small window stays visible
                    // over the main video.
                    sfvSmall.setZOrderMediaOverlay(true);
                    sfvSmall.setZOrderOnTop(true);
                    sfvSmall.setVisibility(View.VISIBLE);
                    ConferenceMemberView presentationView = new ConferenceMemberView(CallingActivity.this);
                    presentationView.setStreamId(emConferenceStream.getStreamId());
                    presentationView.setAudioOff(emConferenceStream.isAudioOff());
                    presentationView.setVideoOff(emConferenceStream.isVideoOff());
                    presentationView.setDesktop(emConferenceStream.getStreamType() == EMConferenceStream.StreamType.DESKTOP);
                    // The local preview is parked on sfvTemp, moved to sfvSmall, and then the
                    // remote stream is bound to sfvMain, which leaves remote big and local small
                    // and matches localIsMainView being set to false.
                    EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvTemp);
                    EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvSmall);
                    localIsMainView = false;
                    EMClient.getInstance().conferenceManager().subscribe(emConferenceStream, sfvMain, emValueCallBack);
                }
            });
        }

        @Override
        public void onStreamRemoved(EMConferenceStream stream) {
            LogUtil.d("onStreamRemoved");
            // The peer left, so no drop message is sent from onDestroy; exitConference closes the
            // screen.
            needDrop = false;
            exitConference();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toasty.toastMsg("对方已挂断", false);
                }
            });
        }

        @Override
        public void onStreamSetup(String streamId) {

        }

        @Override
        public void onSpeakers(List<String> speakers) {

        }

        @Override
        public void onConferenceState(ConferenceState state) {

        }

        @Override
        public void onStreamUpdate(EMConferenceStream stream) {
            LogUtil.d("onStreamUpdate:" + stream.getMemberName() + "==" + stream.getUsername() + "==" + emConferenceStream.getStreamId());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only updates for the stream shown on screen are handled. The remote video
                    // sits in sfvSmall when local is main, otherwise in sfvMain; a paused video
                    // gets a black background, and a resumed one gets a transparent background and
                    // is rebound to that surface.
                    if (stream.getStreamId().equals(emConferenceStream.getStreamId())) {
                        //远端流的状态发生变化，视频是否暂停
                        if (localIsMainView) {
                            if (stream.isVideoOff()) {
                                sfvSmall.setBackgroundResource(R.color.black);
                            } else {
                                sfvSmall.setBackgroundResource(R.color.transparent);
                                EMClient.getInstance().conferenceManager().updateRemoteSurfaceView(emConferenceStream.getStreamId(), sfvSmall);
                            }
                        } else {
                            if (stream.isVideoOff()) {
                                sfvMain.setBackgroundResource(R.color.black);
                            } else {
                                sfvMain.setBackgroundResource(R.color.transparent);
                                EMClient.getInstance().conferenceManager().updateRemoteSurfaceView(emConferenceStream.getStreamId(), sfvMain);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onStreamStatistics(EMStreamStatistics statistics) {

        }

        @Override
        public void onPassiveLeave(int error, String message) {

        }

        @Override
        public void onRoleChanged(EMConferenceManager.EMConferenceRole role) {

        }

        @Override
        public void onMemberJoined(EMConferenceMember member) {
            // Start of the duration measured in onDestroy: (end − startTime) / 1000, e.g. 95,400
            // ms later gives 95 seconds.
            startTime = System.currentTimeMillis();
            LogUtil.d("onMemberJoined");
        }

        @Override
        public void onMemberExited(EMConferenceMember member) {
            LogUtil.d("onMemberExited");
        }

        @Override
        public void onReceiveInvite(String confId, String password, String extension) {
        }
    };

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_calling;
    }

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity context, Bundle savedInstanceState) {
        // EventBus is registered before the early return below; finish still leads to onDestroy,
        // which unregisters it.
        super.initData(context, savedInstanceState);
        setStatusBarFullTransparent();
        boolean isCreator = getIntent().getBooleanExtra("is_creator", false);
        EventBus.getDefault().register(this);

        // When a drop happened within the last 3000 ms the screen closes without sending a drop.
        // For example, lastDropTime 10,000 and now 12,500 gives 2,500 ≤ 3000. In that case type
        // stays 0 and callState stays empty, so no call record is uploaded.
        if ((System.currentTimeMillis() - Const.lastDropTime) <= 3000L) {
            needDrop = false;
            finish();
            return;
        }
        // The caller reads the peer's name, chat id and portrait and starts dialing; the callee
        // also reads the conference id and password it will join after answering.
        if (isCreator) {
            type = 1;
            //        //对方头像
            callName = getIntent().getStringExtra("request_appellation");
            callId = getIntent().getStringExtra("extra_conference_easemob_id");
            callHeadIcon = getIntent().getStringExtra("request_portrait");
            initCall();
        } else {
            type = 2;
            //        //对方头像
            callName = getIntent().getStringExtra("request_appellation");
            callId = getIntent().getStringExtra("extra_conference_easemob_id");
            callHeadIcon = getIntent().getStringExtra("request_portrait");
            conferenceId = getIntent().getStringExtra("conferenceId");
            conferencePwd = getIntent().getStringExtra("password");
            initRing();
        }
        // Runs in both branches, even after initCall has called finish, because the return inside
        // initCall only leaves initCall.
        initEm();
        // These window flags show the call full screen over the lock screen, turn the screen on
        // and keep it on; the task is then moved to the front so an incoming call is shown.
        getWindow().getAttributes().systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.moveTaskToFront(getTaskId(), 0);
    }

    private void initEm() {

        //视频流数据的设置
        emStreamParam = new EMStreamParam();
        // This parameter object is shared with the mute and camera toggles, which flip its flags,
        // and with publish; both audio and video start enabled.
        emStreamParam.setStreamType(EMConferenceStream.StreamType.NORMAL); // 设置流类型，普通流或共享流（各端收到流推送后建议展示在屏幕大窗口）
        emStreamParam.setVideoOff(false);  //打开或关闭视频
        emStreamParam.setAudioOff(false);  //打开或关闭音频

        // The main surface fills its bounds and keeps the aspect ratio, cropping the overflow.
        sfvMain.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        if (!TextUtils.isEmpty(callHeadIcon)) {
            ImgLoadUtils.loadCircleImage(CallingActivity.this, callHeadIcon, ivCallingIcon);
        }
        EMClient.getInstance().conferenceManager().addConferenceListener(emConferenceListener);
    }

    /**
     * 沉浸式
     *
     */
    private void setStatusBarFullTransparent() {
        // From API 21 on, content is laid out behind the status bar and the bar colour is set to
        // 0, a fully transparent ARGB value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        }
    }

    private void initRing() {
        // Ringing layout for the callee: the answer button is shown, the cancel button is labelled
        // hang up, and the small window stays hidden until a stream arrives.
        tvCallingState.setText(getString(R.string.video_ring_tip));
        rlCall.setVisibility(View.VISIBLE);
        tvCallingAnswer.setVisibility(View.VISIBLE);
        tvCallingCancel.setText(getString(R.string.hang_up));
        sfvSmall.setVisibility(View.GONE);
        tvCallingName.setText(TextUtils.isEmpty(callName) ? "" : callName);
        EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvMain);
        //播放来电铃声
        SoundPoolUtil.INSTANCE.playCall();
        // While callState is "receive_call", onSateEvent only finishes the screen, since this side
        // has not joined a conference yet.
        callState = "receive_call";
    }

    private void initCall() {
        // When Const.telephoneStatus is 1 or 2 the call is refused with a toast saying a call is
        // already in progress, and the screen closes without sending a drop.
        if (Const.telephoneStatus == 2 || Const.telephoneStatus == 1) {
            Toasty.toastMsg("通话中，无法发起视频通话", false);
            needDrop = false;
            finish();
            return;
        }
        // Caller layout: the answer button is hidden and cancel is labelled cancel. The room is
        // then created, and the 60-second no-answer timer starts at the same time.
        SoundPoolUtil.INSTANCE.playCall();
        tvCallingState.setText(getString(R.string.video_call_tip));
        rlCall.setVisibility(View.VISIBLE);
        tvCallingAnswer.setVisibility(View.GONE);
        tvCallingCancel.setText(getString(R.string.cancel));
        sfvSmall.setVisibility(View.GONE);
        tvCallingName.setText(TextUtils.isEmpty(callName) ? "" : callName);
        EMClient.getInstance().conferenceManager().setLocalSurfaceView(sfvMain);
        createAndJoinConference();
        noReceiverTimer();
    }

    private void noReceiverTimer() {
        // The timer runs on the io scheduler and delivers on the main thread. On firing it clears
        // needDrop before sending the drop itself, so onDestroy does not send a second one, then
        // exits and shows the no-answer toast.
        Observable.timer(60, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //未接听
                        needDrop = false;
                        sendDropMessage();
                        exitConference();
                        Toasty.toastMsg(getString(R.string.no_heard), false);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @ClickFilter
    @OnClick({R.id.sfv_small, R.id.tv_calling_answer, R.id.tv_calling_cancel, R.id.tv_calling_idle,
            R.id.tv_chatting_mute, R.id.tv_chatting_camera, R.id.tv_chatting_change, R.id.sfv_main})
    public void onViewClicked(View view) {
        // Click handler for every call control; the cases depend on which layout is visible,
        // because sfvSmall becomes visible only once the remote stream arrives.
        switch (view.getId()) {
            case R.id.tv_calling_answer:
                accept();
                break;
            case R.id.tv_calling_cancel:
                // An empty callState means the caller is still dialing, so enventState is marked
                // "request_drop". With callState still "", onDestroy then records status "2".
                if (TextUtils.isEmpty(callState)) {
                    enventState = "request_drop";
                }
                // A visible small window means the call is connected, so the hang-up is sent and
                // the call is left at once.
                if (sfvSmall.getVisibility() == View.VISIBLE) {
                    needDrop = false;
                    sendDropMessage();
                    exitConference();
                } else {
                    // On the caller side the conference may not exist yet. The cancel is then
                    // deferred: if the invitation send callback fires first, it sees cancelDelay
                    // and tears the call down; otherwise this 5-second timer does it.
                    if (emConference == null && conferenceId == null) {
                        Observable.timer(5, TimeUnit.SECONDS, Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        cancelDelay = d;
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        if (cancelDelay != null) {
                                            cancelDelay.dispose();
                                            needDrop = false;
                                            sendDropMessage();
                                            exitConference();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                        // Returning keeps the screen open while the deferred cancel waits.
                        return;
                    }
                    // Both the callee rejecting a ringing call and the caller cancelling once the
                    // room exists end here.
                    needDrop = false;
                    sendDropMessage();
                    exitConference();
                }
                break;
            // This control always sends a drop and leaves the call, whatever the state.
            case R.id.tv_calling_idle:
                needDrop = false;
                sendDropMessage();
                exitConference();
                break;
            case R.id.tv_chatting_mute:
                // Flips the shared audio flag and turns voice sending on or off to match; the
                // button's selected state mirrors the flag, so selected means muted.
                if (emStreamParam.isAudioOff()) {
                    emStreamParam.setAudioOff(false);
                    EMClient.getInstance().conferenceManager().openVoiceTransfer();
                } else {
                    emStreamParam.setAudioOff(true);
                    EMClient.getInstance().conferenceManager().closeVoiceTransfer();
                }
                //false表示麦克风是开的，true是关的
                tvChattingMute.setSelected(emStreamParam.isAudioOff());
                break;
            case R.id.tv_chatting_camera:
                // Flips the video flag and repaints whichever surface shows the local camera:
                // sfvMain when local is main, otherwise sfvSmall. A black background covers it
                // while the camera is off.
                if (emStreamParam.isVideoOff()) {
                    emStreamParam.setVideoOff(false);
                    EMClient.getInstance().conferenceManager().openVideoTransfer();
                } else {
                    emStreamParam.setVideoOff(true);
                    EMClient.getInstance().conferenceManager().closeVideoTransfer();
                }
                tvChattingCamera.setSelected(emStreamParam.isVideoOff());
                if (localIsMainView) {
                    if (emStreamParam.isVideoOff()) {
                        sfvMain.setBackgroundResource(R.color.black);
                    } else {
                        sfvMain.setBackgroundResource(R.color.transparent);
                    }
                    EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvMain);
                } else {
                    if (emStreamParam.isVideoOff()) {
                        sfvSmall.setBackgroundResource(R.color.black);
                    } else {
                        sfvSmall.setBackgroundResource(R.color.transparent);
                    }
                    EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvSmall);
                }
                break;
            case R.id.tv_chatting_change:
                EMClient.getInstance().conferenceManager().switchCamera();
                break;
            case R.id.sfv_main:
                // Tapping the main video toggles the in-call control panel, but only once
                // connected; before that the small window is hidden and the tap does nothing.
                if (sfvSmall.getVisibility() == View.VISIBLE) {
                    if (rlChat.getVisibility() == View.VISIBLE) {
                        rlChat.setVisibility(View.GONE);
                    } else {
                        rlChat.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.sfv_small:
                // Tapping the small window swaps local and remote between the two surfaces.
                if (localIsMainView) {
                    remote2MainView();
                } else {
                    local2MainView();
                }
                break;
        }
    }

    private void accept() {
        // Marks the answer before joining; onStreamAdded later replaces it with "receive_connect".
        // If the screen closes in between, onDestroy records status "1".
        callState = "receive_accept";
        joinConference();
    }

    private void remote2MainView() {
        // Reached only by tapping sfvSmall, which becomes visible in onStreamAdded after
        // emConferenceStream is set. Black backgrounds are cleared only for sides whose video is
        // on.
        if (!emConferenceStream.isVideoOff()) {
            sfvMain.setBackgroundResource(R.color.transparent);
        }
        if (!emStreamParam.isVideoOff()) {
            sfvSmall.setBackgroundResource(R.color.transparent);
        }
        // 远端画面切到主窗口，本地画面切到小窗口
        EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvTemp);
        // The local preview is parked on sfvTemp first, then the remote stream takes sfvMain and
        // local moves to sfvSmall.
        EMClient.getInstance().conferenceManager().updateRemoteSurfaceView(emConferenceStream.getStreamId(), sfvMain);
        EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvSmall);
        localIsMainView = false;
    }

    private void local2MainView() {
        if (!emConferenceStream.isVideoOff()) {
            sfvSmall.setBackgroundResource(R.color.transparent);
        }
        if (!emStreamParam.isVideoOff()) {
            sfvMain.setBackgroundResource(R.color.transparent);
        }
        //切换成播放主屏，送到小窗口
        EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvTemp);
        // The mirror of remote2MainView: local is parked on sfvTemp, remote goes to sfvSmall and
        // local comes back to sfvMain.
        EMClient.getInstance().conferenceManager().updateRemoteSurfaceView(emConferenceStream.getStreamId(), sfvSmall);
        EMClient.getInstance().conferenceManager().updateLocalSurfaceView(sfvMain);
        localIsMainView = true;
    }

    private void createAndJoinConference() {
        // On success the conference is kept for its id and password, the local stream is
        // published, and the invitation is sent. On failure a toast is shown and the screen
        // closes; needDrop is still true there, so onDestroy sends a drop.
        EMClient.getInstance().conferenceManager().createAndJoinConference(EMConferenceManager.EMConferenceType.LargeCommunication, password, new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference value) {
                emConference = value;
                LogUtil.e("onSuccess");
                pubLocalStream();
                toCall();
            }

            @Override
            public void onError(final int error, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Error 804 gets a "video call still initialising, try again later" toast;
                        // any other code is shown with its message.
                        if (error == 804) {
                            Toasty.toastMsg("视频通话初始化中，请稍后再试", false);
                        } else {
                            Toasty.toastMsg("创建会议失败:" + error + ", msg " + errorMsg, false);
                        }
                        finish();
                    }
                });
            }
        });
    }

    private void joinConference() {
        // Callee side: joins with the id and password read from the intent, starts speaker
        // monitoring with 300 as its argument, and publishes the local camera stream.
        EMClient.getInstance().conferenceManager().joinConference(conferenceId, conferencePwd, new EMValueCallBack<EMConference>() {
            @Override
            public void onSuccess(EMConference value) {
                emConference = value;
                EMClient.getInstance().conferenceManager().startMonitorSpeaker(300);
                pubLocalStream();
            }

            @Override
            public void onError(final int error, final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("加入会议失败:" + error + "=" + errorMsg);
                        Toasty.toastMsg("加入会议失败:" + error + " " + errorMsg, false);
                    }
                });

                finish();
            }
        });
    }

    /* 推送本地流 */
    private void pubLocalStream() {
        // The stream id returned on success is kept for unpublish in exitConference and recorded
        // on the conference as its published NORMAL stream. Errors are ignored, leaving mStreamId
        // as "".
        EMClient.getInstance().conferenceManager().publish(emStreamParam, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String streamId) {
                mStreamId = streamId;
                emConference.setPubStreamId(streamId, EMConferenceStream.StreamType.NORMAL); // 更新当前用户的发布流id
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    // 发送视频通话邀请
    private void toCall() {
        JSONObject attrObj = new JSONObject();
        // The caller's portrait and nickname come from KV storage and travel with the invitation.
        String coverImg = KVUtil.getKVSaveStr("coverImg");
        String nickName = KVUtil.getKVSaveStr("nickName");
        LogUtil.e(coverImg);
        LogUtil.e(nickName);
        try {
            attrObj.put("inviter", KVUtil.getKVSaveStr("EasemobId"));
            attrObj.put("group_id", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The conversation is fetched or created here so the send callback can remove the
        // invitation from it later.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(callId, EMConversation.EMConversationType.Chat, true);
        // The message carries attributes named conferenceId, password, request_portrait and
        // request_appellation, the same names initData reads as intent extras on the callee side.
        // The em_apns_ext JSON supplies the push text.
        EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.conference_invite) + " - " + emConference.getConferenceId(), callId);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setAttribute("conferenceId", emConference.getConferenceId());
        // 注意这里的em_conference_id等字段是区分会议消息的关键字段，不要改动
        message.setAttribute("em_conference_id", emConference.getConferenceId());
        message.setAttribute("password", emConference.getPassword());
        message.setAttribute("request_portrait", coverImg);
        message.setAttribute("request_appellation", nickName);
        try {
            JSONObject name = new JSONObject();
            name.put("em_push_content", "“" + KVUtil.getKVSaveStr("nickName") + "”" + getString(R.string.conference_invite));
            message.setAttribute("em_apns_ext", name);
            LogUtil.e("em_apns_ext:" + name.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 单聊消息监听结果回调处理
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("onSuccess");
                // Whether sending succeeds or fails, a cancel deferred by the 5-second timer is
                // completed now, and the invitation is removed from the local conversation.
                if (cancelDelay != null) {
                    cancelDelay.dispose();
                    needDrop = false;
                    sendDropMessage();
                    exitConference();
                }
                conversation.removeMessage(message.getMsgId());
            }

            @Override
            public void onError(int code, String error) {
                LogUtil.e("onError");
                if (cancelDelay != null) {
                    cancelDelay.dispose();
                    needDrop = false;
                    sendDropMessage();
                    exitConference();
                }
                conversation.removeMessage(message.getMsgId());
                // A send error with code 201 posts ReLoginEvent.
                if (code == 201) {
                    EventBus.getDefault().post(new ReLoginEvent());
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /* 挂断呼叫 */
    final void sendDropMessage() {
        // Stops the ringtone and sends the peer a text message whose request_state is
        // "request_drop", the same state onSateEvent handles in DropEvent. request_portrait
        // carries the peer's portrait from the intent, and request_appellation carries the current
        // user id.
        LogUtil.e("sendDropMessage");
        SoundPoolUtil.INSTANCE.stop();
        EMMessage message;
        EMClient.getInstance().chatManager().getConversation(callId, EMConversation.EMConversationType.Chat, true);
        //创建一条文本消息，content为消息文字内容，toChatUsername为对方用户或者群聊的id，后文皆是如此
        message = EMMessage.createTxtSendMessage(getString(R.string.conference_cancel), callId);
        message.setAttribute("request_state", "request_drop");
        message.setAttribute("request_portrait", callHeadIcon);
        message.setAttribute("request_appellation", "" + EMClient.getInstance().getCurrentUser());
        try {
            JSONObject name = new JSONObject();
            name.put("em_push_content", getString(R.string.conference_cancel));
            message.setAttribute("em_apns_ext", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                //消息发送成功
                LogUtil.e("sendDropMessageonSuccess");
            }

            @Override
            public void onError(int code, String error) {
                //消息发送失败
                LogUtil.e(code + "sendDropMessageonError:" + error);
                // As with the invitation, a 201 send error posts ReLoginEvent.
                if (code == 201) {
                    EventBus.getDefault().post(new ReLoginEvent());
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                //消息发送进度
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        LogUtil.e(message.toString() + getString(R.string.conference_cancel));
    }

    /* 退出当前通话 */
    final void exitConference() {
        // Stops speaker monitoring, unpublishes mStreamId and leaves the conference, ignoring
        // every result. Finishing is posted to the UI thread so this can run from SDK callback
        // threads. It may run more than once per call, for example from a button and again from
        // onDestroy.
        EMClient.getInstance().conferenceManager().stopMonitorSpeaker();
        EMClient.getInstance().conferenceManager().unpublish(mStreamId, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {

            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });
        EMClient.getInstance().conferenceManager().exitConference(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSateEvent(DropEvent state) {
        // Handles drop, busy and disturb states from the peer on the main thread; any other state
        // is ignored.
        if (state == null) {
            return;
        }
        // The peer already knows the call ended, so no drop message is sent back.
        if (TextUtils.equals(state.getState(), "request_drop")
                || TextUtils.equals(state.getState(), "request_busy")
                || TextUtils.equals(state.getState(), "request_disturb")) {
            needDrop = false;
            // The busy toast is suppressed while Const.telephoneStatus is 1 or 2.
            if (TextUtils.equals(state.getState(), "request_busy")) {
                if (Const.telephoneStatus != 2 && Const.telephoneStatus != 1) {
                    Toasty.toastMsg("对方忙线中", false);
                }
            }
            // A drop is shown as "declined" to a caller still dialing, "cancelled" to a ringing
            // callee, and "hung up" otherwise.
            if (TextUtils.equals(state.getState(), "request_drop")) {
                if (TextUtils.isEmpty(callState) && type == 1) {
                    Toasty.toastMsg("对方已拒接", false);
                } else if (TextUtils.equals(callState, "receive_call") && type == 2) {
                    Toasty.toastMsg("对方已取消", false);
                } else {
                    Toasty.toastMsg("对方已挂断", false);
                }
            }

            // A ringing callee has not joined a conference, so it only finishes. Otherwise the
            // state is kept in enventState for the call record and the conference is left; a
            // caller who is dialing and receives request_drop records status "2".
            if (!TextUtils.equals("receive_call", callState)) {
                enventState = state.getState();
                exitConference();
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen only while connected. In any other state it just resets
        // callState to "".
        if (TextUtils.equals("receive_connect", callState)) {
            super.onBackPressed();
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            exitConference();
            finish();
        } else {
            callState = "";
        }
    }


    //通话记录
    private void AddCallTime(String status, String callTime, int callDuration) {
        // Only the caller uploads a record: its own chat id, the peer's id, callType "1", the
        // status, the end time and the duration in seconds. A failure shows an "upload failed"
        // toast before the base error handling.
        if (type == 1) {
            String kvSaveStr = KVUtil.getKVSaveStr("EasemobId");
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("userA", kvSaveStr);
            params.put("userB", callId);
            params.put("callType", "1");
            params.put("status", status);
            params.put("callTime", callTime);
            params.put("callDuration", callDuration);
            RequestUtils.create(ApiService.class)
                    .getAddCallInfo(params)
                    .compose(RxHelper.handleResult())
                    .subscribe(new NetCallBack<Object>() {
                        @Override
                        protected void onSuccess(Object o) {
                            LogUtil.e("AddCallTime:onSuccess");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toasty.toastMsg("上传失败", false);
                            super.onError(e);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        //传送CallTime
        if (mDisposable != null) {
            // Both timers are disposed first so neither fires against a destroyed screen.
            mDisposable.dispose();
        }
        if (cancelDelay != null) {
            cancelDelay.dispose();
        }
        SoundPoolUtil.INSTANCE.playHangup();
        // True only if no earlier path already sent a drop or learned that the peer ended the
        // call.
        if (needDrop) {
            sendDropMessage();
        }
        // The conference is left even if a button or event handler already did so.
        exitConference();
        SoundPoolUtil.INSTANCE.stop();
        // The EventBus registration from initData and the conference listener from initEm are both
        // released here.
        EventBus.getDefault().unregister(this);
        //移除会议的监听器
        EMClient.getInstance().conferenceManager().removeConferenceListener(emConferenceListener);
        // Status mapping: a "request_drop" with callState "receive_connect" gives "0", any other
        // recorded event gives "2". Without an event, "receive_accept" gives "1", and
        // "receive_connect" gives "0" with the measured duration.
        if (!TextUtils.isEmpty(enventState)) {
            String status = "";
            if (TextUtils.equals(enventState, "request_drop") && TextUtils.equals("receive_connect", callState)) {
                status = "0";//挂断
            } else {
                status = "2";//未接听
            }
            String time = sdf.format(new Date(System.currentTimeMillis()));
            AddCallTime(status, time, 0);
        } else if (TextUtils.equals(callState, "receive_accept")) { //接受
            String time = sdf.format(new Date(System.currentTimeMillis()));
            AddCallTime("1", time, 0);
        } else if (TextUtils.equals(callState, "receive_connect")) {
            //计算通话时长
            long l = (System.currentTimeMillis() - startTime) / 1000;
            // For example, a call that connected 95,400 ms before this point uploads status "0"
            // with a duration of 95.
            String time = sdf.format(new Date(System.currentTimeMillis()));
            AddCallTime("0", time, Integer.parseInt(l + ""));
        }
        // The conference is destroyed after all records and messages are sent, and the result is
        // ignored.
        EMClient.getInstance().conferenceManager().destroyConference(new EMValueCallBack() {
            @Override
            public void onSuccess(Object value) {
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
        super.onDestroy();
    }

}
