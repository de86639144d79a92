/*
 * Binds the about layout by collecting its views into a nine-slot array and wiring four included
 * setting-row bindings as children. The static tables decide where each view lands: slot 0 is the
 * root, slots 1 to 4 are the included rows and slots 5 to 8 are the views found by id. Dirty bits
 * record which row reported a change. executeBindings clears them and forwards execution to each
 * row, because this layout sets no view values of its own. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the four rows.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine matches the slot count given to mapBindings. Only index 0, the root, declares
        // includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        String[] _includes0 = new String[] {"item_setting_row", "item_setting_row", "item_setting_row", "item_setting_row"};
        // The includes directly under the root fill slots 1 to 4 in layout order, and each one is
        // inflated from item_setting_row.
        int[] _includeIds0 = new int[] {1, 2, 3, 4};
        int[] _levels0 = new int[] {R.layout.item_setting_row, R.layout.item_setting_row, R.layout.item_setting_row, R.layout.item_setting_row};
        sIncludes.layouts[0] = _includes0;
        sIncludes.indexes[0] = _includeIds0;
        sIncludes.layoutIds[0] = _levels0;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 5 to 8, after the include slots. These numbers must agree with
        // the casts of the same index in the private constructor.
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.layout_version, 7);
        sViewsWithIds.put(R.id.tv_version_value, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one local field per row binding. Slot order differs from field order:
        // rowAgreement comes from slot 3, rowAssess from slot 1, rowPrivacy from slot 4 and
        // rowUpdate from slot 2.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (com.pelledor.smartbox.databinding.ItemSettingRowBinding) bindings[3]
            , (com.pelledor.smartbox.databinding.ItemSettingRowBinding) bindings[1]
            , (com.pelledor.smartbox.databinding.ItemSettingRowBinding) bindings[4]
            , (com.pelledor.smartbox.databinding.ItemSettingRowBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after it has been mapped into slot 0. setRootTag below then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        // Links each row binding to this one as its container, so the rows are treated as children
        // of this binding.
        setContainedBinding(this.rowAgreement);
        setContainedBinding(this.rowAssess);
        setContainedBinding(this.rowPrivacy);
        setContainedBinding(this.rowUpdate);
        setRootTag(root);
        // Starts from a full invalidation, so executeBindings runs once before anything has
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) marks a whole-layout refresh. It is assigned rather than OR-ed, so
                // any row bits already set are dropped, since everything is refreshed anyway.
                mDirtyFlags = 0x10L;
        }
        // Each row is invalidated as well, so its own pending state is set before this binding
        // asks for a rebind.
        rowAssess.invalidateAll();
        rowUpdate.invalidateAll();
        rowAgreement.invalidateAll();
        rowPrivacy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock. The row checks run outside it and stop at the
            // first row that has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowAssess.hasPendingBindings()) {
            return true;
        }
        if (rowUpdate.hasPendingBindings()) {
            return true;
        }
        if (rowAgreement.hasPendingBindings()) {
            return true;
        }
        if (rowPrivacy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each row, so the rows observe against the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        rowAssess.setLifecycleOwner(lifecycleOwner);
        rowUpdate.setLifecycleOwner(lifecycleOwner);
        rowAgreement.setLifecycleOwner(lifecycleOwner);
        rowPrivacy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the row: 0 agreement, 1 privacy, 2 update, 3 assess. Any other id
        // returns false and records no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRowAgreement((com.pelledor.smartbox.databinding.ItemSettingRowBinding) object, fieldId);
            case 1 :
                return onChangeRowPrivacy((com.pelledor.smartbox.databinding.ItemSettingRowBinding) object, fieldId);
            case 2 :
                return onChangeRowUpdate((com.pelledor.smartbox.databinding.ItemSettingRowBinding) object, fieldId);
            case 3 :
                return onChangeRowAssess((com.pelledor.smartbox.databinding.ItemSettingRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowAgreement(com.pelledor.smartbox.databinding.ItemSettingRowBinding RowAgreement, int fieldId) {
        // Only fieldId 0 counts. Any other field id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowPrivacy(com.pelledor.smartbox.databinding.ItemSettingRowBinding RowPrivacy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: with the flags at 0x10 after invalidateAll, a privacy change gives
                    // 0x10 | 0x2 = 0x12.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowUpdate(com.pelledor.smartbox.databinding.ItemSettingRowBinding RowUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowAssess(com.pelledor.smartbox.databinding.ItemSettingRowBinding RowAssess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the rows run, so a change reported during execution sets
            // its bit again rather than being lost.
            mDirtyFlags = 0;
        }
        // No view values are set at this level. The only work is executing each included row
        // binding, in slot order.
        executeBindingsOn(rowAssess);
        executeBindingsOn(rowUpdate);
        executeBindingsOn(rowAgreement);
        executeBindingsOn(rowPrivacy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowAgreement
        flag 1 (0x2L): rowPrivacy
        flag 2 (0x4L): rowUpdate
        flag 3 (0x8L): rowAssess
        flag 4 (0x10L): null
    flag mapping end*/
}
