/*
 * Concrete binding for item_information. The public constructor asks ViewDataBinding.mapBindings
 * to walk the root and fill a six-slot array: slot 0 is the root CardView and slots 1 to 5 are the
 * views whose ids sViewsWithIds maps to those indices. The private constructor passes those slots
 * to the parent fields, sets the dirty flag and requests a rebind. No variables or observed fields
 * are kept, so executeBindings only clears the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class ItemInformationBindingImpl extends ItemInformationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the mapped array; these indices must match the casts in the
     * private constructor, e.g. R.id.tv_title goes to slot 2, which becomes tvTitle.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    private final CardView mboundView0;

    public ItemInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is the cover, 3 the description, 4 the
        // source, 5 the time and 2 the title.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        // The root's plain tag is cleared before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_source, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only dirty bit used; hasPendingBindings reports true until
            // executeBindings resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing anything, since this binding keeps no
        // variables.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
