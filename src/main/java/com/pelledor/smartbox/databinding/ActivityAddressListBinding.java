/*
 * Holds typed references to ten views of the activity_address_list layout: a back icon, a device
 * icon, a video image and its container, a RecyclerView of addresses, a SwipeRefreshLayout and
 * four text views. Static factories inflate the layout or bind an existing view. The
 * component-free overloads pass null to the deprecated forms, which give the layout id to
 * ViewDataBinding. Every field is final and is set once in the constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelledor.smartbox.R;

public abstract class ActivityAddressListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatImageView ivDeviceVideo;

  @NonNull
  public final ConstraintLayout layoutDeviceVideo;

  /**
   * A RecyclerView shows no rows until a layout manager and an adapter are set, and nothing here
   * supplies them.
   */
  @NonNull
  public final RecyclerView rvAddressList;

  /**
   * The refresh indicator of a SwipeRefreshLayout keeps showing until setRefreshing(false) is
   * called, so the caller must end each refresh itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvFamilyMemberTitle;

  @NonNull
  public final TextView tvMemberEmpty;

  /**
   * The ten views arrive in alphabetical field order, and each parameter is stored unchanged in
   * the field of the same name.
   */
  public ActivityAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivDeviceIcon, AppCompatImageView ivDeviceVideo,
      ConstraintLayout layoutDeviceVideo, RecyclerView rvAddressList,
      SwipeRefreshLayout swipeRefresh, TextView tvDeviceName, TextView tvDeviceTitle,
      TextView tvFamilyMemberTitle, TextView tvMemberEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceVideo = ivDeviceVideo;
    this.layoutDeviceVideo = layoutDeviceVideo;
    this.rvAddressList = rvAddressList;
    this.swipeRefresh = swipeRefresh;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvFamilyMemberTitle = tvFamilyMemberTitle;
    this.tvMemberEmpty = tvMemberEmpty;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // The null component routes through the deprecated overload. attachToRoot decides whether the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // This resolves to the component overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list, null, false, component);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View view) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // The view should come from activity_address_list, because the layout id used below is fixed.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns a general ViewDataBinding, hence the cast to this type.
    return (ActivityAddressListBinding)bind(component, view, R.layout.activity_address_list);
  }
}
