/*
 * Gives typed access to the seven views of the fragment_life layout: four LifeServiceView
 * instances, two plain View fields and one text view. Each static inflate and bind overload
 * resolves to the ViewDataBinding helpers with R.layout.fragment_life. The overloads without a
 * component first touch DataBindingUtil's default component and then pass a null component. The
 * helpers construct the concrete subclass, which passes the views it found into this constructor
 * to be stored in final fields.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.widget.LifeServiceView;

public abstract class FragmentLifeBinding extends ViewDataBinding {

    public final AppCompatTextView tvHealthName;

    public final LifeServiceView viewETJY;

    public final LifeServiceView viewSHFW;

    public final LifeServiceView viewSYGJ;

    /**
     * Typed as plain View, so callers get only the View API and must cast to use anything more
     * specific.
     */
    public final View viewStuff;

    public final View viewTopBg;

    public final LifeServiceView viewYYST;

    public FragmentLifeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView tvHealthName, LifeServiceView viewETJY, LifeServiceView viewSHFW,
            LifeServiceView viewSYGJ, View viewStuff, View viewTopBg, LifeServiceView viewYYST) {
        // The base constructor runs first with the root and the local field count. The view fields
        // are then assigned once and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHealthName = tvHealthName;
        this.viewETJY = viewETJY;
        this.viewSHFW = viewSHFW;
        this.viewSYGJ = viewSYGJ;
        this.viewStuff = viewStuff;
        this.viewTopBg = viewTopBg;
        this.viewYYST = viewYYST;
    }

    /**
     * Passes the parent and the attach flag unchanged to the four-argument overload, with a null
     * component.
     */
    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The typed call to inflateInternal returns FragmentLifeBinding directly for the fixed
        // layout id.
        return ViewDataBinding.<FragmentLifeBinding>inflateInternal(inflater, R.layout.fragment_life, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root lacks parent layout params until it is added
     * somewhere.
     */
    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attach false mean the root comes back detached.
        return ViewDataBinding.<FragmentLifeBinding>inflateInternal(inflater, R.layout.fragment_life, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from fragment_life instead of inflating a new one.
     */
    public static FragmentLifeBinding bind(@NonNull View view) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentLifeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding that the inherited bind returns. The layout id
        // selects which binding class the helper builds.
        return (FragmentLifeBinding)bind(component, view, R.layout.fragment_life);
    }
}
