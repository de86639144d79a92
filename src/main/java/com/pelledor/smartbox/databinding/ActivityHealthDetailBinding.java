/*
 * Gives typed access to the nine views of activity_health_detail: two ImageViews, one LinearLayout
 * named llCaseImages and six TextViews. Static factories inflate the layout or wrap an existing
 * root view, all ending in ViewDataBinding calls with R.layout.activity_health_detail. Each casts
 * the returned subclass to this type; that subclass fills the fields through the constructor.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ActivityHealthDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCasePlaceholder;

  @NonNull
  public final LinearLayout llCaseImages;

  @NonNull
  public final TextView tvChiefComplaint;

  @NonNull
  public final TextView tvConsultTime;

  @NonNull
  public final TextView tvHospitalStatus;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final TextView tvSymptomTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Position decides which field gets which view. ivBack and ivCasePlaceholder are both ImageViews
   * and the six TextViews share a type, so a swapped argument still compiles but binds the wrong
   * view.
   */
  public ActivityHealthDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCasePlaceholder, LinearLayout llCaseImages,
      TextView tvChiefComplaint, TextView tvConsultTime, TextView tvHospitalStatus,
      TextView tvPatientInfo, TextView tvSymptomTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCasePlaceholder = ivCasePlaceholder;
    this.llCaseImages = llCaseImages;
    this.tvChiefComplaint = tvChiefComplaint;
    this.tvConsultTime = tvConsultTime;
    this.tvHospitalStatus = tvHospitalStatus;
    this.tvPatientInfo = tvPatientInfo;
    this.tvSymptomTime = tvSymptomTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object-component overload with null, so the tree is inflated with no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged. When attachToRoot is false, root only
    // supplies layout parameters.
    return (ActivityHealthDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_health_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHealthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityHealthDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_health_detail, null, false, component);
  }

  /**
   * The view must come from activity_health_detail.
   */
  public static ActivityHealthDetailBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityHealthDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Not annotated @NonNull, unlike the inflate factories.
    return (ActivityHealthDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_health_detail);
  }
}
