/*
 * Shows one skill's details. It reads the skill id from the launching intent's "id" extra,
 * requests that skill, and fills the icon, name, title, detail text and answer list from the
 * response. The response's theme string picks the background color for both the page and the skill
 * card. The recycler and adapter are set up before the request so the answers have somewhere to go
 * when it returns; the back icon is the only click handled.
 */
package com.pelledor.smartbox.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.retrofit.RequestUtils;
import com.fy.baselibrary.retrofit.RxHelper;
import com.fy.baselibrary.retrofit.observer.IProgressDialog;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.fy.baselibrary.utils.imgload.ImgLoadUtils;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.adapter.SkillDetailsAdapter;
import com.pelledor.smartbox.base.BaseActivity;
import com.pelledor.smartbox.bean.SkillDetailsBean;
import com.pelledor.smartbox.request.ApiService;
import com.pelledor.smartbox.request.NetCallBack;
import com.pelledor.smartbox.request.NetDialog;

/**
 * 技能详情
 */
public class SkillDetailsActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {


    @BindView(R.id.rl_skill_details)
    RecyclerView mRecyclerView;
    /**
     * Created in initRecycleSkillDetails; receives the skill's answers in onSuccess.
     */
    SkillDetailsAdapter mAdapter;

    @BindView(R.id.iv_back)
    AppCompatImageView iv_back;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;


    @BindView(R.id.tv_skill_title)
    TextView tv_skill_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.Ll_skill_bg)
    LinearLayout Ll_skill_bg;


    @Override
    @StatusBar(navColor = 2131100031, statusColor = 2131100031)
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        tv_title.setText("技能详情");
        // The title and back icon switch to white so they show on the colored theme background
        // applied after loading.
        tv_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        iv_back.setImageResource(R.drawable.svg_ic_white_back);
        // getStringExtra gives null when the extra is absent, and that null is passed to getSkill
        // unchanged.
        String skillId = getIntent().getStringExtra("id");
        // The adapter must exist before getSkill, because the success handler writes into
        // mAdapter.
        initRecycleSkillDetails();
        getSkill(skillId);

    }

    public void getSkill(String skillId) {
        IProgressDialog dialog = new NetDialog().init(this).setDialogMsg(R.string.data_loading);
        RequestUtils.create(ApiService.class)
                .getSkill(skillId)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.bindToLifecycle(this))
                .subscribe(new NetCallBack<SkillDetailsBean>(dialog) {
                    @Override
                    protected void onSuccess(SkillDetailsBean skillDetailsBean) {
                        // A null bean leaves the page as initData set it, with no answers and no
                        // theme color.
                        if (skillDetailsBean != null) {
                            ImgLoadUtils.loadImage(SkillDetailsActivity.this, skillDetailsBean.getIcon(), iv_icon);
                            tv_name.setText(skillDetailsBean.getName());
                            tv_skill_title.setText(skillDetailsBean.getTitle());
                            tv_detail.setText(skillDetailsBean.getDetail());
                            // Only the four listed theme names change the colors; any other string
                            // keeps the current backgrounds. For example, "green" sets both the
                            // page and the card to skill_green.
                            switch (skillDetailsBean.getTheme()) {
                                case "red": {
                                    Rl_base_bg.setBackgroundResource(R.color.skill_red);
                                    // The card gets a drawable built from the same color resource,
                                    // so the page and the card show one color.
                                    Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this,R.color.skill_red));
                                    break;
                                }
                                case "yellow": {
                                    Rl_base_bg.setBackgroundResource(R.color.skill_yellow);
                                    Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this,R.color.skill_yellow));
                                    break;
                                }
                                case "green": {
                                    Rl_base_bg.setBackgroundResource(R.color.skill_green);
                                    Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this,R.color.skill_green));
                                    break;
                                }
                                case "blue": {
                                    Rl_base_bg.setBackgroundResource(R.color.skill_blue);
                                    Ll_skill_bg.setBackground(ContextCompat.getDrawable(SkillDetailsActivity.this,R.color.skill_blue));
                                    break;
                                }
                            }
                            // The answers go to the adapter after the header fields are filled;
                            // notifyDataSetChanged then redraws every row, not only the new ones.
                            mAdapter.addData(skillDetailsBean.getAnswer());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initRecycleSkillDetails() {
        //recyclerView 需要一个 layoutManager来确定item的布局方式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // relayout of itself on updates.
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll events on to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SkillDetailsAdapter();
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        // Only the back icon is bound to this handler, so a click always finishes the activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_skill_details;
    }

}
