/*
 * Shows a swipeable pager of images for a picture item passed in the launching intent under
 * "picItem". initData reads the item, shows its title and asks the presenter to load it. The
 * presenter answers through showPicItem, which builds the pager adapter over the item's image URLs
 * and keeps a "position/total" counter in step with the visible page.
 */
package com.calronix.achilles.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelledor.smartbox.R;

import d.h.b.f_2;

import g.a.a.a.PicPagerAdapter;
import g.a.a.b.BaseActivity;
import g.a.a.b.BasePresenter;
import g.a.a.d.IPicDetailPresenter;
import g.a.a.d.PicDetailView;
import g.a.a.e.z.PicItem;
import g.a.a.f.PicDetailPresenter;

public class PicDetailActivity extends BaseActivity implements PicDetailView {
    @BindView(R.id.tv_index) public TextView mTvIndex;
    @BindView(R.id.tv_title) public TextView mTvTitle;
    @BindView(R.id.view_page) public ViewPager mViewPage;
    public PicItem mPicItem;
    public PicPagerAdapter mAdapter;

    @Override
    public BasePresenter createPresenter() {
        return new PicDetailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.a(PicDetailActivity.this, getWindow().getDecorView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    public String getTitleText() {
        return "图片详情页";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        f_2.d1(this);
        // The extra must be present. Without it, mPicItem is null and the next line throws.
        mPicItem = (PicItem) getIntent().getSerializableExtra("picItem");
        mTvTitle.setText(mPicItem.title);
        ((IPicDetailPresenter) mPresenter).loadPicItem(mPicItem);
        // The ViewPager keeps up to three pages on each side of the current one, so swiping back
        // and forth nearby does not rebuild them.
        mViewPage.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter = null;
    }

    @Override
    public void showPicItem(final PicItem picItem) {
        mAdapter = new PicPagerAdapter(this, picItem.itemUrls);
        mViewPage.setAdapter(mAdapter);
        mViewPage.addOnPageChangeListener(new ViewPager.j_2() {
            @Override
            public void a(int i, float v, int i1) { }
            @Override
            public void b(int i) { }
            @Override
            public void c(final int pos) {
                // Pager positions start at 0, so position 0 of a five-image item shows "1/5".
                mTvIndex.setText((pos + 1) + "/" + picItem.itemUrls.size());
            }
        });
        // Sets the counter for the first page, since the listener only updates it on later page
        // changes.
        mTvIndex.setText(new StringBuilder("1/").append(picItem.itemUrls.size()).toString());
    }
}
