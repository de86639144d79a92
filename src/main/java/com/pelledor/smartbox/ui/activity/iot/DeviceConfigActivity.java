/*
 * Shows a progress ring while the device-control SDK fetches the user's device list, and races
 * that request against a fixed timer. The timer animates the ring and shows the failure state if
 * it completes before any response arrives. The request callbacks cancel the timer through the
 * shared mDisposable, parse the response with Gson and publish it to a view model kept in
 * Const.viewModelHashMap. They then pick the success or failure state. Both states end with the
 * same button, which only closes the screen.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.jd.smartcloudmobilesdk.devicecontrol.DeviceControlManager;
import com.jd.smartcloudmobilesdk.net.ResponseCallback;
import com.jd.smartcloudmobilesdk.utils.CommonUtil;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.JdDeviceModel;
import com.pelledor.smartbox.dao.DeviceListViewModel;
import com.pelledor.smartbox.ui.wigth.progress.DonutProgress;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceConfigActivity extends BaseActivity implements IBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.dp_progress)
    DonutProgress dpProgress;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mb_add_device)
    MaterialButton mbAddDevice;
    /**
     * Handle to the timer subscription, shared by the timer observer, both request callbacks and
     * onDestroy. Whoever reaches the result first disposes it.
     */
    Disposable mDisposable;

    @Override
    public int setView() {
        return R.layout.activity_device_config;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tvTitle.setText("设备配置");
        ivBack.setVisibility(View.GONE);
        RlBaseBg.setBackgroundResource(R.color.white);
        // Animate the progress while waiting; if it finishes first, the lookup counts as failed
        Observable.intervalRange(0, 90, 0,
                70, TimeUnit.MILLISECONDS,
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside subscribe(), so mDisposable is already set
                        // before getDeviceList starts below and its callbacks can cancel the
                        // timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick 0 shows 1 and the last of the 90 ticks shows 100, so the ring rises
                        // gradually over the wait.
                        dpProgress.setProgress((int) ((aLong + 1) * 100 / 90));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Reached only if the timer was not disposed, meaning no response came
                        // within about 6.2 seconds.
                        getDevicesError();
                    }
                });
        // If a response comes after the timer has completed, dispose has no effect and the result
        // replaces the failure state already shown.
        DeviceControlManager.getDeviceList(new ResponseCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                if (CommonUtil.isSuccess(responseString)) {
                    try {
                        Gson gson = new Gson();
                        JdDeviceModel model = gson.fromJson(responseString, JdDeviceModel.class);
                        // The view model is looked up by key and may be absent, in which case
                        // nothing is published. The model is posted before the emptiness check, so
                        // observers also receive empty results.
                        DeviceListViewModel viewModel = (DeviceListViewModel) Const.viewModelHashMap.get("JD_DEVICE_LIST_VIEWMODEL");
                        if (viewModel != null) {
                            viewModel.getJdDeviceModel().postValue(model);
                        }
                        // Success needs the first result entry to hold a non-empty list. For
                        // example, a response whose result is one entry with an empty list takes
                        // the failure branch.
                        if (model.getResult() == null || model.getResult().size() < 1 || model.getResult().get(0) == null||model.getResult().get(0).getList()==null||model.getResult().get(0).getList().size()<1) {
                            getDevicesError();
                        }else {
                            getDevicesSuccess();
                        }

                    } catch (Exception e) {
                        // Any parse error, or a null model reaching the getters above, lands here
                        // and shows the failure state.
                        getDevicesError();
                    }
                } else {
                    getDevicesError();
                }

            }

            @Override
            public void onFailure(String errorString) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                getDevicesError();
            }
        });

    }

    /**
     * Fills and hides the ring, then shows the state image, the failure tip and the button. The
     * button's only action is to close the screen.
     */
    private void getDevicesError() {
        dpProgress.setProgress(100);
        dpProgress.setVisibility(View.GONE);
        ivState.setVisibility(View.VISIBLE);
        ivState.setImageResource(R.drawable.device_cha);
        tvTip.setText(getString(R.string.not_get_jd_device));
        mbAddDevice.setText(getString(R.string.add_device));
        mbAddDevice.setVisibility(View.VISIBLE);
    }

    /**
     * Same sequence as getDevicesError; only the image and the two texts differ.
     */
    private void getDevicesSuccess() {
        dpProgress.setProgress(100);
        dpProgress.setVisibility(View.GONE);
        ivState.setVisibility(View.VISIBLE);
        ivState.setImageResource(R.drawable.device_gou);
        tvTip.setText(getString(R.string.get_jd_device_success));
        mbAddDevice.setText(getString(R.string.check_device));
        mbAddDevice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its later ticks or completion cannot update views of a destroyed
        // activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.mb_add_device})
    @ClickFilter
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mb_add_device:
                // In both the success and the failure state, the button just closes this screen.
                finish();
                break;
            default:

        }
    }

}
