/*
 * Gives typed access to the views of the item_family_health_member layout: a member avatar, name
 * and phone text, a row of three device buttons, and a no-device text. An inflate overload
 * inflates the layout, while bind wraps a view already inflated from it. In both cases
 * ViewDataBinding creates the binding and passes the eight views to the constructor. The overloads
 * without a component argument touch DataBindingUtil's default component first, then forward with
 * a null component.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ItemFamilyHealthMemberBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnBloodPressureWatch;

  @NonNull
  public final AppCompatTextView btnElderlyWatch;

  @NonNull
  public final AppCompatTextView btnSmartRing;

  @NonNull
  public final AppCompatImageView ivMemberAvatar;

  @NonNull
  public final LinearLayout layoutDeviceButtons;

  @NonNull
  public final AppCompatTextView tvMemberName;

  @NonNull
  public final AppCompatTextView tvMemberPhone;

  @NonNull
  public final AppCompatTextView tvNoDevice;

  /**
   * Parameters are in alphabetical order by field name, not layout order. A caller must pass the
   * views in exactly this sequence.
   */
  public ItemFamilyHealthMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnBloodPressureWatch,
      AppCompatTextView btnElderlyWatch, AppCompatTextView btnSmartRing,
      AppCompatImageView ivMemberAvatar, LinearLayout layoutDeviceButtons,
      AppCompatTextView tvMemberName, AppCompatTextView tvMemberPhone,
      AppCompatTextView tvNoDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBloodPressureWatch = btnBloodPressureWatch;
    this.btnElderlyWatch = btnElderlyWatch;
    this.btnSmartRing = btnSmartRing;
    this.ivMemberAvatar = ivMemberAvatar;
    this.layoutDeviceButtons = layoutDeviceButtons;
    this.tvMemberName = tvMemberName;
    this.tvMemberPhone = tvMemberPhone;
    this.tvNoDevice = tvNoDevice;
  }

  /**
   * When attachToRoot is true, the inflated view joins root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemFamilyHealthMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Marked deprecated. The component argument is used for this binding in place of the default.
   */
  @NonNull
  @Deprecated
  public static ItemFamilyHealthMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFamilyHealthMemberBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_family_health_member, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent container, so the root view is returned detached.
   */
  @NonNull
  public static ItemFamilyHealthMemberBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Deprecated detached variant that also takes a component.
   */
  @NonNull
  @Deprecated
  public static ItemFamilyHealthMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemFamilyHealthMemberBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_family_health_member, null, false, component);
  }

  /**
   * The view passed in must have come from item_family_health_member.
   */
  public static ItemFamilyHealthMemberBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Also deprecated. It casts the result of the shared bind helper to this type.
   */
  @Deprecated
  public static ItemFamilyHealthMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFamilyHealthMemberBinding)bind(component, view, R.layout.item_family_health_member);
  }
}
