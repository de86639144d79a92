/*
 * Exposes the QR capture screen's back icon, title text and ZXingView scanner as final fields,
 * filled once by a subclass constructor, plus static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_capture, and the shorter ones fill in
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that already holds that layout.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelledor.smartbox.R;

/**
 * Binding of activity_capture: the scanner view and the title bar (the flash button and bind text are looked up by id) (no variables).
 */
public abstract class ActivityCaptureBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ZXingView zxingView;

    protected ActivityCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivBack,
            AppCompatTextView tvTitle,
            ZXingView zxingView) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.zxingView = zxingView;
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short form for callers that have no custom component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params and may be null.
        return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller gets a detached tree to place itself.
        return ViewDataBinding.<ActivityCaptureBinding>inflateInternal(inflater, R.layout.activity_capture, null, false, component);
    }

    public static ActivityCaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCaptureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of an activity_capture tree.
        return (ActivityCaptureBinding) bind(component, view, R.layout.activity_capture);
    }
}
