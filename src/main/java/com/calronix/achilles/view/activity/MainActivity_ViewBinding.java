/*
 * Fills MainActivity's bound fields from the given root view and its resources. The bottom
 * TabLayout is looked up by id and type-checked, and the tab title and icon typed arrays are
 * obtained. unbind is empty, so nothing is cleared or recycled here.
 */
package com.calronix.achilles.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.pelledor.smartbox.R;

import e.b.c;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mBottomTab = c.a(
        c.b(source, R.id.bottom_tab, "field 'mBottomTab'"), R.id.bottom_tab, "field 'mBottomTab'", TabLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bottomTabTitles = res.obtainTypedArray(R.array.main_bottom_tab_text);
    target.bottomTabIcons = res.obtainTypedArray(R.array.main_bottom_tab_icon);
  }

  @Override
  public void unbind() {
  }
}
