/*
 * Binds item_family_health_member, whose root is a ConstraintLayout. The public constructor maps
 * the root and eight id-tagged views into a nine-slot array in one tree walk. The private
 * constructor reorders those slots into the parent's parameter list. This binding has no variables
 * and no observed fields, so each rebind only resets the dirty flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ItemFamilyHealthMemberBindingImpl extends ItemFamilyHealthMemberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mboundView0;
    static {
        // Slot numbers follow layout order, with slot 0 left for the root.
        sViewsWithIds.put(R.id.ivMemberAvatar, 1);
        sViewsWithIds.put(R.id.tvMemberName, 2);
        sViewsWithIds.put(R.id.tvMemberPhone, 3);
        sViewsWithIds.put(R.id.layoutDeviceButtons, 4);
        sViewsWithIds.put(R.id.btnSmartRing, 5);
        sViewsWithIds.put(R.id.btnBloodPressureWatch, 6);
        sViewsWithIds.put(R.id.btnElderlyWatch, 7);
        sViewsWithIds.put(R.id.tvNoDevice, 8);
    }
    /**
     * Begins at -1, so the binding counts as pending even before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemFamilyHealthMemberBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the root plus the eight views listed in sViewsWithIds. A view whose id is not
        // in that table gets no slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemFamilyHealthMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reshuffled to match the parent's alphabetical parameters. For example,
        // btnBloodPressureWatch is in slot 6 but is passed first, and btnSmartRing in slot 5 goes
        // third.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[1], (LinearLayout) bindings[4],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[8]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step read on the root view.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup from the view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the pass to executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored, because this binding has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
