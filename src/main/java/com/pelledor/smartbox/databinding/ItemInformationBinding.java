/*
 * Holds typed references to the five views of the item_information layout: a cover image and four
 * text views. It also offers static factories that inflate that layout or attach to a view already
 * inflated from it. The short inflate and bind overloads first touch DataBindingUtil, then call
 * the deprecated overloads with a null component. Those overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_information, and the
 * concrete subclass fills the fields from the mapped views.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.pelledor.smartbox.R;

public abstract class ItemInformationBinding extends ViewDataBinding {
    public final AppCompatImageView ivCover;

    public final TextView tvDesc;

    public final TextView tvSource;

    public final TextView tvTime;

    public final TextView tvTitle;

    /**
     * Only stores the views a subclass passes in; obj, view and i go unchanged to the
     * ViewDataBinding constructor, where i is the count of observed local fields.
     */
    public ItemInformationBinding(Object obj, View view, int i, AppCompatImageView ivCover, TextView tvDesc, TextView tvSource, TextView tvTime, TextView tvTitle) {
        super(obj, view, i);
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public static ItemInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * With no parent, the two-argument overload below inflates the layout with a null parent and
     * attachToRoot false, so the caller must add the returned root to a container itself.
     */
    public static ItemInformationBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        return (ItemInformationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_information, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    public static ItemInformationBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemInformationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_information, null, false, obj);
    }

    /**
     * The view must come from item_information, because the two-argument bind casts the result to
     * this type.
     */
    public static ItemInformationBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemInformationBinding bind(View view, Object obj) {
        return (ItemInformationBinding) ViewDataBinding.bind(obj, view, R.layout.item_information);
    }
}
