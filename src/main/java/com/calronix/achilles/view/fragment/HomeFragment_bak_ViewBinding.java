/*
 * Looks up et_search in the source view as a TextView for HomeFragment_bak and keeps it only in a
 * local; the constructor then throws, so no binding instance is returned.
 */
package com.calronix.achilles.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.pelledor.smartbox.R;

import e.b.c;

public class HomeFragment_bak_ViewBinding implements Unbinder {
  public HomeFragment_bak_ViewBinding(HomeFragment_bak target, View source) {
    TextView etSearch = c.a(c.b(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
