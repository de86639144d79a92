/*
 * Exposes the views of the activity_address_select layout as final, non-null fields: search box,
 * back button, current and nearby address sections, empty text and title. Static factories either
 * inflate that layout or attach to a view already inflated from it. The convenience factories look
 * up the default binding component, discard it, and delegate to the deprecated overloads with a
 * null component. Those overloads call ViewDataBinding.bind or inflateInternal with
 * R.layout.activity_address_select and cast the result to this type.
 * ActivityAddressSelectBindingImpl supplies the views through the constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityAddressSelectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchAddress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RecyclerView rvNearbyAddress;

  @NonNull
  public final TextView tvCurrentAddress;

  @NonNull
  public final TextView tvCurrentCity;

  @NonNull
  public final TextView tvCurrentLabel;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNearbyLabel;

  @NonNull
  public final TextView tvRelocate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is stored once here and never reassigned; _localFieldCount goes straight to
   * ViewDataBinding, and the Impl passes 0.
   */
  public ActivityAddressSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearchAddress, ImageView ivBack, LinearLayout layoutSearch,
      RecyclerView rvNearbyAddress, TextView tvCurrentAddress, TextView tvCurrentCity,
      TextView tvCurrentLabel, TextView tvEmpty, TextView tvNearbyLabel, TextView tvRelocate,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchAddress = etSearchAddress;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.rvNearbyAddress = rvNearbyAddress;
    this.tvCurrentAddress = tvCurrentAddress;
    this.tvCurrentCity = tvCurrentCity;
    this.tvCurrentLabel = tvCurrentLabel;
    this.tvEmpty = tvEmpty;
    this.tvNearbyLabel = tvNearbyLabel;
    this.tvRelocate = tvRelocate;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddressSelectBinding bind(@NonNull View view) {
    // The returned component is not used; bind(view, null) runs with a null component whatever
    // this call yields.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from activity_address_select.
    return (ActivityAddressSelectBinding) ViewDataBinding.bind(component, view, R.layout.activity_address_select);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return (ActivityAddressSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument Object overload, so the layout is inflated with no parent and
    // is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view's layout parameters from the XML are not resolved against
    // any container.
    return (ActivityAddressSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_select, null, false, component);
  }
}
