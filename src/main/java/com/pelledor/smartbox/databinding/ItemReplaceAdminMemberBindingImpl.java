/*
 * Concrete binding for item_replace_admin_member. ViewDataBinding.mapBindings fills a four-slot
 * array: slot 0 is the root ConstraintLayout and slots 1 to 3 are the name, phone and selection
 * views that sViewsWithIds maps by id. The private constructor assigns those slots to the parent
 * fields, sets the dirty flag and requests a rebind. No variables or observed fields exist, so
 * executeBindings only clears the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class ItemReplaceAdminMemberBindingImpl extends ItemReplaceAdminMemberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id to slot map; the slots must match the casts in the private constructor, e.g.
     * R.id.iv_selected at 3 becomes ivSelected.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.iv_selected, 3);
    }

    public ItemReplaceAdminMemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemReplaceAdminMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image comes first in the parameter list but from slot 3, while the name and phone
        // come from slots 1 and 2.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; hasPendingBindings reports true until executeBindings
            // writes 0.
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
        // Returns true for any id and stores nothing, since this binding keeps no variables.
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
