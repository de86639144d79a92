/*
 * Holds typed references to the three views of the item_replace_admin_member layout: a selection
 * image, a name and a phone text view. Static factories inflate that layout or attach to a view
 * already inflated from it. The short overloads touch DataBindingUtil and pass a null component on
 * to the deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.item_replace_admin_member and cast the result to this type.
 */
package com.pelledor.smartbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.pelledor.smartbox.R;

public abstract class ItemReplaceAdminMemberBinding extends ViewDataBinding {
    public final AppCompatImageView ivSelected;

    public final AppCompatTextView tvName;

    public final AppCompatTextView tvPhone;

    /**
     * Stores the views supplied by a subclass; obj, view and i pass unchanged to ViewDataBinding,
     * where i counts observed local fields.
     */
    public ItemReplaceAdminMemberBinding(Object obj, View view, int i, AppCompatImageView ivSelected, AppCompatTextView tvName, AppCompatTextView tvPhone) {
        super(obj, view, i);
        this.ivSelected = ivSelected;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    public static ItemReplaceAdminMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Reading the mapper makes sure the binding utility class is initialized.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
     * root.
     */
    public static ItemReplaceAdminMemberBinding inflate(LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ItemReplaceAdminMemberBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object obj) {
        return (ItemReplaceAdminMemberBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_replace_admin_member, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    public static ItemReplaceAdminMemberBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemReplaceAdminMemberBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_replace_admin_member, null, false, obj);
    }

    /**
     * The view must already come from item_replace_admin_member, or the cast in the two-argument
     * bind fails.
     */
    public static ItemReplaceAdminMemberBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ItemReplaceAdminMemberBinding bind(View view, Object obj) {
        return (ItemReplaceAdminMemberBinding) ViewDataBinding.bind(obj, view, R.layout.item_replace_admin_member);
    }
}
