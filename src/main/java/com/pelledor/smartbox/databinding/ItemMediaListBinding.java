/*
 * Holds typed references to the three views of the item_media_list layout: a cover image, a title
 * and a subtitle. Static factories inflate the layout or attach to an existing view from it. The
 * short overloads touch DataBindingUtil, then delegate with a null component to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_media_list.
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

public abstract class ItemMediaListBinding extends ViewDataBinding {
    public final ImageView ivCover;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Stores the three views given by the subclass; the first three arguments go unchanged to
     * ViewDataBinding, with i as the observed local field count.
     */
    public ItemMediaListBinding(Object obj, View view, int i, ImageView ivCover, TextView tvSubtitle, TextView tvTitle) {
        super(obj, view, i);
        this.ivCover = ivCover;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public static ItemMediaListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * The layout is inflated with a null parent and attachToRoot false, so the root comes back
     * detached.
     */
    public static ItemMediaListBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemMediaListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        return (ItemMediaListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_media_list, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    public static ItemMediaListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemMediaListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_media_list, null, false, obj);
    }

    /**
     * The view must be inflated from item_media_list, since the two-argument bind casts the result
     * to this type.
     */
    public static ItemMediaListBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemMediaListBinding bind(View view, Object obj) {
        return (ItemMediaListBinding) ViewDataBinding.bind(obj, view, R.layout.item_media_list);
    }
}
