/*
 * Gives typed access to the views of the item_address_member layout: an avatar image, a video
 * image, a permission row and four text views. A caller gets an instance in one of two ways: an
 * inflate overload inflates the layout, or bind wraps a view already inflated from it. In both
 * cases ViewDataBinding creates the binding and passes the found views to the constructor. The
 * overloads without a component argument first touch DataBindingUtil's default component, then
 * forward with a null component.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ItemAddressMemberBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvHealthStatus;

  @NonNull
  public final TextView tvMonitorStatus;

  @NonNull
  public final TextView tvName;

  /**
   * Each view is stored once in a final field. The caller must pass the views found in the layout,
   * in this parameter order.
   */
  public ItemAddressMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, AppCompatImageView ivVideo, LinearLayout llPermission,
      TextView tvAdmin, TextView tvHealthStatus, TextView tvMonitorStatus, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivVideo = ivVideo;
    this.llPermission = llPermission;
    this.tvAdmin = tvAdmin;
    this.tvHealthStatus = tvHealthStatus;
    this.tvMonitorStatus = tvMonitorStatus;
    this.tvName = tvName;
  }

  /**
   * Inflates item_address_member under root. With attachToRoot true the new view is added to root;
   * otherwise root only supplies layout parameters, and the caller must add the view itself.
   */
  @NonNull
  public static ItemAddressMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemAddressMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast only holds if the binding created for this layout id is of this type.
    return (ItemAddressMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_address_member, root,
        attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemAddressMemberBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemAddressMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemAddressMemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_address_member, null,
        false, component);
  }

  /**
   * Wraps a view that was already inflated from item_address_member.
   */
  public static ItemAddressMemberBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Marked deprecated. The given component replaces the default one for this binding.
   */
  @Deprecated
  public static ItemAddressMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddressMemberBinding)bind(component, view, R.layout.item_address_member);
  }
}
