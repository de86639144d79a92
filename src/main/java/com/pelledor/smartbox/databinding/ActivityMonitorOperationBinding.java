/*
 * Gives typed access to the twenty-three views of the activity_monitor_operation layout. These
 * include three AppCompatTextViews, an AppCompatImageView, four CustomButtons, six plain
 * TextViews, four LinearLayouts, a FrameLayout, a RelativeLayout, a SwitchCompat, a call surface
 * view and one untyped View. New view trees come from the inflate overloads using
 * R.layout.activity_monitor_operation, and existing ones from bind. Each public overload calls
 * DataBindingUtil.getDefaultComponent before handing a null component to its deprecated twin. That
 * twin is the only place that passes the layout id to ViewDataBinding. Field types decide which
 * methods callers reach without a cast, so a change to a view type in the layout must be reflected
 * both here and in the subclass casts.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.hyphenate.media.EMCallSurfaceView;
import com.pelledor.smartbox.R;
import com.pelledor.smartbox.montior.CustomButton;

public abstract class ActivityMonitorOperationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAudio;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnCapture;

  /**
   * The four CustomButton fields are typed to a class in the app's montior package. Renaming or
   * moving that class requires updating these fields, the imports and the subclass casts.
   */
  @NonNull
  public final CustomButton btnMoveLeftLandscape;

  @NonNull
  public final CustomButton btnMoveLeftPortrait;

  @NonNull
  public final CustomButton btnMoveRightLandscape;

  @NonNull
  public final CustomButton btnMoveRightPortrait;

  /**
   * Typed as a plain TextView, unlike the AppCompat views around it, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final AppCompatTextView btnToggleScreen;

  @NonNull
  public final FrameLayout flMontiorContent;

  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutTopBar;

  @NonNull
  public final LinearLayout monitorSwitchContainer;

  @NonNull
  public final LinearLayout portraitLayout;

  /**
   * Typed to the call library's surface view, so callers can reach that class's methods directly.
   */
  @NonNull
  public final EMCallSurfaceView svEmcall;

  @NonNull
  public final SwitchCompat switchMonitor;

  @NonNull
  public final TextView tvCloseHorizontal;

  @NonNull
  public final TextView tvOpenTip;

  @NonNull
  public final TextView tvSwitchLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view type may sit at this id without the cast in the subclass
   * failing.
   */
  @NonNull
  public final View viewStuff;

  /**
   * Takes the views in field declaration order, which is alphabetical by field name and unrelated
   * to their layout positions. A subclass must keep every argument in its slot. The four
   * CustomButtons and the six TextViews share types, so a misplaced one would compile and silently
   * land in the wrong field.
   */
  public ActivityMonitorOperationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnAudio, AppCompatImageView btnBack,
      AppCompatTextView btnCapture, CustomButton btnMoveLeftLandscape,
      CustomButton btnMoveLeftPortrait, CustomButton btnMoveRightLandscape,
      CustomButton btnMoveRightPortrait, TextView btnSettings, AppCompatTextView btnToggleScreen,
      FrameLayout flMontiorContent, LinearLayout horizontalLayout, LinearLayout layoutAction,
      RelativeLayout layoutTopBar, LinearLayout monitorSwitchContainer, LinearLayout portraitLayout,
      EMCallSurfaceView svEmcall, SwitchCompat switchMonitor, TextView tvCloseHorizontal,
      TextView tvOpenTip, TextView tvSwitchLabel, TextView tvTime, TextView tvTitle, View viewStuff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAudio = btnAudio;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnMoveLeftLandscape = btnMoveLeftLandscape;
    this.btnMoveLeftPortrait = btnMoveLeftPortrait;
    this.btnMoveRightLandscape = btnMoveRightLandscape;
    this.btnMoveRightPortrait = btnMoveRightPortrait;
    this.btnSettings = btnSettings;
    this.btnToggleScreen = btnToggleScreen;
    this.flMontiorContent = flMontiorContent;
    this.horizontalLayout = horizontalLayout;
    this.layoutAction = layoutAction;
    this.layoutTopBar = layoutTopBar;
    this.monitorSwitchContainer = monitorSwitchContainer;
    this.portraitLayout = portraitLayout;
    this.svEmcall = svEmcall;
    this.switchMonitor = switchMonitor;
    this.tvCloseHorizontal = tvCloseHorizontal;
    this.tvOpenTip = tvOpenTip;
    this.tvSwitchLabel = tvSwitchLabel;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewStuff = viewStuff;
  }

  @NonNull
  public static ActivityMonitorOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // Passing null sends this overload through the same inflateInternal call as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMonitorOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: true adds the tree to root, while false uses root
    // only for layout params.
    return ViewDataBinding.<ActivityMonitorOperationBinding>inflateInternal(inflater, R.layout.activity_monitor_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMonitorOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // touches the shared binder mapper so it is loaded before inflating
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent, so the new tree is not attached and gets no parent layout params.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityMonitorOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMonitorOperationBinding>inflateInternal(inflater, R.layout.activity_monitor_operation, null, false, component);
  }

  public static ActivityMonitorOperationBinding bind(@NonNull View view) {
    // touches the shared binder mapper so it is loaded before binding
    DataBindingUtil.getDefaultComponent();
    // Wraps a tree that is already inflated; the layout id passed below picks the binding type
    // that the result is cast to.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityMonitorOperationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityMonitorOperationBinding)bind(component, view, R.layout.activity_monitor_operation);
  }
}
