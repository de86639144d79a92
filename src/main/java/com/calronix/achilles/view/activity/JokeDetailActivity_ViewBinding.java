/*
 * Binds JokeDetailActivity's views and clicks from a source view. The constructor assigns every
 * annotated field from c.a applied to c.b for that field's resource id, passing a description
 * string and the expected view class, then hooks both navigation buttons to the activity's
 * onViewClicked.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import e.b.b;
import e.b.c;

public class JokeDetailActivity_ViewBinding implements Unbinder {

    /**
     * Each assignment is independent of the others, so their order can change freely; the
     * description strings match the field names declared in JokeDetailActivity, and each resource
     * id must match the one in that field's BindView annotation.
     */
    public JokeDetailActivity_ViewBinding(final JokeDetailActivity target, View source) {
        target.mIvAvatar = c.a(c.b(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvNickname = c.a(c.b(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.mTvDate = c.a(c.b(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvContent = c.a(c.b(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvPic = c.a(c.b(source, R.id.iv_pic, "field 'mIvPic'"), R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvGoodNum = c.a(c.b(source, R.id.tv_good_num, "field 'mTvGoodNum'"), R.id.tv_good_num, "field 'mTvGoodNum'", TextView.class);
        target.mTvBadNum = c.a(c.b(source, R.id.tv_bad_num, "field 'mTvBadNum'"), R.id.tv_bad_num, "field 'mTvBadNum'", TextView.class);
        target.mTvCommentNum = c.a(c.b(source, R.id.tv_comment_num, "field 'mTvCommentNum'"), R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvGodCommentTitle = c.a(c.b(source, R.id.tv_god_comment_title, "field 'mTvGodCommentTitle'"), R.id.tv_god_comment_title, "field 'mTvGodCommentTitle'", TextView.class);
        target.mRlvGodComment = c.a(c.b(source, R.id.rlv_god_comment, "field 'mRlvGodComment'"), R.id.rlv_god_comment, "field 'mRlvGodComment'", RecyclerView.class);
        target.mTvCommentTitle = c.a(c.b(source, R.id.tv_comment_title, "field 'mTvCommentTitle'"), R.id.tv_comment_title, "field 'mTvCommentTitle'", TextView.class);
        target.mRlvComment = c.a(c.b(source, R.id.rlv_comment, "field 'mRlvComment'"), R.id.rlv_comment, "field 'mRlvComment'", RecyclerView.class);
        target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
        target.mLayoutComment = c.a(c.b(source, R.id.layout_comment, "field 'mLayoutComment'"), R.id.layout_comment, "field 'mLayoutComment'", RelativeLayout.class);
        target.mSrlRoot = c.a(c.b(source, R.id.srl_root, "field 'mSrlRoot'"), R.id.srl_root,
                "field 'mSrlRoot'", SmartRefreshLayout.class);
        target.mToolbar = c.a(c.b(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        // The same view variable serves both buttons; the Button results in prevButton and
        // nextButton stay local and are never stored on target, so only the listeners connect the
        // buttons to the activity.
        View view = c.b(source, R.id.btn_prev, "field 'mBtnPrev' and method 'onViewClicked'");
        Button prevButton = c.a(view, R.id.btn_prev, "field 'mBtnPrev'", Button.class);
        // Both listeners forward the clicked view unchanged, and onViewClicked tells the buttons
        // apart by getId.
        view.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = c.b(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        Button nextButton = c.a(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Empty body: the target's fields and the button listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
