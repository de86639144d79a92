/*
 * Shows the detail screen for one of two device accounts, chosen by the "type" intent extra. The
 * value "ls" shows either the backend device list or a bind prompt, depending on Const.lsBind; any
 * other value shows the other panel. Button clicks branch on shared Const state. Scanning requires
 * Const.jdAccount to be bound and camera permission granted, and then opens CaptureActivity.
 * Unbinding confirms in a dialog, calls the backend, clears Const.lsBind and closes. Binding opens
 * AccountBindActivity with type "ls". LsAdapter renders the fetched LifeSmartModel list as name
 * and image rows.
 */
package com.pelledor.smartbox.ui.activity.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.base.ViewHolder;
import com.fy.baselibrary.base.dialog.CommonDialog;
import com.fy.baselibrary.base.dialog.DialogConvertListener;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.JumpUtils;
import com.fy.baselibrary.utils.drawable.ShapeBuilder;
import com.fy.baselibrary.utils.notify.Toasty;
import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.Const;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.LifeSmartModel;
import com.pelledor.smartbox.bean.SmartDeviceListBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.activity.login.CaptureActivity;
import com.pelledor.smartbox.utils.PermissionVerfiy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.mb_scan)
    MaterialButton mbScan;
    @BindView(R.id.ll_ls)
    LinearLayout llLs;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.ll_jd)
    LinearLayout llJd;
    @BindView(R.id.nsv_device)
    NestedScrollView nsvDevice;
    /**
     * Created lazily on the first scan click and reused for later permission checks.
     */
    private PermissionVerfiy permissionVerfiy;
    /**
     * Only created on the bound "ls" path, which is also the only path that calls getDeviceList.
     */
    private LsAdapter lsAdapter;
    /**
     * Kept as a field so getDeviceList can remove the same divider when the list comes back empty.
     */
    private DividerItemDecoration itemDecoration;

    @Override
    public int setView() {
        return R.layout.activity_device_detail;
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        RlBaseBg.setBackgroundResource(R.color.white);
        tvTitle.setText("设备详情");
        String type = getIntent().getStringExtra("type");
        // Only the exact value "ls" selects the first panel; every other value shows the llJd
        // panel.
        if (type.equals("ls")) {
            if (Const.lsBind) {
                llJd.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                llLs.setVisibility(View.VISIBLE);
                nsvDevice.setVisibility(View.VISIBLE);
                // The adapter starts with an empty list and an empty view, so the placeholder
                // shows until getDeviceList delivers data.
                lsAdapter = new LsAdapter(new ArrayList<>());
                View view = getLayoutInflater().inflate(R.layout.item_empty, null);
                lsAdapter.setEmptyView(view);
                itemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
                rvDevice.addItemDecoration(itemDecoration);
                rvDevice.setLayoutManager(new LinearLayoutManager(this));
                rvDevice.setAdapter(lsAdapter);
                // Called after the adapter is attached, so the response always has lsAdapter to
                // fill.
                getDeviceList();
            } else {
                // Not bound: the list scroll view is hidden and llContent is shown instead, with
                // the bind button that opens AccountBindActivity.
                llJd.setVisibility(View.GONE);
                nsvDevice.setVisibility(View.GONE);
                llLs.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
            }
        }else {
            llJd.setVisibility(View.VISIBLE);
            llLs.setVisibility(View.GONE);
        }
    }

    /**
     * Opened when a scan is attempted without a bound account. Confirming opens
     * AccountBindActivity with type "jd" and dismisses the dialog; cancelling only dismisses.
     */
    private void jdNotBind() {
        NiceDialog.init().setLayoutId(R.layout.dialog_user).setDialogConvertListener(new DialogConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, CommonDialog dialog) {
                ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24).setBackBg(holder.getView(R.id.user_layout));
                holder.setText(R.id.tv_user_context, R.string.not_bind_jd_account);
                holder.setText(R.id.tv_confirm, R.string.toBind);
                holder.setOnClickListener(R.id.tv_confirm, v -> {
                    Intent intent = new Intent(DeviceDetailActivity.this, AccountBindActivity.class);
                    intent.putExtra("type", "jd");
                    startActivity(intent);
                    dialog.dismiss(false);
                });
                holder.setText(R.id.tv_cancel, R.string.cancel);
                holder.setOnClickListener(R.id.tv_cancel, s -> {
                    dialog.dismiss(false);
                });
            }
        }).setHide(true).setWidthPercent(80).show(getSupportFragmentManager());
    }

    @OnClick({R.id.iv_back, R.id.mb_scan, R.id.mb_unbind, R.id.mb_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.mb_scan:
                // A missing account, or a bind value other than 1, counts as not bound.
                if (Const.jdAccount==null||Const.jdAccount.getBind()!=1){
                    jdNotBind();

                }else {
                    if (permissionVerfiy == null) {
                        permissionVerfiy = new PermissionVerfiy(this);
                    }
                    // The capture screen opens only after permission is granted. A refusal leaves
                    // this screen unchanged because onPermissionRefuse is empty.
                    permissionVerfiy.verify(new PermissionVerfiy.onPermissionListener() {
                        @Override
                        public void onPermissionListener() {
                            Bundle bundle = new Bundle();
                            // CaptureActivity receives type_cap 2 through JumpUtils, together with
                            // the bundle built here.
                            bundle.putInt("type_cap", 2);
                            JumpUtils.jump(DeviceDetailActivity.this, CaptureActivity.class, bundle);
                        }

                        @Override
                        public void onPermissionRefuse() {

                        }
                    });
                }

                break;
            case R.id.mb_unbind:
                //解绑
                NiceDialog.init().setLayoutId(R.layout.dialog_user).setDialogConvertListener(new DialogConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, CommonDialog dialog) {
                        ShapeBuilder.create().solid(R.color.white).stroke(2, R.color.stroke).radius(24).setBackBg(holder.getView(R.id.user_layout));
                        holder.setText(R.id.tv_user_context, R.string.unbind_jd);
                        holder.setText(R.id.tv_confirm, R.string.ok);
                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            unbind();
                            dialog.dismiss(false);
                        });
                        holder.setText(R.id.tv_cancel, R.string.cancel);
                        holder.setOnClickListener(R.id.tv_cancel, s -> {
                            dialog.dismiss(false);
                        });
                    }
                }).setHide(true).setWidthPercent(80).show(getSupportFragmentManager());
                break;
            case R.id.mb_binding:
                //绑定
                Intent intent = new Intent(this, AccountBindActivity.class);
                intent.putExtra("type", "ls");
                startActivity(intent);
                break;
        }
    }

    private void unbind() {
        // The loading dialog is handed to NetCallBack, which receives the request result together
        // with it.
        IProgressDialog iProgressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class).unbindLs().compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(iProgressDialog) {
                    @Override
                    protected void onSuccess(Object data) {
                        // Clears the shared flag so later screens treat the account as unbound,
                        // then closes this screen. The flag is reset only on success.
                        Toasty.toastMsg(getString(R.string.unbind_success), false);
                        Const.lsBind=false;
                        finish();
                    }
                });
    }

    private void getDeviceList() {
        // The response goes through the project's result handling and is tied to this activity
        // with RxHelper.bindToLifecycle. The null argument is passed to the request unchanged.
        RequestUtils.create(ApiService.class).getSmartDeviceList(null).compose(RxHelper.handleResult()).compose(RxHelper.bindToLifecycle(this)).subscribe(new NetCallBack<SmartDeviceListBean>() {
            @Override
            protected void onSuccess(SmartDeviceListBean smartDeviceListBean) throws UnsupportedEncodingException {
                List<LifeSmartModel> list = smartDeviceListBean.getLs();
                // With an empty or missing list, the divider is removed so the empty placeholder
                // is not drawn with a separator line.
                if (list==null||list.size()<1){
                    rvDevice.removeItemDecoration(itemDecoration);
                }
                if (lsAdapter != null) {
                    // Replaces the adapter's data with the response list; when that list is empty,
                    // the adapter's empty view remains on screen.
                    lsAdapter.setNewData(list);
                }

            }
        });
    }

    /**
     * Binds each LifeSmartModel to an item_ls_device row. As an inner class, it reaches the
     * activity's members directly.
     */
    class LsAdapter extends BaseQuickAdapter<LifeSmartModel, BaseViewHolder> {

        public LsAdapter(@Nullable List<LifeSmartModel> data) {
            super(R.layout.item_ls_device, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LifeSmartModel item) {
            helper.setText(R.id.tv_name, item.getCname());
            // Glide loads the image from the model's URL into iv_icon, using the adapter's
            // context.
            Glide.with(mContext).load(item.getPImgUrl()).into((ImageView) helper.getView(R.id.iv_icon));
        }
    }
}
