/*
 * Holds typed references to the twelve id-bearing views of the activity_add_life_remind layout: a
 * remark text input, a back icon, four LinearLayout containers for date, time, type and repeat,
 * and six text views. Static factories either inflate the layout or bind an existing view. The
 * overloads without a component pass null to the deprecated forms, which give the layout id to
 * ViewDataBinding. The concrete subclass sets the final fields once.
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

import com.google.android.material.textfield.TextInputEditText;
import com.pelledor.smartbox.R;

public abstract class ActivityAddLifeRemindBinding extends ViewDataBinding {
  /**
   * etRemark is a Material TextInputEditText. No layout variable feeds it, so its text is read and
   * written through the view itself.
   */
  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutRepeat;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * The views arrive in alphabetical field order, not layout order. The implementation maps each
   * slot to the matching parameter, so etRemark comes from slot 12 and ivBack from slot 1.
   */
  public ActivityAddLifeRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etRemark, AppCompatImageView ivBack, LinearLayout layoutDate,
      LinearLayout layoutRepeat, LinearLayout layoutTime, LinearLayout layoutType, TextView tvDate,
      TextView tvRepeat, TextView tvSave, TextView tvTime, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemark = etRemark;
    this.ivBack = ivBack;
    this.layoutDate = layoutDate;
    this.layoutRepeat = layoutRepeat;
    this.layoutTime = layoutTime;
    this.layoutType = layoutType;
    this.tvDate = tvDate;
    this.tvRepeat = tvRepeat;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityAddLifeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // attachToRoot is passed through, so when it is true the inflated tree is added to root, as
    // with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddLifeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_life_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLifeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // This resolves to the component overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddLifeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_life_remind, null, false, component);
  }

  @NonNull
  public static ActivityAddLifeRemindBinding bind(@NonNull View view) {
    // Triggers DataBindingUtil's static initialization.
    DataBindingUtil.getDefaultComponent();
    // The view should be the root of a tree inflated from activity_add_life_remind, because the
    // layout id used below is fixed.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddLifeRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind returns a general ViewDataBinding, hence the cast.
    return (ActivityAddLifeRemindBinding)bind(component, view, R.layout.activity_add_life_remind);
  }
}
