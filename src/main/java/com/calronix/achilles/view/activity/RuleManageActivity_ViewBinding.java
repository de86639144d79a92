/*
 * Binds RuleManageActivity's rule list RecyclerView by id with a type check. unbind clears
 * nothing.
 */
package com.calronix.achilles.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.c;

public class RuleManageActivity_ViewBinding implements Unbinder {
  public RuleManageActivity_ViewBinding(RuleManageActivity target, View source) {
    target.mRlvList = c.a(
        c.b(source, R.id.rlv_list, "field 'mRlvList'"), R.id.rlv_list, "field 'mRlvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
