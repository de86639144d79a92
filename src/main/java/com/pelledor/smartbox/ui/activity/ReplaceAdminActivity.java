/*
 * Lets the current admin pick another user from a list and hand the admin role to them. initData
 * sets up the adapter and pull-to-refresh, then loads the list. The pick-and-confirm path runs
 * from onClick through the ReplaceAdminActivity$1 dialog back to GetUpdateFamilyAdmin, which
 * closes the screen on success. mAdapter holds both the rows and the selected position that
 * onClick reads, and mNickName carries the chosen name from onClick to the dialog.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.ClickFilter;
import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.base.dialog.NiceDialog;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.notify.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.ReplaceAdminAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.AddRessListBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * 更换管理员
 */

public class ReplaceAdminActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    @BindView(R.id.rl_replace_admin)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initRecycle; onClick reads the selected position and the row data from it.
     */
    ReplaceAdminAdapter mAdapter;
    @BindView(R.id.bt_login_bind)
    Button bt_login_bind;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.tv_no_replaceable_administrator)
    TextView tv_no_replaceable_administrator;

    /**
     * Name of the user picked on the last confirm click; the dialog listener reads it back to
     * build its message.
     */
    String mNickName;
    int mPageNo = 1;


    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tv_title.setText("更换管理员");
        Rl_base_bg.setBackgroundResource(R.color.white);
        // initRecycle must run before getMailList because the response handler writes into
        // mAdapter.
        initRecycle();
        getMailList();
        initRefresh();
        // With load-more off, pull-down refresh is the only way to reload, and each load fetches
        // the full list in one request with no page number.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.iv_back, R.id.bt_login_bind})
    @ClickFilter
    @Override
    public void onClick(View view) {
        // Runs the click body directly with a null join point; ReplaceAdminActivity$AjcClosure1
        // reaches the same body through its state array.
        onClick_aroundBody0(this, view, null);
    }

    // Click handling body, also run through ReplaceAdminActivity$AjcClosure1
    static final void onClick_aroundBody0(ReplaceAdminActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.bt_login_bind:
                // A selected position of -1 means no row is picked; the toast asks the user to
                // choose one and no dialog opens.
                if (activity.mAdapter.getSelectedPos() == -1) {
                    Toasty.toastMsg("选择更换管理员", false);
                    return;
                }
                // The selected position indexes straight into the adapter's current list, so it
                // must still be valid for that list.
                AddRessListBean addRessListBean = activity.mAdapter.getmDatas().get(activity.mAdapter.getSelectedPos());
                // Stored on the activity rather than passed to the listener, because the dialog
                // reads it from there when it renders.
                activity.mNickName = addRessListBean.getNickName();
                String userId = addRessListBean.getUid();
                // Only the uid goes to the dialog listener; the transfer request is sent only when
                // its confirm button is pressed.
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_user)
                        .setDialogConvertListener(new ReplaceAdminActivity$1(activity, userId))
                        .setHide(true)
                        .setWidthPercent(80)
                        .show(activity.getSupportFragmentManager());
                break;
        }
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ReplaceAdminAdapter(this, new ArrayList<>(), recyclerView);
        //设置适配器
        recyclerView.setAdapter(mAdapter);
    }

    public void getMailList() {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getMailList1()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .doFinally(() -> {
                    if (mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.finishRefresh();
                    }
                })
                .subscribe(new NetCallBack<List<AddRessListBean>>(dialog) {
                    @Override
                    protected void onSuccess(List<AddRessListBean> addRessListBeans) {
                        // With no candidates, the list is hidden and the empty-state text is
                        // shown. The confirm button gets its pressed-style background and stops
                        // taking clicks.
                        if (addRessListBeans.size() == 0) {
                            mRefreshLayout.setVisibility(View.GONE);
                            tv_no_replaceable_administrator.setVisibility(View.VISIBLE);
                            bt_login_bind.setClickable(false);
                            bt_login_bind.setBackgroundResource(R.drawable.button_login_style_down);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // In both branches the response replaces the adapter data; the
                            // refreshing branch also stops the spinner here, before doFinally
                            // runs.
                            if (mRefreshLayout.isRefreshing()) {
                                mAdapter.setmDatas(addRessListBeans);
                                mRefreshLayout.finishRefresh();
                            } else {
                                mAdapter.setmDatas(addRessListBeans);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Only onRefresh does anything; onLoadMore is empty and load-more is switched off in
        // initData.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNo = 1;
                getMailList();
            }
        });
    }

    @BaiDuEvent(paramId = "wd_genghuanguanliyuan_gh", paramTag = "更换管理员_更换")
    public void GetUpdateFamilyAdmin(String uid) {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .GetUpdateFamilyAdmin(uid)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<Object>(dialog) {
                    @Override
                    protected void onSuccess(Object o) {
                        Toasty.toastMsg("更换成功", false);
                        finish();
                    }
                });
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_replace_admin;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a refresh spinner that is still running when the screen leaves the foreground.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
