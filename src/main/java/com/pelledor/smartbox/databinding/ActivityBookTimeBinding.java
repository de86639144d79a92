/*
 * Holds typed references to the views of the activity_book_time layout. These are a header with
 * back button and title, a date-tab strip with a calendar button, a time-slot list, and confirm
 * and cancel buttons. A calendar overlay adds its own sheet, month label, month navigation and day
 * grid. Sixteen views arrive through the constructor and are kept in final fields. The static bind
 * and inflate factories target R.layout.activity_book_time. The overloads without a component
 * fetch the default component, drop it, and call the deprecated overloads with null, which hand
 * the work to ViewDataBinding and cast the result.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityBookTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNextMonth;

  @NonNull
  public final TextView btnPrevMonth;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final FrameLayout layoutCalendarOverlay;

  @NonNull
  public final LinearLayout layoutCalendarSheet;

  @NonNull
  public final LinearLayout layoutDateTabs;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView rvCalendarDays;

  @NonNull
  public final RecyclerView rvDateTabs;

  @NonNull
  public final RecyclerView rvTimeSlots;

  @NonNull
  public final TextView tvCalendarMonth;

  @NonNull
  public final TextView tvTitle;

  /**
   * The sixteen views arrive in alphabetical field order. Several share a type (six TextViews,
   * three RecyclerViews, three LinearLayouts), so a misordered argument still compiles but binds
   * the wrong view.
   */
  public ActivityBookTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, TextView btnNextMonth, TextView btnPrevMonth,
      ImageView ivBack, ImageView ivCalendar, LinearLayout layoutButtons,
      FrameLayout layoutCalendarOverlay, LinearLayout layoutCalendarSheet,
      LinearLayout layoutDateTabs, ConstraintLayout layoutHeader, RecyclerView rvCalendarDays,
      RecyclerView rvDateTabs, RecyclerView rvTimeSlots, TextView tvCalendarMonth, TextView tvTitle) {
    // The component and local field count pass straight to ViewDataBinding before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.layoutButtons = layoutButtons;
    this.layoutCalendarOverlay = layoutCalendarOverlay;
    this.layoutCalendarSheet = layoutCalendarSheet;
    this.layoutDateTabs = layoutDateTabs;
    this.layoutHeader = layoutHeader;
    this.rvCalendarDays = rvCalendarDays;
    this.rvDateTabs = rvDateTabs;
    this.rvTimeSlots = rvTimeSlots;
    this.tvCalendarMonth = tvCalendarMonth;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBookTimeBinding bind(@NonNull View view) {
    // Any component configured as default is looked up but not passed on; bind(view, null) is used
    // either way.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static ActivityBookTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lookup has no effect on the inflate call that follows.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityBookTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes view is the root of an activity_book_time tree; the cast narrows the general binding
    // that ViewDataBinding.bind returns.
    return (ActivityBookTimeBinding) ViewDataBinding.bind(component, view, R.layout.activity_book_time);
  }

  @Deprecated
  @NonNull
  public static ActivityBookTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used as the parent, and the inflated tree is added to it only when attachToRoot is
    // true.
    return (ActivityBookTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookTimeBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the Object overload with null, so the tree is inflated without a parent and is
    // not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityBookTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null root and attachToRoot false.
    return (ActivityBookTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_time, null, false, component);
  }
}
