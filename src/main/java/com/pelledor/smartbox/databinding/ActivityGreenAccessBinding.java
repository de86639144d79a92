/*
 * Exposes the five views of the activity_green_access layout as final fields and supplies
 * factories that inflate that layout or bind an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_green_access. The
 * returned object, a subclass that has already found the views, is cast to this type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.pelledor.smartbox.R;

public abstract class ActivityGreenAccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnEnterGreenAccess;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTopBg;

  /**
   * Arguments are matched to fields by position, and the subclass supplies them in this order,
   * each already cast to the field's type.
   */
  public ActivityGreenAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnEnterGreenAccess, ImageView ivBack, NestedScrollView scrollContent,
      TextView tvTitle, View viewTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterGreenAccess = btnEnterGreenAccess;
    this.ivBack = ivBack;
    this.scrollContent = scrollContent;
    this.tvTitle = tvTitle;
    this.viewTopBg = viewTopBg;
  }

  @NonNull
  public static ActivityGreenAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the Object-component overload with null, giving a view tree with no parent
    // that is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityGreenAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses no binding component. When attachToRoot is true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityGreenAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGreenAccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_green_access, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGreenAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGreenAccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_green_access, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_green_access.
   */
  public static ActivityGreenAccessBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityGreenAccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ActivityGreenAccessBinding) ViewDataBinding.bind(component, view, R.layout.activity_green_access);
  }
}
