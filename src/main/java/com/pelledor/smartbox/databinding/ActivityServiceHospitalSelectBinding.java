/*
 * Exposes typed fields for the hospital-selection screen's views: a search box, a search trigger,
 * a result list, an empty-state text and header texts. It also provides static factories that
 * inflate or attach the layout. A generated subclass supplies each view to the constructor. The
 * factories pass this layout's resource id to the base class and cast the result back to this
 * type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Abstract, so the factories return the subclass built for this layout.
 */
public abstract class ActivityServiceHospitalSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSearchHospital;

  @NonNull
  public final EditText etSearchHospital;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutServiceHeader;

  @NonNull
  public final ConstraintLayout layoutTopBar;

  /**
   * A RecyclerView shows no items until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView rvHospital;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHospitalTitle;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Typed only as View, so anything beyond View-level calls needs a cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameters follow alphabetical field order. Several share TextView, so swapped arguments still
   * compile but bind the wrong views.
   */
  public ActivityServiceHospitalSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSearchHospital, EditText etSearchHospital, ImageView ivBack,
      LinearLayout layoutSearch, LinearLayout layoutServiceHeader, ConstraintLayout layoutTopBar,
      RecyclerView rvHospital, TextView tvEmpty, TextView tvHospitalTitle,
      TextView tvServiceContent, TextView tvServiceName, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchHospital = btnSearchHospital;
    this.etSearchHospital = etSearchHospital;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.layoutServiceHeader = layoutServiceHeader;
    this.layoutTopBar = layoutTopBar;
    this.rvHospital = rvHospital;
    this.tvEmpty = tvEmpty;
    this.tvHospitalTitle = tvHospitalTitle;
    this.tvServiceContent = tvServiceContent;
    this.tvServiceName = tvServiceName;
    this.viewDivider = viewDivider;
  }

  /**
   * Binds an already inflated view of this layout with no component.
   */
  @NonNull
  public static ActivityServiceHospitalSelectBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * With attachToRoot true, the view is added to root. With false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityServiceHospitalSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceHospitalSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds as long as the layout id resolves to a subclass of this type.
    return (ActivityServiceHospitalSelectBinding)bind(component, view, R.layout.activity_service_hospital_select);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceHospitalSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityServiceHospitalSelectBinding)inflateInternal(inflater, R.layout.activity_service_hospital_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view detached.
   */
  @NonNull
  public static ActivityServiceHospitalSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityServiceHospitalSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityServiceHospitalSelectBinding)inflateInternal(inflater, R.layout.activity_service_hospital_select, null, false, component);
  }
}
