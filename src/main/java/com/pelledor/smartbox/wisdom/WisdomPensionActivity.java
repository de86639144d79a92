/*
 * Lists the AI devices tied to the stored "fid" in a two-column grid, and lets the user add one by
 * scanning a code. initData styles the header, reads mFid, wires the adapter and item click, and
 * then loads the list. The list is fetched again whenever a DeviceEvent arrives or the scan screen
 * returns RESULT_OK. Tapping a device opens the watch screen with that device's IMEI and phone.
 * EventBus registration in initData is paired with unregistration in onDestroy, so events stop
 * reaching a destroyed screen.
 */
package com.pelledor.smartbox.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.aop.resultfilter.ResultCallBack;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.KVUtil;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.WisdomDeviceListBean;
import com.pelledor.smartbox.event.DeviceEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.ui.activity.login.CaptureActivity;
import com.pelledor.smartbox.utils.PermissionVerfiy;
import com.pelledor.smartbox.wisdom.watch.WisdomWatchActivity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description $智能养老
 */
public class WisdomPensionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.wisdom_pension_list)
    RecyclerView listWisdomPension;
    /**
     * Read once in initData from key-value storage and sent with every device-list request.
     */
    private String mFid;
    private WisdomDeviceListAdapter mDeviceListAdapter;
    /**
     * Created on the first tap of the add button and reused on later taps.
     */
    private PermissionVerfiy permissionVerfiy;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_wisdom_pension;
    }

    @Override
    @StatusBar(navColor = R.color.color_bg, statusColor = R.color.color_bg)
    public void initData(Activity activity, Bundle savedInstanceState) {
        super.initData(activity, savedInstanceState);
        // Registered before the first request, so a DeviceEvent posted while this screen exists
        // refreshes the grid.
        EventBus.getDefault().register(this);
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tvTitle.setText(getString(R.string.wisdom_pension));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(Color.parseColor("#7588FF"));
        tv_right.setText(getString(R.string.wisdom_add));
        // The later setTextColor call wins, so the blue resource is the colour that shows.
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.blue));
        mFid = KVUtil.getKVSaveStr("fid");
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        listWisdomPension.setLayoutManager(mGridLayoutManager);
        mDeviceListAdapter = new WisdomDeviceListAdapter();
        listWisdomPension.setAdapter(mDeviceListAdapter);
        // Shows the item_empty layout whenever the data list is empty, including when the server
        // returns no devices.
        mDeviceListAdapter.setEmptyView(R.layout.item_empty, listWisdomPension);
        mDeviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which each refresh replaces
                // through setNewData.
                WisdomDeviceListBean item = (WisdomDeviceListBean) adapter.getData().get(position);
                String imei = item.imei;
                Bundle bundle = new Bundle();
                bundle.putString("deviceimei", imei);
                bundle.putString("PHONE", item.phone);
                JumpUtils.jump(WisdomPensionActivity.this, WisdomWatchActivity.class, bundle);
            }
        });
        requestSmartListData();
    }

    /**
     * MAIN thread mode keeps the list request and the adapter update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceEvent event) {
        requestSmartListData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no later DeviceEvent reaches this finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (permissionVerfiy == null) {
                    permissionVerfiy = new PermissionVerfiy(WisdomPensionActivity.this);
                }
                // The scanner opens only after the permission is granted; a refusal does nothing.
                permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                    @Override
                    public void onPermissionListener() {
                        jumpCaptureActity();
                    }

                    @Override
                    public void onPermissionRefuse() {

                    }
                });
                break;
        }
    }

    /**
     * 跳到扫码页
     */
    private void jumpCaptureActity() {
        Bundle bundle = new Bundle();
        bundle.putInt("type_cap", 3);
        // The list view's id doubles as the request code, and the callback checks both it and
        // RESULT_OK before reloading, so a cancelled scan leaves the grid unchanged.
        JumpUtils.jump(this, CaptureActivity.class, bundle, R.id.wisdom_pension_list, new ResultCallBack() {
            @Override
            public void onActResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    if (requestCode == R.id.wisdom_pension_list) {
                        requestSmartListData();
                    }
                }
            }
        });
    }

    /**
     * 获取设备列表
     */
    private void requestSmartListData() {
        // Fetches the devices for mFid; handleResult unwraps the server reply and bindToLifecycle
        // ties the call to this activity. Errors are left to NetCallBack, and only success touches
        // the adapter.
        RequestUtils.create(ApiService.class)
                .getAiDeviceList(mFid)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<WisdomDeviceListBean>>() {
                    @Override
                    protected void onSuccess(List<WisdomDeviceListBean> o) throws UnsupportedEncodingException {
                        // setNewData replaces the whole list, so devices missing from the new
                        // reply disappear from the grid.
                        mDeviceListAdapter.setNewData(o);
                    }
                });
    }
}
