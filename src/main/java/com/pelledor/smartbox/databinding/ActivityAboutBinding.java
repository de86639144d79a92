/*
 * Holds typed references to the views of the activity_about layout and offers static factories
 * that either inflate that layout or bind a view already inflated from it. The factories without a
 * component argument pass null to the deprecated overloads, and those hand the fixed layout id to
 * ViewDataBinding. The final fields are filled once, through the constructor, by the concrete
 * subclass.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat layoutVersion;

  @NonNull
  public final ItemSettingRowBinding rowAgreement;

  @NonNull
  public final ItemSettingRowBinding rowAssess;

  @NonNull
  public final ItemSettingRowBinding rowPrivacy;

  @NonNull
  public final ItemSettingRowBinding rowUpdate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVersionValue;

  /**
   * Each field is assigned exactly once. _localFieldCount is forwarded to the base class, and the
   * implementation passes 4, one for each included row.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, LinearLayoutCompat layoutVersion, ItemSettingRowBinding rowAgreement,
      ItemSettingRowBinding rowAssess, ItemSettingRowBinding rowPrivacy, ItemSettingRowBinding rowUpdate,
      AppCompatTextView tvTitle, AppCompatTextView tvVersionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutVersion = layoutVersion;
    this.rowAgreement = rowAgreement;
    this.rowAssess = rowAssess;
    this.rowPrivacy = rowPrivacy;
    this.rowUpdate = rowUpdate;
    this.tvTitle = tvTitle;
    this.tvVersionValue = tvVersionValue;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // The null component selects the component-free path, so callers of this overload never supply
    // one.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // With a single extra argument this resolves to the component overload, which inflates with no
    // parent and attachToRoot false, so the caller must attach the returned root itself.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind works on any layout id and returns a general ViewDataBinding, hence
    // the cast to this type.
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
