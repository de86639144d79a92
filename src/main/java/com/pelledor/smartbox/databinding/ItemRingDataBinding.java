/*
 * Holds typed references to the four views of the item_ring_data layout, plus the RingDataItem
 * shown in them. Static factories inflate the layout or attach to a view already built from it.
 * The short overloads touch DataBindingUtil and call the deprecated overloads with a null
 * component, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_ring_data. The item is read through getItem and written only through setItem in a
 * subclass, which decides how the views are refreshed.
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
import com.pelledor.smartbox.bean.RingDataItem;

public abstract class ItemRingDataBinding extends ViewDataBinding {
    public final AppCompatImageView ivIcon;

    /**
     * The item most recently passed to setItem; it is null until then, and getItem returns it as
     * is.
     */
    protected RingDataItem mItem;

    public final TextView tvTitle;

    public final TextView tvUnit;

    public final TextView tvValue;

    /**
     * Subclasses must store the item in mItem and schedule a refresh of the text views.
     */
    public abstract void setItem(RingDataItem item);

    /**
     * Stores the views from the subclass; obj, view and i go to ViewDataBinding, i being the count
     * of observed local fields.
     */
    public ItemRingDataBinding(Object obj, View view, int i, AppCompatImageView ivIcon, TextView tvTitle, TextView tvUnit, TextView tvValue) {
        super(obj, view, i);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
    }

    public static ItemRingDataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached.
     */
    public static ItemRingDataBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemRingDataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        return (ItemRingDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ring_data, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    public static ItemRingDataBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemRingDataBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ring_data, null, false, obj);
    }

    /**
     * The view must come from item_ring_data, since the two-argument bind casts the result to this
     * type.
     */
    public static ItemRingDataBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemRingDataBinding bind(View view, Object obj) {
        return (ItemRingDataBinding) ViewDataBinding.bind(obj, view, R.layout.item_ring_data);
    }

    public RingDataItem getItem() {
        return this.mItem;
    }
}
