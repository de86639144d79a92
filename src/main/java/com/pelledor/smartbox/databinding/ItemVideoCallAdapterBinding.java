/*
 * Abstract binding for the item_video_call_adapter layout that exposes three child views: an image
 * view and two text views. Construction only stores those views after the super call. Every static
 * factory ends in inflateInternal or ViewDataBinding.bind with R.layout.item_video_call_adapter,
 * and each passes a null component when the caller gives none. Callers use the returned object to
 * reach ivVideoPhone, tvContext and tvTimeMin directly.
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

import com.pelledor.smartbox.R;

public abstract class ItemVideoCallAdapterBinding extends ViewDataBinding {

  /**
   * The three view fields are final and assigned only in the constructor, so the binding holds the
   * same view instances for its whole life.
   */
  @NonNull
  public final ImageView ivVideoPhone;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTimeMin;

  public ItemVideoCallAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVideoPhone, TextView tvContext, TextView tvTimeMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoPhone = ivVideoPhone;
    this.tvContext = tvContext;
    this.tvTimeMin = tvTimeMin;
  }

  @NonNull
  public static ItemVideoCallAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with a null component; attachment to root follows
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemVideoCallAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the deprecated (LayoutInflater, Object) overload, which inflates with no parent
    // and attachToRoot false, leaving the caller to attach the view.
    return inflate(inflater, null);
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ItemVideoCallAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type; the view must
    // be the root of an inflated item_video_call_adapter.
    return (ItemVideoCallAdapterBinding)bind(component, view, R.layout.item_video_call_adapter);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for ViewGroup/ViewStub or
   *             {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static ItemVideoCallAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVideoCallAdapterBinding)inflateInternal(inflater, R.layout.item_video_call_adapter, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} for ViewStub.
   */
  @Deprecated
  @NonNull
  public static ItemVideoCallAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVideoCallAdapterBinding)inflateInternal(inflater, R.layout.item_video_call_adapter, null, false, component);
  }

  @NonNull
  public static ItemVideoCallAdapterBinding bind(@NonNull View view) {
    // Delegates with a null component to the deprecated bind overload above.
    return bind(view, null);
  }
}
