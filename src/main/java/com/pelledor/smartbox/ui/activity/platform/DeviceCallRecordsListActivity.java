/*
 * Shows a paged, pull-to-refresh list of call records fetched with the stored platform token.
 * initData sets up the header, then the RecyclerView and adapter, then the refresh listener, and
 * finally loads the first page. Every load goes through getCallRecordsDeviceList, which sends the
 * current mPageNo. A pull-down resets the page to 1 and replaces the adapter data. A pull-up
 * advances the page and appends to it. mListCount, the server's total, decides whether another
 * page exists.
 */
package com.pelledor.smartbox.ui.activity.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.KVUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;
import com.pelledor.smartbox.ui.wigth.SlideRecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DeviceCallRecordsListActivity extends BaseActivity {
    /**
     * Rows requested per page; with a server total of 45, pages 1 to 3 are fetched (20 + 20 + 5)
     * before load-more stops.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Total record count from the last successful response; it starts at 0, so a pull-up before
     * any success goes straight to no-more-data.
     */
    private int mListCount;
    /**
     * One-based page number sent with each request; only the refresh listener changes it, always
     * just before it calls getCallRecordsDeviceList.
     */
    int mPageNo = 1;
    DeviceCallRecordsListAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.rv_call_records_list)
    SlideRecyclerView recyclerView;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_device_call_records_list;
    }
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        tv_title.setText("查房记录");

        Rl_base_bg.setBackgroundResource(R.color.white);

        // The adapter must exist before the refresh listener or the first load can run, because
        // both onLoadMore and onSuccess use mAdapter.
        initRecycle();
        initRefresh();
        // The first load happens while the header is not refreshing, so onSuccess appends its rows
        // to the empty adapter list.
        getCallRecordsDeviceList();
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_decoration_bg));
        recyclerView.addItemDecoration(decoration);
        // The adapter starts empty; rows only arrive through onSuccess.
        List<DeviceCallRecordsModel.ListData> list = new ArrayList<>();
        mAdapter = new DeviceCallRecordsListAdapter(list);
        // Item clicks are accepted but do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        recyclerView.setAdapter(mAdapter);

    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page exists while the server total exceeds the rows loaded: with a total
                // of 45 and 40 rows loaded, page 3 is requested; with 45 loaded, the footer
                // switches to no-more-data.
                if (mListCount > mAdapter.getData().size()) {
                    mPageNo = mPageNo + 1;
                    getCallRecordsDeviceList();
                } else {
                    mRefreshLayout.setNoMoreData(true);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starting again from page 1 while the header is refreshing makes onSuccess
                // replace the list instead of appending to it.
                mPageNo = 1;
                getCallRecordsDeviceList();
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pull-down spinner that is still running when the activity leaves the foreground.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    private void getCallRecordsDeviceList() {
        // Without a stored token the method returns before any request, so neither the refresh nor
        // the load-more indicator is finished by this call.
        String token =KVUtil.getKVSaveStr("platform_token");
        if(TextUtils.isEmpty(token)){
            return;
        }

        // The dialog is handed to NetCallBack, which controls it for the lifetime of this request.
        IProgressDialog progressDialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getCallRecords(mPageNo, PAGE_SIZE, token)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<DeviceCallRecordsModel>(progressDialog) {
                    @Override
                    protected void onSuccess(DeviceCallRecordsModel model) throws UnsupportedEncodingException {
                        // The response must carry a page object; if page is null, reading its
                        // count throws a NullPointerException.
                        mListCount = model.page.count;
                        List<DeviceCallRecordsModel.ListData> data = model.list;
                        // A null or empty page still finishes the refresh indicators; on refresh it
                        // clears the list.
                        if(data==null){
                            data = new ArrayList<>();
                        }
                        {
                            //刷新调用完成
                            if (mRefreshLayout.isRefreshing()) {
                                mAdapter.setNewData(data);
                                mRefreshLayout.finishRefresh();
                                Log.i("glcc", "onSuccess: 11111111");
                            } else {
                                mAdapter.addData(data);
                                mRefreshLayout.finishLoadMore();
                                Log.i("glcc", "onSuccess: 22222222");
                            }
                        }


                    }
                });

    }
}
