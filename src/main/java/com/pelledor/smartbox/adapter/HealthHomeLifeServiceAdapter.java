/*
 * Renders each life-service category as a titled row holding its own horizontal grid of skill
 * tiles. Every bind builds a fresh layout manager and nested item adapter for the row's
 * RecyclerView, then loads the category's skills into it. A tile tap opens a web page for the
 * tapped skill's id and records an analytics event carrying that skill's name.
 */
package com.pelledor.smartbox.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelledor.smartbox.BaseApp;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.bean.HomeSkillBean;
import com.pelledor.smartbox.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthHomeLifeServiceAdapter extends BaseQuickAdapter<HomeSkillBean.ListBean, BaseViewHolder> {

    public HealthHomeLifeServiceAdapter(List<HomeSkillBean.ListBean> data) {
        super(R.layout.item_health_home_life_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeSkillBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rl_home_skills);
        // With horizontal orientation the span count of 3 sets rows, not columns: skills fill
        // three rows top to bottom, then continue in new columns to the right, so seven skills
        // take three columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(BaseApp.getApplication(), 3);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty and only receives the skills after its click listener is set
        // and it is attached to the RecyclerView.
        HealthHomeLifeServiceItemAdapter homeSkillAdapter1 = new HealthHomeLifeServiceItemAdapter(new ArrayList<HomeSkillBean.ListBean.SkillsBean>());
        // The lambda captures this row's item, so position indexes the same skills list that is
        // later set into the nested adapter.
        homeSkillAdapter1.setOnItemClickListener((adapter, view, position) -> {
            WebViewActivity.startWebActivity(mContext, "https://h5.vendor.example/health_screen/skill/skill.html", homeSkillAdapter1.getData().get(position).getId());
            Map<String, String> map = new HashMap<>();
            map.put("技能名称",item.getSkills().get(position).getName());
            StatService.onEvent(BaseApp.getApplication().getApplicationContext(),"sy_jineng_dk","技能_打开",1,map);
        });
        recyclerView.setAdapter(homeSkillAdapter1);
        homeSkillAdapter1.setNewData(item.getSkills());
    }
}
