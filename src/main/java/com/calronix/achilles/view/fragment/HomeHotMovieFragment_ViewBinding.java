/*
 * Binds only the RecyclerView at rlv_list into HomeHotMovieFragment, since that fragment has no
 * StateView field even though it shares the layout; unbind does nothing.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.c;

public class HomeHotMovieFragment_ViewBinding implements Unbinder {
  public HomeHotMovieFragment_ViewBinding(HomeHotMovieFragment target, View source) {
    target.mRlvList = c.a(c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
