/*
 * Shows one joke and its comments for the id in the jokeId extra. reload asks the presenter for
 * the joke; onJokeLoaded fills the header and then requests the current comment page, which
 * onCommentsLoaded merges into the list behind commentAdapter. The prev and next buttons move
 * jokeId by one and reload, setting a flag so onJokeFailed can move the id back.
 */
package com.calronix.achilles.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import app.achilles.core.adapter.CommentAdapter;
import app.achilles.core.analytics.AdEventLogger;
import app.achilles.core.base.BaseActivity;
import app.achilles.core.base.BasePresenter;
import app.achilles.core.contract.JokeDetailPresenter;
import app.achilles.core.contract.JokeDetailView;
import app.achilles.core.model.bean.Joke;
import app.achilles.core.presenter.JokeDetailPresenterImpl;
import app.achilles.core.view.callback.JokeRefreshListener;
import app.achilles.core.view.callback.JokeRetryListener;
import g.c.a.a.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JokeDetailActivity extends BaseActivity implements JokeDetailView {
    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    public TextView mTvNickname;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.iv_pic)
    public ImageView mIvPic;
    @BindView(R.id.tv_good_num)
    public TextView mTvGoodNum;
    @BindView(R.id.tv_bad_num)
    public TextView mTvBadNum;
    @BindView(R.id.tv_comment_num)
    public TextView mTvCommentNum;
    @BindView(R.id.tv_god_comment_title)
    public TextView mTvGodCommentTitle;
    @BindView(R.id.rlv_god_comment)
    public RecyclerView mRlvGodComment;
    @BindView(R.id.tv_comment_title)
    public TextView mTvCommentTitle;
    @BindView(R.id.rlv_comment)
    public RecyclerView mRlvComment;
    @BindView(R.id.state_view)
    public StateView mStateView;
    @BindView(R.id.layout_comment)
    public RelativeLayout mLayoutComment;
    @BindView(R.id.srl_root)
    public SmartRefreshLayout mSrlRoot;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Layout params of mIvPic, captured once in initView before the first reload; onJokeLoaded
     * writes a starting width and height into this same object on every load with a picture.
     */
    public ViewGroup.LayoutParams picLayoutParams;
    /**
     * Comment page, starting at 1; reload resets it, and onCommentsFailed steps it back by one
     * when a page after the first fails.
     */
    public int page = 1;
    public String jokeId;
    public CommentAdapter commentAdapter;
    /**
     * One list instance lives for the whole activity: each reload wraps it in a new
     * CommentAdapter, page 1 clears it and later pages append to it.
     */
    public List<Joke.Comment> comments = new ArrayList<>();
    /**
     * Set only by onViewClicked and cleared by both joke callbacks; onViewClicked always sets one
     * of the pair and clears the other, so at most one is true at a time.
     */
    public boolean nextClicked;
    public boolean prevClicked;

    @Override
    public BasePresenter createPresenter() {
        return new JokeDetailPresenterImpl();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        jokeId = getIntent().getStringExtra("jokeId");
        setSupportActionBar(mToolbar);
        getSupportActionBar().q(false);
        picLayoutParams = mIvPic.getLayoutParams();
        reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_joke_detail;
    }

    @Override
    public String getPageName() {
        return "笑话详情页";
    }

    /**
     * Starts a fresh load of jokeId from page 1, re-registers the refresh and retry listeners and
     * swaps in a new adapter over the shared comments list; called from initView and from both
     * buttons.
     */
    public final void reload() {
        page = 1;
        JokeDetailPresenter presenter = (JokeDetailPresenter) mPresenter;
        presenter.loadJoke(jokeId);
        mSrlRoot.F(new JokeRefreshListener(this));
        mStateView.e();
        mStateView.setOnRetryClickListener(new JokeRetryListener(this));
        commentAdapter = new CommentAdapter(false, comments);
        mRlvComment.setAdapter(commentAdapter);
    }

    /**
     * Both flags are cleared because the switch worked and nothing needs undoing; comments for the
     * current page are requested only here, once the joke has arrived.
     */
    @Override
    public void onJokeLoaded(Joke joke) {
        nextClicked = false;
        prevClicked = false;
        ((JokeDetailPresenter) mPresenter).loadComments(jokeId, page);
        Glide.with(this).load(joke.avatarUrl)
                .apply(new RequestOptions().transform(new CircleCrop()))
                .into(mIvAvatar);
        mTvNickname.setText(joke.nickname);
        mTvDate.setText(joke.date);
        mTvContent.setText(joke.content);
        mTvGoodNum.setText(joke.goodNum);
        mTvBadNum.setText(joke.badNum);
        mTvCommentNum.setText(joke.commentCount);
        mIvPic.setVisibility(joke.hasPic ? View.VISIBLE : View.GONE);
        if (joke.hasPic) {
            if (joke.useMiddleImage) {
                // Rewrites the URL in place on the joke object, e.g. a path containing /small/ or
                // /normal/ becomes the same path with /middle/.
                joke.picUrl = joke.picUrl.replace("/normal/", "/middle/").replace("/small/", "/middle/");
            }
            // This starting size and the MATRIX scaling stay until onResourceReady replaces them
            // with values taken from the loaded image.
            picLayoutParams.width = d.h.b.f_2.Z(300.0F);
            picLayoutParams.height = d.h.b.f_2.Z(100.0F);
            mIvPic.setLayoutParams(picLayoutParams);
            mIvPic.setScaleType(ImageView.ScaleType.MATRIX);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.progress_drawable);
            Glide.with(this)
                    .load(joke.picUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        // Resizes mIvPic from the drawable's intrinsic size, never narrower than
                        // the view's minimum width, keeping the aspect ratio with integer
                        // division. With minimum width 200, a 150x300 image switches to FIT_XY and
                        // gets 200x400; a 600x300 image keeps MATRIX and gets 600x300. Returning
                        // false lets Glide still set the drawable.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            ViewGroup.LayoutParams para = mIvPic.getLayoutParams();
                            int realSourceWidth = resource.getIntrinsicWidth();
                            if (realSourceWidth < mIvPic.getMinimumWidth()) {
                                mIvPic.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            para.width = Math.max(realSourceWidth, mIvPic.getMinimumWidth());
                            para.height = para.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            mIvPic.setLayoutParams(para);
                            return false;
                        }
                    })
                    .apply(requestOptions)
                    .into(mIvPic);
        }
        // The god-comment title and list are shown only when godComments is non-null and
        // non-empty.
        mTvGodCommentTitle.setVisibility(joke.godComments != null && !joke.godComments.isEmpty() ? View.VISIBLE : View.GONE);
        mRlvGodComment.setVisibility(joke.godComments != null && !joke.godComments.isEmpty() ? View.VISIBLE : View.GONE);
        // commentCount drives three settings: for "12" the title shows the count, is left-aligned
        // and the comment layout is visible; for "0" or null the title shows the no-comment text,
        // is centered and the layout is hidden.
        mTvCommentTitle.setText(joke.commentCount != null && Integer.parseInt(joke.commentCount) > 0
                ? ("最新评论" + joke.commentCount + "条") : "暂无评论");
        mTvCommentTitle.setGravity(joke.commentCount != null && Integer.parseInt(joke.commentCount) > 0
                ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL);
        mLayoutComment.setVisibility(joke.commentCount != null && Integer.parseInt(joke.commentCount) > 0
                ? View.VISIBLE : View.GONE);
        // This local shadows the commentAdapter field; god comments get their own adapter built
        // with true, while the paged list uses the field built with false in reload.
        CommentAdapter commentAdapter = new CommentAdapter(true, joke.godComments);
        mRlvGodComment.setAdapter(commentAdapter);
    }

    /**
     * An empty first page hides the comment layout; an empty later page passes true to E. A
     * non-empty first page replaces the list, a later one appends after l(true), and E gets true
     * when the page held fewer than 10 comments, e.g. 7.
     */
    @Override
    public void onCommentsLoaded(List<Joke.Comment> comments) {
        mStateView.setVisibility(View.GONE);
        if (comments.size() == 0) {
            if (page == 1) {
                mLayoutComment.setVisibility(View.GONE);
                mSrlRoot.P = true;
                mSrlRoot.y = false;
            } else {
                mSrlRoot.E(true);
            }
        } else {
            if (page == 1) {
                this.comments.clear();
            } else {
                mSrlRoot.l(true);
            }
            mSrlRoot.E(comments.size() < 10);
            this.comments.addAll(comments);
            commentAdapter.a_4.b();
        }
    }

    /**
     * A failed first page goes to the state view; a failed later page steps page back, e.g. from 3
     * to 2, and passes false to l.
     */
    @Override
    public void onCommentsFailed() {
        if (page == 1) {
            mStateView.f();
        } else {
            page--;
            mSrlRoot.l(false);
        }
    }

    /**
     * The undo mirrors onViewClicked: next from id 100 set 99, so adding 1 restores 100; prev from
     * 100 set 101, so subtracting 1 restores 100. With neither flag set the initial load failed,
     * and the state view gets f() instead.
     */
    @Override
    public void onJokeFailed(Throwable throwable) {
        //切换到上一条/下一条失败时恢复原来的id
        if (nextClicked) {
            mStateView.setVisibility(View.GONE);
            f_2.c("那条内容被小编吃了!");
            int tempJokeId = Integer.parseInt(jokeId);
            jokeId = String.valueOf(tempJokeId + 1);
        } else if (prevClicked) {
            f_2.c("那条内容被小编吃了!");
            mStateView.setVisibility(View.GONE);
            int tempJokeId = Integer.parseInt(jokeId);
            jokeId = String.valueOf(tempJokeId - 1);
        } else {
            f_2.c("这条内容被小编吃了!");
            mStateView.f();
        }
        nextClicked = false;
        prevClicked = false;
    }

    /**
     * Prev adds one to the numeric id and next subtracts one, each followed by reload; a click
     * event is then logged with the button label and a page name, the label staying empty for any
     * other id.
     */
    @OnClick({R.id.btn_prev, R.id.btn_next})
    public void onViewClicked(View v) {
        String buttonName = "";
        switch (v.getId()) {
            case R.id.btn_prev:
                int tempJokeIdPrev = Integer.parseInt(jokeId);
                jokeId = String.valueOf(tempJokeIdPrev + 1);
                reload();
                prevClicked = true;
                nextClicked = false;
                buttonName = "上一条";
                break;
            case R.id.btn_next:
                prevClicked = false;
                nextClicked = true;
                int tempJokeIdNext = Integer.parseInt(jokeId);
                jokeId = String.valueOf(tempJokeIdNext - 1);
                reload();
                buttonName = "下一条";
                break;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("ButtonName", buttonName);
        map.put("PageName", "开心一刻详情页");
        AdEventLogger.logEvent("Event_Button_Click", map);
    }

    @Override
    public boolean onSupportNavigateUp() {
        JokeDetailActivity.this.finish();
        return super.onSupportNavigateUp();
    }
}
