/*
 * Binds item_feedback_image, whose root is a FrameLayout. One tree walk maps the root, the photo
 * and the delete icon into a three-slot array. The private constructor passes the two images on in
 * the parent's parameter order. This binding has no variables and no observed fields, so a rebind
 * only clears the dirty flag.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ItemFeedbackImageBindingImpl extends ItemFeedbackImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final FrameLayout mboundView0;
    static {
        // The photo gets slot 1 and the delete icon slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
    }
    /**
     * Holds -1 (pending) at first, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemFeedbackImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root and both image views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFeedbackImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the delete icon first, so bindings[2] is passed before bindings[1].
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag read during mapping, before this binding is recorded on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs executeBindings on a later frame instead of now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, including the initial -1, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // No variable is stored, whatever the id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the images are left as the caller sets them.
            mDirtyFlags = 0;
        }
    }
}
