/*
 * Abstract binding for the item_setting_row layout that exposes its title text view as a final
 * field. Every static factory ends in one of two library helpers with R.layout.item_setting_row.
 * The inflate overloads reach inflateInternal, and the bind overloads reach ViewDataBinding.bind.
 * When the caller gives no component, a null component is passed. Callers read tvRowTitle from the
 * returned object instead of searching the view tree by id.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public abstract class ItemSettingRowBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from whatever view the subclass passes; the constructor
   * itself does no null check.
   */
  @NonNull
  public final AppCompatTextView tvRowTitle;

  public ItemSettingRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvRowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRowTitle = tvRowTitle;
  }

  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null component, so root and attachToRoot
    // decide the parent and attachment exactly as given.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With only two arguments this resolves to the deprecated (LayoutInflater, Object) overload,
    // which inflates with no parent and attachToRoot false, so the caller must add the returned
    // root view itself.
    return inflate(inflater, null);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ItemSettingRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the library maps item_setting_row to a subclass of this type; the
    // view must be the root of that inflated layout.
    return (ItemSettingRowBinding)bind(component, view, R.layout.item_setting_row);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for ViewGroup/ViewStub or
   *             {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSettingRowBinding)inflateInternal(inflater, R.layout.item_setting_row, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static ItemSettingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemSettingRowBinding)inflateInternal(inflater, R.layout.item_setting_row, null, false, component);
  }

  @NonNull
  public static ItemSettingRowBinding bind(@NonNull View view) {
    // Forwards with a null component to the deprecated overload above.
    return bind(view, null);
  }
}
