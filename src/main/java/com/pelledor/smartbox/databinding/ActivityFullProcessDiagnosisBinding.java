/*
 * Holds typed, final references to the 24 views of the activity_full_process_diagnosis layout and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_full_process_diagnosis, and the result is cast to this type. The concrete
 * subclass finds each view and passes it to the constructor, which stores it in a field. Calling
 * code then reaches views through these fields instead of looking them up by id.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

/**
 * Abstract, so it can only be created through a subclass that knows how to find the views. Each
 * public field below is final and is assigned once, in the constructor, so a binding keeps
 * pointing at the same view objects for its whole life.
 */
public abstract class ActivityFullProcessDiagnosisBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangeAddress;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearchService;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutCategoryOverlay;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutFirstCategory;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutListContent;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  @NonNull
  public final RecyclerView rvAllCategory;

  @NonNull
  public final RecyclerView rvFirstCategory;

  @NonNull
  public final RecyclerView rvSecondCategory;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvEmptyChangeAddress;

  @NonNull
  public final TextView tvLocationIcon;

  @NonNull
  public final TextView tvToggleAll;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewOverlayDim;

  /**
   * Views are matched to fields by position. Many arguments share a type, such as the six
   * TextViews or four RecyclerViews, so swapping two of them still compiles but points a field at
   * the wrong view. _localFieldCount tells the base class how many observable fields it has to
   * track.
   */
  public ActivityFullProcessDiagnosisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnChangeAddress, TextView btnSearch,
      EditText etSearchService, ImageView ivBack, ConstraintLayout layoutAddress,
      LinearLayout layoutCategoryOverlay, FrameLayout layoutContent, LinearLayout layoutEmpty,
      LinearLayout layoutFirstCategory, LinearLayout layoutHeader, LinearLayout layoutListContent,
      LinearLayout layoutSearch, ConstraintLayout layoutTopBar, RecyclerView rvAllCategory,
      RecyclerView rvFirstCategory, RecyclerView rvSecondCategory, RecyclerView rvServices,
      TextView tvAddress, TextView tvAddressLabel, TextView tvEmptyChangeAddress,
      TextView tvLocationIcon, TextView tvToggleAll, View viewDivider, View viewOverlayDim) {
    // Hands the root view and binding component to ViewDataBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeAddress = btnChangeAddress;
    this.btnSearch = btnSearch;
    this.etSearchService = etSearchService;
    this.ivBack = ivBack;
    this.layoutAddress = layoutAddress;
    this.layoutCategoryOverlay = layoutCategoryOverlay;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutFirstCategory = layoutFirstCategory;
    this.layoutHeader = layoutHeader;
    this.layoutListContent = layoutListContent;
    this.layoutSearch = layoutSearch;
    this.layoutTopBar = layoutTopBar;
    this.rvAllCategory = rvAllCategory;
    this.rvFirstCategory = rvFirstCategory;
    this.rvSecondCategory = rvSecondCategory;
    this.rvServices = rvServices;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvEmptyChangeAddress = tvEmptyChangeAddress;
    this.tvLocationIcon = tvLocationIcon;
    this.tvToggleAll = tvToggleAll;
    this.viewDivider = viewDivider;
    this.viewOverlayDim = viewOverlayDim;
  }

  @NonNull
  public static ActivityFullProcessDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the overload that takes an Object component, with null. The layout is therefore
    // inflated with no parent, is not attached to anything, and uses no binding component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityFullProcessDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null binding component. When attachToRoot is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityFullProcessDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id resolves to a subclass of this type.
    return (ActivityFullProcessDiagnosisBinding) ViewDataBinding
      .inflateInternal(inflater, R.layout.activity_full_process_diagnosis, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFullProcessDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with root fixed to null and attachToRoot fixed to false.
    return (ActivityFullProcessDiagnosisBinding) ViewDataBinding
      .inflateInternal(inflater, R.layout.activity_full_process_diagnosis, null, false, component);
  }

  public static ActivityFullProcessDiagnosisBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_full_process_diagnosis.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityFullProcessDiagnosisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Unlike the inflate factories, bind carries no @NonNull annotation on its result.
    return (ActivityFullProcessDiagnosisBinding) ViewDataBinding
      .bind(component, view, R.layout.activity_full_process_diagnosis);
  }
}
