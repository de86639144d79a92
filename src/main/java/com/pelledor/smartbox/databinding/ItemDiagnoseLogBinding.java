/*
 * Gives typed access to the three text views of the item_diagnose_log layout. A caller gets an
 * instance by inflating the layout with an inflate overload, or by calling bind on a view already
 * built from that layout. Either way, ViewDataBinding creates the instance and fills the three
 * final fields through the constructor. The overloads without a component touch DataBindingUtil's
 * default component, then forward with null.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ItemDiagnoseLogBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView tvPrescription;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvSummary;

  /**
   * Each text view is set here once and never reassigned.
   */
  public ItemDiagnoseLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPrescription, TextView tvReview, TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrescription = tvPrescription;
    this.tvReview = tvReview;
    this.tvSummary = tvSummary;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller must add the
   * returned view itself.
   */
  @NonNull
  public static ItemDiagnoseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemDiagnoseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDiagnoseLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_diagnose_log, root,
        attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container.
   */
  @NonNull
  public static ItemDiagnoseLogBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Marked deprecated. It inflates detached, with the given component used for this binding.
   */
  @NonNull
  @Deprecated
  public static ItemDiagnoseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemDiagnoseLogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_diagnose_log, null,
        false, component);
  }

  /**
   * The view must be the root of an item_diagnose_log inflation.
   */
  public static ItemDiagnoseLogBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemDiagnoseLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDiagnoseLogBinding)bind(component, view, R.layout.item_diagnose_log);
  }
}
