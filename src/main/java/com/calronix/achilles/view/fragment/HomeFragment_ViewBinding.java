/*
 * Binds the tab bar, pager, root layout and both banner containers into HomeFragment's fields,
 * each checked against its class. The layout_search view gets a click handler that builds an
 * Intent for SearchActivity from target.c() and passes it to target.q0. That layout is
 * type-checked as a LinearLayout but kept only in a local, since HomeFragment has no field for it;
 * unbind does nothing.
 */
package com.calronix.achilles.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.calronix.achilles.view.activity.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.pelledor.smartbox.R;

import e.b.b;
import e.b.c;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.mHomeTab = c.a(c.b(source, R.id.home_tab, "field 'mHomeTab'"), R.id.home_tab, "field 'mHomeTab'", TabLayout.class);
    target.mViewPage = c.a(c.b(source, R.id.view_page, "field 'mViewPage'"), R.id.view_page, "field 'mViewPage'", ViewPager.class);
    target.mLayoutRoot = c.a(c.b(source, R.id.layout_root, "field 'mLayoutRoot'"), R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
    View view;
    view = c.b(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    LinearLayout layoutSearch = c.a(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    // The handler is attached to the looked-up view itself and reaches the fragment only through
    // the captured target.
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.q0(new Intent(target.c(), SearchActivity.class));
      }
    });
    target.mBannerContainer = c.a(c.b(source, R.id.banner_container, "field 'mBannerContainer'"), R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.mBannerContainer1 = c.a(c.b(source, R.id.banner_container1, "field 'mBannerContainer1'"), R.id.banner_container1, "field 'mBannerContainer1'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
