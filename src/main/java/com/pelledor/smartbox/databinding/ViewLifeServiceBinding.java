/*
 * Exposes the two views of the view_life_service layout, a RecyclerView and a title text, as
 * public final fields. It also offers static factories that inflate that layout or bind to a view
 * already inflated from it. All inflate paths end in ViewDataBinding.inflateInternal and both bind
 * paths in ViewDataBinding.bind, each keyed by R.layout.view_life_service.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ViewLifeServiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvServiceList;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the list and title views after handing the component, root and observed-field count to
   * ViewDataBinding.
   */
  public ViewLifeServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvServiceList, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvServiceList = rvServiceList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewLifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ViewLifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLifeServiceBinding>inflateInternal(inflater, R.layout.view_life_service, root, attachToRoot, component);
  }

  /**
   * Resolves to the (inflater, component) overload, the only two-argument one, so the layout
   * inflates unattached, with no parent and a null component.
   */
  @NonNull
  public static ViewLifeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewLifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLifeServiceBinding>inflateInternal(inflater, R.layout.view_life_service, null, false, component);
  }

  public static ViewLifeServiceBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewLifeServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLifeServiceBinding)bind(component, view, R.layout.view_life_service);
  }
}
