/*
 * Concrete binding for item_setting_row that collects the inflated views and tracks rebinding with
 * one dirty bit. The public constructor calls mapBindings to fill a two-slot array: the root goes
 * in slot 0 and tv_row_title goes in slot 1, as set in sViewsWithIds. The private constructor then
 * casts those views, hands the title to the base class and marks the binding dirty. The layout has
 * no variables, so executeBindings only clears the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class ItemSettingRowBindingImpl extends ItemSettingRowBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The value is the slot index in the bindings array, so the size 2 passed to mapBindings
        // must stay larger than the highest slot used here.
        sViewsWithIds.put(R.id.tv_row_title, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSettingRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Chaining through this(...) lets mapBindings run before the super call, which needs the
        // mapped views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSettingRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag used during mapping, then setRootTag stores this binding on
        // the root so the view can be resolved back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run right after super returns, so mDirtyFlags already holds all bits
        // set here; invalidateAll narrows it to 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or any invalidateAll (flag 0x1) until executeBindings
            // resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing anything, since the binding keeps no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views depend on variables, so clearing the flag under the lock is the whole
            // binding pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
