/*
 * Holds typed references to the three views of the activity_diagnose layout (a back image, a
 * RecyclerView and an empty-state text) and offers static factories that produce the binding. The
 * public inflate and bind overloads first touch the default binding component, then forward to the
 * deprecated overloads with a null component. Those overloads hand R.layout.activity_diagnose to
 * ViewDataBinding to inflate or bind the view tree. A concrete subclass supplies the views through
 * the constructor, so the final fields are fixed once the object exists.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;

public abstract class ActivityDiagnoseBinding extends ViewDataBinding {
    public final AppCompatImageView ivBack;

    public final RecyclerView rvDiagnose;

    public final TextView tvEmpty;

    /**
     * Hands the binding component, root and local observable-field count to ViewDataBinding before
     * storing the views. The subclass resolves each view from the layout and passes it here in
     * parameter order, not in the order of its layout slots.
     */
    public ActivityDiagnoseBinding(Object _bindingComponent,
            View _root, int _localFieldCount, AppCompatImageView ivBack,
            RecyclerView rvDiagnose, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rvDiagnose = rvDiagnose;
        this.tvEmpty = tvEmpty;
    }

    public static ActivityDiagnoseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityDiagnoseBinding inflate(LayoutInflater inflater) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityDiagnoseBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_diagnose, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityDiagnoseBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_diagnose, null, false, component);
    }

    public static ActivityDiagnoseBinding bind(View view) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityDiagnoseBinding bind(View view,
            Object component) {
        return (ActivityDiagnoseBinding) ViewDataBinding.bind(component, view, R.layout.activity_diagnose);
    }
}
