/*
 * Concrete binding for layout_web_header. It collects four views through mapBindings and keeps one
 * dirty bit for rebinding. The root ConstraintLayout in slot 0 becomes the base class's
 * headerContainer. The back icon, title and right action take slots 1 to 3, as set in
 * sViewsWithIds. The layout has no variables, so executeBindings only clears the flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelledor.smartbox.R;

public class LayoutWebHeaderBindingImpl extends LayoutWebHeaderBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // Slots 1 to 3 are used, so the size 4 passed to mapBindings leaves slot 0 for the root.
        sViewsWithIds.put(R.id.tv_right_action, 3);
    }

    public LayoutWebHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The this(...) chain maps the views before the super call that takes them as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWebHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is tv_title and slot 3 is tv_right_action, so bindings[3] comes before
        // bindings[2] to match the base order of tvRightAction then tvTitle.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // This works only after super has assigned headerContainer from slot 0, the root; clearing
        // its plain tag comes before setRootTag stores this binding on the root.
        this.headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x1 marks a pending rebind until executeBindings resets it;
                // requestRebind schedules that pass.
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
        // Reports success for any variable id without storing it, since no variables exist.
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
            // Clearing the flag is the whole pass because no header view property depends on data.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
