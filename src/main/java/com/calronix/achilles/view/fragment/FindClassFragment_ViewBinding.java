/*
 * Binds the RecyclerView at rlv_list and the StateView at state_view from the source view into
 * FindClassFragment's fields, each checked against its expected class.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.pelledor.smartbox.R;

import e.b.c;

public class FindClassFragment_ViewBinding implements Unbinder {
  public FindClassFragment_ViewBinding(FindClassFragment target, View source) {
    target.mRlvList = c.a(c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
    target.mStateView = c.a(c.b(source, R.id.state_view, "field 'mStateView'"), R.id.state_view, "field 'mStateView'", StateView.class);
  }

  @Override
  public void unbind() {
  }
}
