/*
 * Holds typed references to the five views of the item_life_remind layout: an image and four text
 * views. Static factories either inflate that layout or attach to a view already built from it.
 * The short overloads touch DataBindingUtil and delegate with a null component to the deprecated
 * ones. Those pass R.layout.item_life_remind to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.pelledor.smartbox.R;

public abstract class ItemLifeRemindBinding extends ViewDataBinding {
    public final ImageView ivRemind;

    public final TextView tvData;

    public final TextView tvDelete;

    public final TextView tvDesc;

    public final TextView tvTime;

    /**
     * Only stores the views handed in by a subclass; obj, view and i go to the ViewDataBinding
     * constructor, i being the count of observed local fields.
     */
    public ItemLifeRemindBinding(Object obj, View view, int i, ImageView ivRemind, TextView tvData, TextView tvDelete, TextView tvDesc, TextView tvTime) {
        super(obj, view, i);
        this.ivRemind = ivRemind;
        this.tvData = tvData;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

    public static ItemLifeRemindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and the
     * caller must place it.
     */
    public static ItemLifeRemindBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemLifeRemindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        return (ItemLifeRemindBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_life_remind, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    public static ItemLifeRemindBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemLifeRemindBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_life_remind, null, false, obj);
    }

    /**
     * Attaches to a view already built from item_life_remind; the cast in the two-argument bind
     * fails for a view from another layout.
     */
    public static ItemLifeRemindBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemLifeRemindBinding bind(View view, Object obj) {
        return (ItemLifeRemindBinding) ViewDataBinding.bind(obj, view, R.layout.item_life_remind);
    }
}
