/*
 * Holds the serviced-people list screen's add button, back icon, RecyclerView and empty-state text
 * as public final fields, set once by the public constructor. Its factories pass null as the
 * binding component. inflate ends in ViewDataBinding.inflateInternal for
 * R.layout.activity_serviced_people_list, and bind ends in ViewDataBinding.bind.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

/**
 * Typed handle to the views of R.layout.activity_serviced_people_list (written from its activity's uses; no generated
 * class was in the tree).
 */
public abstract class ActivityServicedPeopleListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAddServicedPerson;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvServicedPeople;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Parameter order must match the casts in ActivityServicedPeopleListBindingImpl,
   * btnAddServicedPerson first and tvEmpty last.
   */
  public ActivityServicedPeopleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnAddServicedPerson, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvServicedPeople, android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddServicedPerson = btnAddServicedPerson;
    this.ivBack = ivBack;
    this.rvServicedPeople = rvServicedPeople;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static ActivityServicedPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityServicedPeopleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root, if any, only for layout params.
    return (ActivityServicedPeopleListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_serviced_people_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServicedPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: no parent, no component.
    return inflate(inflater, null, false, null);
  }

  public static ActivityServicedPeopleListBinding bind(@NonNull View view) {
    // The cast is valid only when view roots an activity_serviced_people_list tree.
    return (ActivityServicedPeopleListBinding) ViewDataBinding.bind(null, view, R.layout.activity_serviced_people_list);
  }
}
