/*
 * Binds the activity_health_record layout, which holds an ImageView, a RecyclerView named
 * rvRecords and two TextViews. It provides factories that inflate that layout or attach to an
 * existing view. Each path ends in a ViewDataBinding call with R.layout.activity_health_record and
 * casts the resulting subclass to this type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityHealthRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views arrive in field order, already cast by the subclass, and each is stored once in
   * a final field.
   */
  public ActivityHealthRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RecyclerView rvRecords, TextView tvEmpty, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvRecords = rvRecords;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no binding component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only shapes
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ActivityHealthRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_health_record, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHealthRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHealthRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_health_record, null, false, component);
  }

  public static ActivityHealthRecordBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHealthRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from activity_health_record. It carries no @NonNull
    // annotation, unlike the inflate factories.
    return (ActivityHealthRecordBinding) ViewDataBinding.bind(component, view, R.layout.activity_health_record);
  }
}
