/*
 * Holds six views of the city picker as public final fields, assigned once in a public
 * constructor. Every factory here passes null as the binding component. The inflate overloads
 * reach ViewDataBinding.inflateInternal for R.layout.activity_city_select, and bind reaches
 * ViewDataBinding.bind for an already inflated view.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

/**
 * Typed handle to the views of R.layout.activity_city_select (written from its activity's uses; no generated
 * class was in the tree).
 */
public abstract class ActivityCitySelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchCity;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout layoutCurrentCity;

  @NonNull
  public final android.widget.LinearLayout layoutProvinceList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHotCity;

  @NonNull
  public final android.widget.TextView tvCurrentCity;

  /**
   * Parameter order must match the casts in ActivityCitySelectBindingImpl, etSearchCity first and
   * tvCurrentCity last.
   */
  public ActivityCitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchCity, android.widget.ImageView ivBack, android.widget.LinearLayout layoutCurrentCity, android.widget.LinearLayout layoutProvinceList, androidx.recyclerview.widget.RecyclerView rvHotCity, android.widget.TextView tvCurrentCity) {
    // _localFieldCount is forwarded; ActivityCitySelectBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchCity = etSearchCity;
    this.ivBack = ivBack;
    this.layoutCurrentCity = layoutCurrentCity;
    this.layoutProvinceList = layoutProvinceList;
    this.rvHotCity = rvHotCity;
    this.tvCurrentCity = tvCurrentCity;
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root, if any, only for layout params.
    return (ActivityCitySelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_city_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no component.
    return inflate(inflater, null, false, null);
  }

  public static ActivityCitySelectBinding bind(@NonNull View view) {
    // The cast is valid only when view roots an activity_city_select tree.
    return (ActivityCitySelectBinding) ViewDataBinding.bind(null, view, R.layout.activity_city_select);
  }
}
