/*
 * Binds the views of HttpDetailActivity. The constructor looks up each id in source and assigns
 * the result, cast to the declared class, to the matching public field of target. The ids and
 * fields here must match the @BindView annotations in HttpDetailActivity. unbind does nothing, so
 * the fields keep their views afterwards.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calronix.achilles.weight.MyJzvdStd;
import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import e.b.c;

public class HttpDetailActivity_ViewBinding implements Unbinder {
    public HttpDetailActivity_ViewBinding(HttpDetailActivity target, View source) {
        // Each line passes the view found by c.b to c.a with the field's class. The same field
        // description is given to both calls.
        target.mRlvList = c.a(c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
        target.mJzVideo = c.a(c.b(source, R.id.jz_video, "field 'mJzVideo'"), R.id.jz_video, "field 'mJzVideo'", MyJzvdStd.class);
        target.mIvCover = c.a(c.b(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvTitle = c.a(c.b(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = c.a(c.b(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvDate = c.a(c.b(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mLayoutInfo = c.a(c.b(source, R.id.layout_info, "field 'mLayoutInfo'"), R.id.layout_info, "field 'mLayoutInfo'", RelativeLayout.class);
        target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
        target.mBannerContainer = c.a(c.b(source, R.id.banner_container, "field 'mBannerContainer'"), R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
