/*
 * Exposes typed references to the six views of the activity_elder_watch_bind layout: a back
 * button, a submit button, a code edit text, a FrameLayout, a toolbar ConstraintLayout and a
 * ZXingView scanner view. Callers obtain an instance only through the static inflate and bind
 * methods. The three public methods initialize the default binding component and pass a null
 * component to the deprecated overloads. Those overloads give R.layout.activity_elder_watch_bind
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which produce the concrete subclass
 * that fills the fields.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pelledor.smartbox.R;

public abstract class ActivityElderWatchBindBinding extends ViewDataBinding {
    public final ImageButton btnBack;

    public final AppCompatButton btnSubmit;

    public final AppCompatEditText etCodeInput;

    public final FrameLayout layoutScanner;

    public final ConstraintLayout layoutToolbar;

    public final ZXingView zxingView;

    /**
     * Parameters run in field-name order from btnBack to zxingView rather than layout order. For
     * example, the subclass passes its slot 2 first and its slot 1 fifth, so both sides must agree
     * on this order when a view is added.
     */
    public ActivityElderWatchBindBinding(Object _bindingComponent,
            View _root, int _localFieldCount,
            ImageButton btnBack, AppCompatButton btnSubmit,
            AppCompatEditText etCodeInput,
            FrameLayout layoutScanner,
            ConstraintLayout layoutToolbar, ZXingView zxingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.etCodeInput = etCodeInput;
        this.layoutScanner = layoutScanner;
        this.layoutToolbar = layoutToolbar;
        this.zxingView = zxingView;
    }

    public static ActivityElderWatchBindBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityElderWatchBindBinding inflate(LayoutInflater inflater) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityElderWatchBindBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates the layout and adds it to root only when attachToRoot is true.
        // root may be null, as the two-argument overload below shows.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_elder_watch_bind, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityElderWatchBindBinding inflate(LayoutInflater inflater,
            Object component) {
        // With a null parent and attachToRoot false, the caller gets a detached tree and must add
        // getRoot() to the screen itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_elder_watch_bind, null, false, component);
    }

    public static ActivityElderWatchBindBinding bind(View view) {
        // makes sure the shared data binder mapper is initialized
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityElderWatchBindBinding bind(View view,
            Object component) {
        return (ActivityElderWatchBindBinding) ViewDataBinding.bind(component, view, R.layout.activity_elder_watch_bind);
    }
}
