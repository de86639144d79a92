/*
 * Fills and clears the seven view fields of SearchActivity. The constructor stores the activity,
 * then sets each field from calls that receive source, the field's resource id, a field
 * description and the expected view class. unbind nulls those fields and may run only once after
 * construction: a second call finds target null and throws IllegalStateException.
 */
package com.calronix.achilles.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import e.b.c;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;
    target.mRlvList = c.a(c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
    target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
    target.mSrlRoot = c.a(c.b(source, R.id.srl_root, "field 'mSrlRoot'"), R.id.srl_root, "field 'mSrlRoot'", SmartRefreshLayout.class);
    // Unlike the other fields, this id comes from com.umeng.umcrash.R rather than the app's own R
    // class, and that same constant is passed to both calls.
    target.mProgressHorizontal = c.a(c.b(source, com.umeng.umcrash.R.id.progress_horizontal, "field 'mProgressHorizontal'"), com.umeng.umcrash.R.id.progress_horizontal, "field 'mProgressHorizontal'", ContentLoadingProgressBar.class);
    target.mRlvSearchHistory = c.a(c.b(source, R.id.rlv_search_history, "field 'mRlvSearchHistory'"), R.id.rlv_search_history, "field 'mRlvSearchHistory'", RecyclerView.class);
    target.mLayoutSearchHistory = c.a(c.b(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'"), R.id.layout_search_history, "field 'mLayoutSearchHistory'", RelativeLayout.class);
    target.mRlvSearchHot = c.a(c.b(source, R.id.rlv_search_hot, "field 'mRlvSearchHot'"), R.id.rlv_search_hot, "field 'mRlvSearchHot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is cleared, so the lines below can still
    // reach the activity. Clearing this.target is what makes a repeated call throw.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvList = null;
    target.mStateView = null;
    target.mSrlRoot = null;
    target.mProgressHorizontal = null;
    target.mRlvSearchHistory = null;
    target.mLayoutSearchHistory = null;
    target.mRlvSearchHot = null;
  }

}
