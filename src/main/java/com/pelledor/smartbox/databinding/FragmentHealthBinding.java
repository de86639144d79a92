/*
 * Gives typed access to the views of the fragment_health layout. The static inflate and bind entry
 * points pass the layout resource id to the ViewDataBinding helpers, which build the concrete
 * subclass; that subclass passes the views it looked up into the constructor, which stores each
 * one in a final field. The overloads without a component first touch DataBindingUtil's default
 * component. They then delegate with a null component, so each route ends in inflateInternal or
 * the inherited bind with R.layout.fragment_health. The class declares no bound variables, only
 * view references that stay fixed for the life of the binding.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledor.smartbox.R;
import com.pelledor.smartbox.widget.HealthyKnowledgeView;
import com.pelledor.smartbox.widget.MedicalHealthView;

public abstract class FragmentHealthBinding extends ViewDataBinding {

    public final AppCompatImageView ivCardBk;

    public final AppCompatImageView ivHealthAdd;

    public final AppCompatImageView ivHealthSPWZ;

    public final AppCompatImageView ivHealthTWWZ;

    public final AppCompatImageView ivHealthTop;

    public final ProgressBar progressSwitchFamily;

    public final RecyclerView rvHealth;

    public final AppCompatTextView tvHealAddDev;

    public final AppCompatTextView tvHealthName;

    public final HealthyKnowledgeView viewKnowledge;

    public final MedicalHealthView viewMedicalHealth;

    public FragmentHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivCardBk, AppCompatImageView ivHealthAdd,
            AppCompatImageView ivHealthSPWZ, AppCompatImageView ivHealthTWWZ,
            AppCompatImageView ivHealthTop, ProgressBar progressSwitchFamily,
            RecyclerView rvHealth, AppCompatTextView tvHealAddDev, AppCompatTextView tvHealthName,
            HealthyKnowledgeView viewKnowledge, MedicalHealthView viewMedicalHealth) {
        // The base constructor receives the root and the local field count before any view field
        // is assigned. FragmentHealthBindingImpl passes 0 here because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCardBk = ivCardBk;
        this.ivHealthAdd = ivHealthAdd;
        this.ivHealthSPWZ = ivHealthSPWZ;
        this.ivHealthTWWZ = ivHealthTWWZ;
        this.ivHealthTop = ivHealthTop;
        this.progressSwitchFamily = progressSwitchFamily;
        this.rvHealth = rvHealth;
        this.tvHealAddDev = tvHealAddDev;
        this.tvHealthName = tvHealthName;
        this.viewKnowledge = viewKnowledge;
        this.viewMedicalHealth = viewMedicalHealth;
    }

    /**
     * Passes the optional parent and the attach flag unchanged to the four-argument overload, with
     * a null component.
     */
    @NonNull
    public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Takes an explicit binding component. The typed call to inflateInternal returns this binding
     * type for the fixed layout id, so callers need no cast.
     */
    @Deprecated
    @NonNull
    public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root has no parent layout params until it is
     * added to a container. It routes through the two-argument overload with a null component.
     */
    @NonNull
    public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and attach false mean the inflated root is returned detached from any
        // container.
        return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, null, false, component);
    }

    /**
     * Binds to a view that is already inflated, which must come from the fragment_health layout,
     * instead of inflating a new one.
     */
    public static FragmentHealthBinding bind(@NonNull View view) {
        // reading the field initialises DataBindingUtil
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static FragmentHealthBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a general ViewDataBinding, so the cast narrows it. The layout
        // id tells the helper which binding class to build for this view.
        return (FragmentHealthBinding)bind(component, view, R.layout.fragment_health);
    }
}
