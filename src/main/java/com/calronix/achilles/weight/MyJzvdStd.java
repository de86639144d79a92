/*
 * Extends the standard player view with a speed label under the loading spinner, replaceable back
 * and retry handlers, and a progress hook that can pause a locked video and open an unlock dialog.
 * The label's visibility follows the loading-progress argument of setAllControlsVisiblity, so any
 * UI-state change routed through that method also shows or hides the label. onClickUiToggle picks
 * a control layout from the player state and from whether the bottom bar is currently visible.
 * onProgress reaches the host activity only through the progress listener, which must be a
 * DetailProgressListener.
 */
package com.calronix.achilles.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.calronix.achilles.MyApplication;
import com.calronix.achilles.view.activity.HttpDetailActivity;
import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import support.app.core.ui.activity.DetailProgressListener;
import support.app.core.ui.activity.DialogConfirmListener;
import support.app.core.ui.activity.RewardTipClickListener;

public class MyJzvdStd extends JzvdStd {

    /**
     * Created in the constructor and added to the spinner's parent. The null check in
     * setAllControlsVisiblity covers any call made before the constructor assigns this field.
     */
    public TextView speedView;

    public View.OnClickListener clickBackListener;
    public StateView.c retryListener;
    public ProgressListener progressListener;

    @Override
    public void clickRetryBtn() {
        // The superclass handler runs first, then the listener given to setOnRetryBtnClick is
        // invoked, so that listener must be set before a retry click.
        super.clickRetryBtn();
        retryListener.a();
    }

    @Override
    public void changeUiToPreparing() {
        // Only screen values 0 and 1 get a layout here; any other screen value leaves the controls
        // unchanged, because the superclass version is not called.
        switch (screen) {
            case 0:
            case 1:
                // Shows the top and bottom bars, spinner and poster, and hides the start button,
                // bottom progress and retry layout. The spinner argument also makes speedView
                // visible.
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }
    @Override
    public void changeUIToPreparingPlaying() {
        switch (screen) {
            case 0:
            case 1:
                // Identical to changeUiToPreparing except that the poster is hidden.
                setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE,  View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        speedView = new TextView(getContext());
        speedView.setVisibility(View.INVISIBLE);
        speedView.setTextColor(Color.parseColor("#ffffff"));
        // The spinner's parent is cast to RelativeLayout, so the player layout must give
        // loadingProgressBar a RelativeLayout parent or construction throws ClassCastException.
        RelativeLayout parent = (RelativeLayout) loadingProgressBar.getParent();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label sits centred below the spinner, which relies on the spinner having an id.
        params.addRule(RelativeLayout.BELOW, loadingProgressBar.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        speedView.setLayoutParams(params);
        parent.addView(speedView);
    }

    @Override
    public void clickBack() {
        // A set listener fully replaces the default back handling; setting it back to null
        // restores super.clickBack.
        if (clickBackListener != null) {
            clickBackListener.onClick(this);
        } else {
            super.clickBack();
        }
    }

    public void setClickBackListener(View.OnClickListener clickBackListener) {
        this.clickBackListener = clickBackListener;
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn,
                                           int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn,
                loadingPro, posterImg, bottomPro, retryLayout);
        if (speedView != null) {
            // Mirroring loadingPro keeps the speed text visible exactly while the spinner is.
            speedView.setVisibility(loadingPro);
        }
    }

    public void setSpeed(String speed) {
        // The caller supplies the units: setSpeed("512KB") shows "512KB/s".
        speedView.setText(speed + "/s");
    }

    @Override
    public void clickStart() {
        super.clickStart();
    }

    @Override
    public void showWifiDialog() {
        // In state 6 the start button is clicked; in every other state startVideo runs at once, so
        // no dialog is ever shown here.
        if (state == 6) {
            startButton.performClick();
        } else {
            startVideo();
        }
    }

    @Override
    public void onClickUiToggle() {
        // Time, battery and the clarity label are refreshed only when the bar is about to appear;
        // getCurrentKey must not return null here.
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            setSystemTimeAndBattery();
            clarity.setText(jzDataSource.getCurrentKey().toString());
        }

        // Each handled state switches between a cleared and a shown layout based on the bottom
        // bar's current visibility; other states do nothing.
        if (state == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (state == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                switch (screen) {
                    case 0:
                    case 1:
                        // Hides both bars while keeping the spinner and poster, the bar-hidden
                        // counterpart of changeUiToPreparing.
                        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                                View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                        updateStartImage();
                        break;
                }
            } else {
                changeUiToPreparing();
                setSystemTimeAndBattery();
            }
        } else if (state == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                switch (screen) {
                    case 0:
                    case 1:
                        // Bar-hidden counterpart of changeUIToPreparingPlaying: only the spinner
                        // stays visible.
                        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                                View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                        updateStartImage();
                        break;
                }
            } else {
                changeUIToPreparingPlaying();
            }
        } else if (state == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }


    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (progressListener != null) {
            // The listener has no methods; it is cast to DetailProgressListener only to reach the
            // activity, so any other implementation throws ClassCastException.
            HttpDetailActivity activity = ((DetailProgressListener) progressListener).activity;
            // After two seconds of a locked video, pause and ask the user to unlock it with a reward ad
            if (!MyApplication.adsDisabled && !activity.videoUnlocked && position > 2000L) {
                MyJzvdStd video = activity.mJzVideo;
                // With state 5 and an ad ready, clickStart is called and the dialog opens. With no
                // ad loaded, one is requested instead and the check repeats on later progress
                // callbacks; in other states with an ad ready nothing happens.
                if (video.state == 5 && activity.rewardAd != null) {
                    video.clickStart();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("\u63d0\u793a")
                            .setMessage(activity.unlockMode == 1
                                    ? "\u89c2\u770b\u5e7f\u544a\u89c6\u9891\u5e76\u70b9\u51fb\u5e95\u90e8\u5e7f\u544a\u624d\u53ef\u89e3\u9501\u5f53\u524d\u89c6\u9891"
                                    : "\u89c2\u770b\u516b\u6b21\u5e7f\u544a\u89c6\u9891\u5e76\u70b9\u51fb\u5e95\u90e8\u5e7f\u544a\u624d\u53ef\u89e3\u9501\u6240\u6709\u89c6\u9891")
                            .setNegativeButton("\u53d6\u6d88", null).setCancelable(false)
                            .setPositiveButton("\u786e\u5b9a", new DialogConfirmListener(activity));
                    // The default dialog is kept unless unlockMode is 2, in which case it is
                    // rebuilt below.
                    activity.unlockDialog = builder.create();
                    if (activity.unlockMode == 2) {
                        // Custom tip layout replaces the default title, message and buttons
                        View view = View.inflate(activity, R.layout.reward_ad_tip_dialog, null);
                        view.findViewById(R.id.btn_go).setOnClickListener(new RewardTipClickListener(activity));
                        // The builder still holds the earlier title, message and buttons, so they
                        // are blanked before the second create.
                        builder.setView(view).setCancelable(true);
                        builder.setTitle("");
                        builder.setMessage("");
                        builder.setPositiveButton("", null).setNegativeButton("", null);
                        activity.unlockDialog = builder.create();
                    }
                    activity.unlockDialog.show();
                    if (activity.unlockMode == 2) {
                        // The decor view is made transparent after show so only the custom
                        // layout's own background is visible.
                        activity.unlockDialog.getWindow().getDecorView().setBackgroundColor(Color.parseColor("#00ffffff"));
                    }
                } else if (activity.rewardAd == null) {
                    activity.loadRewardAd();
                }
            }
        }
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Declares no methods; onProgress expects the DetailProgressListener implementation.
     */
    public interface ProgressListener {
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // The title is visible only in fullscreen and hidden again by setScreenNormal.
        titleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        titleTextView.setVisibility(View.INVISIBLE);
    }

    public void setRetryBtn(String text) {
        mRetryBtn.setText(text);
    }

    public void setOnRetryBtnClick(StateView.c retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
    }

}
