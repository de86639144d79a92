/*
 * Shows a device catalog in two parts. On the left is a list of category names taken from
 * Const.ADD_DEVICE_BY_TYPE_ARR. On the right is a three-column grid of device types, loaded from
 * the server for the selected category. Tapping a category highlights it and reloads the grid.
 * Tapping a device type opens DeviceBrandActivity with that type's id and name. The scan icon in
 * the header checks permissions through PermissionVerfiy and then opens CaptureActivity, and the
 * search icon opens DeviceSearchActivity.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.Type2DeviceAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.Type2DeviceBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.ui.activity.login.CaptureActivity;
import com.pelledor.smartbox.utils.PermissionVerfiy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddDeviceActivity extends BaseActivity implements IBaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created on the first scan tap and reused after that.
     */
    private PermissionVerfiy permissionVerfiy;

    /**
     * The category TextView that is currently selected; its tag holds that view's category string,
     * so convert can tell which item is selected after views are rebound.
     */
    private TextView tvTemp;
    private Type2DeviceAdapter type2DeviceAdapter;

    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        // 设置状态栏黑色文字、图标
        StatusBarContentColor.setStatusTextColor(this, true, true);

        tvTitle.setText("智能家居");
        ivRight.setImageResource(R.drawable.ic_scan_add_device);
        ivRight.setVisibility(View.VISIBLE);
        RlBaseBg.setBackgroundResource(R.color.white);

        // The first category is the default selection, which matches the initial request made at
        // the end of initData.
        AddDeviceTypeAdapter typeAdapter = new AddDeviceTypeAdapter(Arrays.asList(Const.ADD_DEVICE_BY_TYPE_ARR));
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(typeAdapter);

        type2DeviceAdapter = new Type2DeviceAdapter(new ArrayList<>());
        rvContent.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty, null);
        // The empty view is shown whenever the grid has no data, including before the first
        // response arrives.
        type2DeviceAdapter.setEmptyView(emptyView);
        rvContent.setAdapter(type2DeviceAdapter);

        // Reads the clicked bean's device type id and display name from the adapter and passes
        // both on as extras.
        type2DeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DeviceBrandActivity.class);
            intent.putExtra("type", ((Type2DeviceBean) adapter.getItem(position)).getDeviceType());
            intent.putExtra("name", ((Type2DeviceBean) adapter.getItem(position)).getDeviceTypeName());
            startActivity(intent);
        });

        // Loads the first category so the grid matches the category highlighted on first bind.
        getDeviceClassList(Const.ADD_DEVICE_BY_TYPE_ARR[0]);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_add_device;
    }

    /**
     * Converts the category name to the id the request expects through DEVICE_TYPE_ID_MAP; on
     * success, the returned list replaces the grid contents.
     */
    private void getDeviceClassList(String name) {
        RequestUtils.create(ApiService.class)
                .getDeviceClassList(Const.DEVICE_TYPE_ID_MAP.get(name))
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<List<Type2DeviceBean>>() {
                    @Override
                    protected void onSuccess(List<Type2DeviceBean> data) {
                        type2DeviceAdapter.setNewData(data);
                    }
                });
    }

    /**
     * An inner class so it can read and change tvTemp and call getDeviceClassList on the activity.
     */
    class AddDeviceTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public AddDeviceTypeAdapter(List<String> types) {
            super(R.layout.item_device_type, types);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView view = (TextView) helper.getView(R.id.tv_type);
            view.setText(item);
            // RecyclerView reuses views, so the stored TextView may now show a different item.
            // When the item bound here matches the stored tag, this view becomes the selected
            // reference. Otherwise its selected state is cleared, so a reused view does not keep
            // an old highlight.
            if (tvTemp != null && TextUtils.equals((String) tvTemp.getTag(), item)) {
                view.setSelected(true);
                tvTemp = view;
                tvTemp.setTag(item);
            }else {
                view.setSelected(false);
            }
            // Only before any selection exists: highlights the first category.
            if (tvTemp == null && item.equals(Const.ADD_DEVICE_BY_TYPE_ARR[0])) {
                view.setSelected(true);
                tvTemp = view;
                tvTemp.setTag(item);
            }
            // Clears the previous highlight, selects this view, remembers it and its item, then
            // reloads the grid. For example, tapping the third category unhighlights the first and
            // loads the third category's device types.
            view.setOnClickListener(v -> {
                if (tvTemp != null) {
                    tvTemp.setSelected(false);
                }
                view.setSelected(true);
                tvTemp = view;
                tvTemp.setTag(item);
                getDeviceClassList(item);
            });
        }
    }

    @ClickFilter
    @OnClick({R.id.iv_search, R.id.iv_back, R.id.iv_right})
    public void onClick(View view) {
        // All three header views share this handler, and the clicked view's id chooses the action.
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(this, DeviceSearchActivity.class));
                break;
            case R.id.iv_right:
                if (permissionVerfiy == null) {
                    permissionVerfiy = new PermissionVerfiy(this);
                }
                // The scanner opens only after permissions are granted; refusal does nothing.
                permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                    @Override
                    public void onPermissionListener() {
                        Bundle bundle = new Bundle();
                        // 传入要返回的识别类型
                        bundle.putInt("type_cap", 2);
                        JumpUtils.jump(AddDeviceActivity.this, CaptureActivity.class, bundle);
                    }

                    @Override
                    public void onPermissionRefuse() {

                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
