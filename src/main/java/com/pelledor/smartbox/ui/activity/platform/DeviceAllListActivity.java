/*
 * Shows a paged list of the devices bound to the platform account, fetches each page with the
 * stored platform token, and starts a call to a device when its call button is tapped. initRecycle
 * and initRefresh set up the list and its pull gestures, then getBindAllDeviceList loads page 1.
 * Both pull-to-refresh and load-more go through that same loader; the shared fields mPageNo and
 * mListCount decide which page is asked for and when paging stops. The drop-down icon opens a
 * popup menu that leads to call records, alarm records or logout.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.rv.divider.ListItemDecoration;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.DensityUtils;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.fy.baselibrary.utils.NetUtils;
import com.fy.baselibrary.utils.ScreenUtils;
import com.fy.baselibrary.utils.notify.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.CallActivity;
import com.pelledor.smartbox.ui.wigth.SlideRecyclerView;
import com.pelledor.smartbox.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DeviceAllListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;
    @BindView(R.id.rv_device_list)
    SlideRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.home_drop_down)
    AppCompatImageView home_drop_down;
    @BindView(R.id.Rl_popup)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    RecyclerView mRecyclerView;

    private PopupWindow popupWindow;
    DeviceAllListAdapter mAdapter;
    private static final int PAGE_SIZE = 20;
    /**
     * Total row count from the server's page info; onLoadMore compares it with the rows already in
     * the adapter to decide whether another page exists.
     */
    private int mListCount;

    /**
     * One-based page number sent to the server; onRefresh resets it to 1 and onLoadMore increments
     * it before fetching.
     */
    int mPageNo = 1;

    private DevicePopupWindowAdapter mHomePopupWindowAdapter;

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle bundle) {
        StatusBarContentColor.setStatusTextColor(this,true,true);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        tv_title.setText("设备列表");
        initRecycle();
        initRefresh();
        // This first load runs while no refresh is in progress, so onSuccess takes the append
        // branch and adds page 1 to the adapter's empty list.
        getBindAllDeviceList();
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration_bg));
        recyclerView.addItemDecoration(decoration);
        mAdapter = new DeviceAllListAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        recyclerView.setAdapter(mAdapter);
        // Child clicks come from the call button that DeviceAllListAdapter registers on each row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("glc", "onItemChildClick: 点击的postion====" + position);
                // The position indexes straight into the adapter's data, so the tapped row's
                // device code becomes the call target.
                String deviceCode = mAdapter.getData().get(position).deviceCode;
                call(deviceCode);
            }
        });
    }

    private void call(String deviceCode) {
        // The toast only warns when not on Wi-Fi; the call still starts afterwards.
        if (!NetUtils.isWifi(BaseApp.getAppContext())) {
            Toasty.toastMsg(getString(R.string.is_wifi), false);
        }
        KVUtil.getKVSaveStr("platform_account");
        // The extras mark this side as the call creator, pass the device code as the conference
        // id, and set call type 1 with "call_rounds"; the name and portrait are left empty.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_creator", true);
        bundle.putString("request_appellation", "");
        bundle.putString("extra_conference_easemob_id", deviceCode);
        bundle.putString("request_portrait", "");
        bundle.putInt("extra_type_call", 1);
        bundle.putString("request_call_type", "call_rounds");
        JumpUtils.jump(this, CallActivity.class, bundle);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: if the server reports 45 devices and 40 are loaded, mPageNo goes from 2
                // to 3 and page 3 is requested; at 45 of 45 the footer switches to no-more-data
                // instead.
                if (mListCount > mAdapter.getData().size()) {
                    mPageNo++;
                    getBindAllDeviceList();
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and because isRefreshing() is true when the reply
                // arrives, onSuccess replaces the list instead of appending.
                mPageNo = 1;
                getBindAllDeviceList();
            }
        });
    }
    @Override
    public boolean isShowHeadView() {
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh animation left running when the activity goes to the background.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.home_drop_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.home_drop_down:
                GetScreens();
                break;
        }
    }

    private void GetScreens() {
        // Returns while the popup is already showing, so repeated taps do not stack menus.
        if (null != popupWindow && popupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_popup_device, new LinearLayout(this), false);

        final LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.llPopup);
        // Tapping the popup's root layout closes the menu.
        mLinearLayout.setOnClickListener(v -> popupWindow.dismiss());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_popup_home);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ListItemDecoration mItemDecoration = new ListItemDecoration.Builder().create(this);
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mHomePopupWindowAdapter = new DevicePopupWindowAdapter(new ArrayList<String>());
        mRecyclerView.setAdapter(mHomePopupWindowAdapter);
        // Menu actions depend on row position, in the order getFamilys adds them: 0 opens call
        // records, 1 opens alarm records, 2 logs out.
        mHomePopupWindowAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_title:
                    if (position == 0) {
                        JumpUtils.jump(this, DeviceCallRecordsListActivity.class, null);
                        popupWindow.dismiss();
                    } else if (position == 1) {
                        JumpUtils.jump(this, PlatformAlarmListAcrtivity.class, null);
                        popupWindow.dismiss();
                    } else if (position == 2) {
                        // Logout deletes the stored token and account, opens the login screen and
                        // finishes this activity. Without the token, getBindAllDeviceList would no
                        // longer send requests.
                        KVUtil.remove("platform_token");
                        KVUtil.remove("platform_account");
                        JumpUtils.jump(this, PlatformAccountLoginActivity.class, null);
                        popupWindow.dismiss();
                        finish();
                    }
                    break;
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(android.R.style.Animation);
        // A fully transparent background is set, together with outside touchability, so a touch
        // outside the menu dismisses it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Below API 24 the menu drops under the header layout. From API 24 on it is placed at the
        // top right, with y taken from the header's position on screen.
        if (Build.VERSION.SDK_INT < 24) {
            popupWindow.showAsDropDown(mRelativeLayout);
        } else {
            int[] location = new int[2];
            mRelativeLayout.getLocationOnScreen(location);
            // Example: if the header's top is at y=72 px and it is 144 px tall, the popup's top is
            // placed at 216 px.
            popupWindow.showAtLocation(tv_title, Gravity.RIGHT | Gravity.TOP, 0, (location[1] + mRelativeLayout.getHeight()));
        }
        // The window is dimmed while the menu is open, and the dismiss listener below puts its
        // alpha back to 1.
        Utils.backgroundAlpha(0.95f, this);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
            popupWindow.dismiss();
        });
        // Fills the menu only after the popup and its RecyclerView exist, because getFamilys
        // resizes mRecyclerView and writes to mHomePopupWindowAdapter.
        getFamilys();
    }

    public void getFamilys() {
        ArrayList<String> list = new ArrayList<String>() {
            {
                add("查房记录");
                add("报警记录");
                add("登出");
            }
        };
        // Height is the smaller of 51 dp per item and half the screen height. Example: 3 items
        // give dp2px(153), about 459 px at density 3, which is below half of a 1920 px screen, so
        // 459 px is used.
        int mScreen = (int) (ScreenUtils.getScreenHeight() * 0.5);
        int heightItem = DensityUtils.dp2px(list.size() * 51);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.height = heightItem < mScreen ? heightItem : mScreen;
        mRecyclerView.setLayoutParams(layoutParams);
        mHomePopupWindowAdapter.setNewData(list);
    }

    private void getBindAllDeviceList() {
        final String platform_token = KVUtil.getKVSaveStr("platform_token");
        // With no stored token no request is sent, and the list stays as it is.
        if (TextUtils.isEmpty(platform_token)) {
            return;
        }
        IProgressDialog mDialog = new NetDialog().init(this)
                .setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getBIndAllDevice(mPageNo, PAGE_SIZE, platform_token)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceAllModel>(mDialog) {
                    @Override
                    protected void onSuccess(DeviceAllModel data) throws UnsupportedEncodingException {
                        // The total count is updated on every reply, including empty ones, so the
                        // load-more check always uses the latest server figure.
                        mListCount = data.page.count;
                        final List<DeviceAllModel.ListData> list = data.list;
                        // A null or empty page adds nothing; on refresh it clears the list.
                        if (list != null && list.size() > 0) {
                            // A running refresh means page 1 was requested, so its rows replace
                            // the list. Any other reply is a load-more page and is appended.
                            if (mRefreshLayout.isRefreshing()) {
                                mAdapter.setNewData(list);
                                mRefreshLayout.finishRefresh();
                                Log.i("glcc", "onSuccess: 11111111");
                            } else {
                                mAdapter.addData(list);
                                mRefreshLayout.finishLoadMore();
                                Log.i("glcc", "onSuccess: 22222222");
                            }
                        } else if (mRefreshLayout.isRefreshing()) {
                            mAdapter.setNewData(new ArrayList<>());
                            mRefreshLayout.finishRefresh();
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public int setView() {
        return R.layout.activity_device_all_list;
    }

}
