/*
 * Fills and clears the four view fields of SearchActivity_bak. Each field is set from calls that
 * receive source, the field's resource id, a field description and the expected view class. The
 * progress bar's id is taken from com.umeng.umcrash.R.
 */
package com.calronix.achilles.view.activity;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelledor.smartbox.R;

import e.b.c;

public class SearchActivity_bak_ViewBinding implements Unbinder {
  private SearchActivity_bak target;

  public SearchActivity_bak_ViewBinding(SearchActivity_bak target, View source) {
    this.target = target;
    target.mRlvList = c.a(c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
    target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
    target.mSrlRoot = c.a(c.b(source, R.id.srl_root, "field 'mSrlRoot'"), R.id.srl_root, "field 'mSrlRoot'", SmartRefreshLayout.class);
    target.mProgressHorizontal = c.a(c.b(source, com.umeng.umcrash.R.id.progress_horizontal, "field 'mProgressHorizontal'"), com.umeng.umcrash.R.id.progress_horizontal, "field 'mProgressHorizontal'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchActivity_bak target = this.target;
    // Unlike SearchActivity_ViewBinding, a repeated call returns quietly instead of throwing, so
    // unbind may be called more than once.
    if (target == null) return;
    this.target = null;

    target.mRlvList = null;
    target.mStateView = null;
    target.mSrlRoot = null;
    target.mProgressHorizontal = null;
  }

}
