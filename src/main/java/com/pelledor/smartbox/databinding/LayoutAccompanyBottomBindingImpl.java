/*
 * Concrete binding for layout_accompany_bottom. It collects five views through mapBindings and
 * tracks rebinding with one dirty bit. The root ConstraintLayout takes slot 0. The background view
 * and the three image views take slots 1 to 4, as listed in sViewsWithIds. The private constructor
 * reorders those slots to fit the base constructor's parameters. The layout has no variables, so
 * executeBindings only resets the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class LayoutAccompanyBottomBindingImpl extends LayoutAccompanyBottomBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewBottomBg, 1);
        sViewsWithIds.put(R.id.ivIntroduce, 2);
        sViewsWithIds.put(R.id.ivMall, 3);
        // With slots 1 to 4 in use, mapBindings below is called with size 5 so slot 0 stays free
        // for the root.
        sViewsWithIds.put(R.id.ivSmartDevice, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutAccompanyBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The this(...) chain runs mapBindings before super, which needs the mapped views as
        // arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAccompanyBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the background view, so it goes last: the base parameters are bindings[2], [3]
        // and [4] for the images, then bindings[1] for viewBottomBg.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (View) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings true, and requestRebind schedules the pass
                // that resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, as the layout declares no variables.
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
            // No view depends on data, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
