/*
 * Abstract holder for the channel code entry screen that exposes five views as public final
 * fields, set once by a subclass through the protected constructor. Callers get an instance from
 * the static inflate overloads or from bind. The inflate overloads all end in
 * ViewDataBinding.inflateInternal for R.layout.activity_channel, with the shorter ones adding
 * DataBindingUtil.getDefaultComponent(). bind is for a view already inflated from that layout.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelledor.smartbox.R;

/**
 * Binding of activity_channel: back, help, the code input with its scan button, submit (no variables).
 */
public abstract class ActivityChannelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatTextView btnHelp;

    @NonNull
    public final AppCompatImageView btnScanQr;

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final AppCompatEditText etCodeInput;

    /**
     * Parameter order is a contract: the subclass's casts must list the views in exactly this
     * order, btnBack first and etCodeInput last.
     */
    protected ActivityChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnBack,
            AppCompatTextView btnHelp,
            AppCompatImageView btnScanQr,
            AppCompatButton btnSubmit,
            AppCompatEditText etCodeInput) {
        // _localFieldCount is forwarded as is; the subclass passes 0 because no observable fields
        // exist.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnHelp = btnHelp;
        this.btnScanQr = btnScanQr;
        this.btnSubmit = btnSubmit;
        this.etCodeInput = etCodeInput;
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false only uses root, if any, for layout
        // params.
        return ViewDataBinding.<ActivityChannelBinding>inflateInternal(inflater, R.layout.activity_channel, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivityChannelBinding>inflateInternal(inflater, R.layout.activity_channel, null, false, component);
    }

    public static ActivityChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view that roots an activity_channel tree.
        return (ActivityChannelBinding) bind(component, view, R.layout.activity_channel);
    }
}
