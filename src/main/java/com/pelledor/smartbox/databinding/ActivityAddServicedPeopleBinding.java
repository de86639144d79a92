/*
 * Holds typed references to six views of the activity_add_serviced_people layout: delete and save
 * text buttons, a form view, a back image, a top-bar container and a minor switch. Static inflate
 * and bind factories are provided as well. The overloads without a component pass null to the
 * deprecated forms, which give the layout id to ViewDataBinding, and the fields are set once
 * through the constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAddServicedPeopleBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  /**
   * form is typed as a plain View, so a caller needs a cast to reach any subclass-specific
   * members.
   */
  @NonNull
  public final View form;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  /**
   * switchMinor is a framework Switch, not a compat widget. No variable is bound to it, so its
   * checked state is read and set on the view directly.
   */
  @NonNull
  public final Switch switchMinor;

  /**
   * The arguments come in alphabetical field order. The implementation takes them from slots 6, 7,
   * 2, 4, 3 and 5 respectively.
   */
  public ActivityAddServicedPeopleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDelete, TextView btnSave, View form, ImageView ivBack,
      ConstraintLayout layoutTopBar, Switch switchMinor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.form = form;
    this.ivBack = ivBack;
    this.layoutTopBar = layoutTopBar;
    this.switchMinor = switchMinor;
  }

  @NonNull
  public static ActivityAddServicedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // The null component routes through the deprecated overload, which inflates
    // R.layout.activity_add_serviced_people into root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddServicedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_serviced_people, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddServicedPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // This resolves to the component overload, so nothing is attached and the caller places the
    // returned root view itself.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddServicedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_serviced_people, null, false, component);
  }

  @NonNull
  public static ActivityAddServicedPeopleBinding bind(@NonNull View view) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // The view is expected to be the root of this layout, because the layout id used for binding
    // is fixed.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddServicedPeopleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class's bind returns a general ViewDataBinding, which is cast to this type.
    return (ActivityAddServicedPeopleBinding)bind(component, view, R.layout.activity_add_serviced_people);
  }
}
