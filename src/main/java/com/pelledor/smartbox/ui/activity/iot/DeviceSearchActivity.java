/*
 * Lets the user search devices by name and shows the matches in a three-column grid. initData
 * connects the keyboard's search action to onEditorAction and installs an adapter that has an
 * empty-state view. A search strips the spaces, rejects empty input with a toast, then calls
 * getDeviceListByName while a loading dialog is passed to the callback. A successful response
 * replaces the adapter's data, and the cancel text closes the screen.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.notify.Toasty;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.Name2SearchBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Created empty in initData and refilled by each successful search.
     */
    private Search2DeviceAdapter search2DeviceAdapter;


    @StatusBar(statusColor = 2131100031, navColor = 2131100031)
    @Override
    public void initData(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        // This activity's onEditorAction receives the keyboard actions of the search field.
        etSearch.setOnEditorActionListener(this);
        search2DeviceAdapter = new Search2DeviceAdapter(new ArrayList<>());
        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
        // Inflated with a null parent and shown whenever the adapter's list is empty, including
        // before the first search.
        View emptyView = getLayoutInflater().inflate(R.layout.item_empty, null);
        search2DeviceAdapter.setEmptyView(emptyView);
        rvContent.setAdapter(search2DeviceAdapter);

    }

    @Override
    public int setView() {
        return R.layout.activity_device_search;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String name = etSearch.getText().toString();
            // Every space character is removed before the check: "   " becomes "" and is rejected,
            // and "lamp 1" is sent as "lamp1". Tabs and other whitespace are kept.
            if (TextUtils.isEmpty(name.replaceAll(" ", ""))) {
                Toasty.toastMsg(getString(R.string.inputContentNoNull), false);
                return true;
            }
            IProgressDialog loadingDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
            // The request uses the same space-stripped text that passed the emptiness check, not
            // the raw field contents.
            RequestUtils.create(ApiService.class).getDeviceListByName(name.replaceAll(" ", ""))
                    .compose(RxHelper.handleResult())
                    .compose(RxHelper.bindToLifecycle(this))
                    .subscribe(new NetCallBack<Name2SearchBean>(loadingDialog) {

                        @Override
                        protected void onSuccess(Name2SearchBean result) {
                            // Replaces the previous results instead of appending to them, so each
                            // search shows only its own matches.
                            search2DeviceAdapter.setNewData(result.getDeviceList());
                        }
                    });
        }
        return true;
    }

    /**
     * Inner adapter that binds each device to one grid cell, showing its name and loading its
     * image with Glide from the item's img value.
     */
    public class Search2DeviceAdapter extends BaseQuickAdapter<Name2SearchBean.DeviceListBean, BaseViewHolder> {

        public Search2DeviceAdapter(List<Name2SearchBean.DeviceListBean> data) {
            super(R.layout.item_type2_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Name2SearchBean.DeviceListBean item) {
            helper.setText(R.id.tv_name, item.getName());
            // mContext is the context held by BaseQuickAdapter; Glide loads the image into the
            // cell's iv_icon.
            Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
