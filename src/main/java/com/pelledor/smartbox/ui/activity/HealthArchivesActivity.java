/*
 * Shows the health archive list. initData sets up the adapter with an empty list and an
 * empty-state view, then getArchivesList fetches the archives and replaces the adapter data on
 * success. Tapping an item opens ArchivesWebActivity with that item and its name.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.HealthArchivesAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.HealthArchivesBean;
import com.pelledor.smartbox.dao.BaiDuEvent;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;

import java.util.ArrayList;

/*
 * 健康档案列表
 * */
public class HealthArchivesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout RlBaseBg;
    @BindView(R.id.rv_archives)
    RecyclerView rvArchives;
    private HealthArchivesAdapter mAdapter;

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_health_archives;
    }

    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tvTitle.setText("档案列表");
        RlBaseBg.setBackgroundResource(R.color.white);
        // The adapter starts with an empty list, so the inflated empty layout applies until the
        // request fills it.
        mAdapter = new HealthArchivesAdapter(new ArrayList<>());
        // 创建缺省布局
        final View view = LayoutInflater.from(this).inflate(R.layout.item_health_archives_empty, null, false);
        mAdapter.setEmptyView(view);
        rvArchives.setLayoutManager(new LinearLayoutManager(this));
        rvArchives.setAdapter(mAdapter);
        getArchivesList();
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The item is cast to ListBean, matching the list type that getArchivesList puts into
            // the adapter.
            HealthArchivesBean.ListBean bean = (HealthArchivesBean.ListBean) adapter.getItem(position);
            toArchivesWeb(bean);
        });
    }

    /**
     * 跳转到档案详情页面
     * @param bean 数据
     */
    @BaiDuEvent(paramId = "wd_jiankangdangan_ck", paramTag = "健康档案_查看")
    private void toArchivesWeb(HealthArchivesBean.ListBean bean) {
        Intent intent = new Intent(this, ArchivesWebActivity.class);
        // The whole bean goes under DATA and its name goes separately under NAME.
        intent.putExtra("DATA", bean);
        intent.putExtra("NAME", bean.getName());
        startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void getArchivesList() {
        RequestUtils.create(ApiService.class).getArchivesList()
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<HealthArchivesBean>() {
                    @Override
                    protected void onSuccess(HealthArchivesBean healthArchivesBeans) {
                        // setNewData replaces the data instead of appending to it, so each call
                        // shows only the latest response.
                        mAdapter.setNewData(healthArchivesBeans.getList());
                    }
                });
    }


}
