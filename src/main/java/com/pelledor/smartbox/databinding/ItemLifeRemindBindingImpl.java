/*
 * Concrete binding for item_life_remind. ViewDataBinding.mapBindings fills a six-slot array: slot
 * 0 is the root LinearLayout and slots 1 to 5 are the views that sViewsWithIds maps by id. The
 * private constructor hands those slots to the parent fields, then sets the dirty flag and
 * requests a rebind. With no variables or observed fields, executeBindings only resets the flag to
 * 0.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class ItemLifeRemindBindingImpl extends ItemLifeRemindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot index; the indices here must match the casts in the private constructor,
     * e.g. R.id.tv_delete is slot 5, which becomes tvDelete.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    private final LinearLayout mboundView0;

    public ItemLifeRemindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemLifeRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters run in name order while slots run in id order: ivRemind 1, tvData 4, tvDelete
        // 5, tvDesc 3, tvTime 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared so setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.iv_remind, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_data, 4);
        sViewsWithIds.put(R.id.tv_delete, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit; hasPendingBindings stays true until executeBindings
            // clears it.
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
