/*
 * Exposes the views of the view_medical_health layout, four image views and five text views, as
 * public final fields. It also offers static factories to inflate the layout or bind to a view
 * already inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal and each
 * bind overload in ViewDataBinding.bind, both keyed by R.layout.view_medical_health, with the
 * result cast to this type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ViewMedicalHealthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivConsultIcon;

  @NonNull
  public final AppCompatImageView ivKnowledgeIcon;

  @NonNull
  public final AppCompatImageView ivLectureIcon;

  @NonNull
  public final AppCompatImageView ivQAIcon;

  @NonNull
  public final AppCompatTextView tvConsult;

  @NonNull
  public final AppCompatTextView tvKnowledge;

  @NonNull
  public final AppCompatTextView tvLecture;

  @NonNull
  public final AppCompatTextView tvQA;

  @NonNull
  public final AppCompatTextView tvSectionTitle;

  /**
   * Parameters come in alphabetical field order, not layout order, so callers must match this
   * sequence. A mix-up among the same-typed icon or label arguments would compile yet bind the
   * wrong view.
   */
  public ViewMedicalHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivConsultIcon, AppCompatImageView ivKnowledgeIcon,
      AppCompatImageView ivLectureIcon, AppCompatImageView ivQAIcon, AppCompatTextView tvConsult,
      AppCompatTextView tvKnowledge, AppCompatTextView tvLecture, AppCompatTextView tvQA,
      AppCompatTextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConsultIcon = ivConsultIcon;
    this.ivKnowledgeIcon = ivKnowledgeIcon;
    this.ivLectureIcon = ivLectureIcon;
    this.ivQAIcon = ivQAIcon;
    this.tvConsult = tvConsult;
    this.tvKnowledge = tvKnowledge;
    this.tvLecture = tvLecture;
    this.tvQA = tvQA;
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  public static ViewMedicalHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Component may be null; the view is inflated into root and attached only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static ViewMedicalHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMedicalHealthBinding>inflateInternal(inflater, R.layout.view_medical_health, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMedicalHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ViewMedicalHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMedicalHealthBinding>inflateInternal(inflater, R.layout.view_medical_health, null, false, component);
  }

  /**
   * Forwards with a null component to the lookup keyed by the view_medical_health layout id.
   */
  public static ViewMedicalHealthBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewMedicalHealthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewMedicalHealthBinding)bind(component, view, R.layout.view_medical_health);
  }
}
