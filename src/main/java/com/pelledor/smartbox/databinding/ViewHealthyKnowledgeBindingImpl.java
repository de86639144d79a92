/*
 * Fills in the abstract healthy-knowledge binding by locating its views once and then tracking a
 * single dirty flag. The public constructor has ViewDataBinding.mapBindings walk the root and
 * place each view at the index given by sViewsWithIds, and the private constructor casts those
 * slots into the superclass fields. Nothing is bound to data, so setVariable, onFieldChange and
 * executeBindings change no view. They only let the rebind cycle run, with the flag set by
 * invalidateAll and cleared by executeBindings.
 */
package com.pelledor.smartbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ViewHealthyKnowledgeBindingImpl extends ViewHealthyKnowledgeBinding {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout, so
     * the ids take 1 through 18 and mapBindings is told to allocate 19 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvHeaderTitle, 1);
        sViewsWithIds.put(R.id.tvMore, 2);
        sViewsWithIds.put(R.id.layoutArticle1, 3);
        sViewsWithIds.put(R.id.ivArticle1Thumb, 4);
        sViewsWithIds.put(R.id.tvArticle1Title, 5);
        sViewsWithIds.put(R.id.tvArticle1Desc, 6);
        sViewsWithIds.put(R.id.vDivider1, 7);
        sViewsWithIds.put(R.id.layoutArticle2, 8);
        sViewsWithIds.put(R.id.tvArticle2Title, 9);
        sViewsWithIds.put(R.id.layoutArticle2Gallery, 10);
        sViewsWithIds.put(R.id.ivArticle2Gallery1, 11);
        sViewsWithIds.put(R.id.ivArticle2Gallery2, 12);
        sViewsWithIds.put(R.id.ivArticle2Gallery3, 13);
        sViewsWithIds.put(R.id.vDivider2, 14);
        sViewsWithIds.put(R.id.layoutArticle3, 15);
        sViewsWithIds.put(R.id.ivArticle3Thumb, 16);
        sViewsWithIds.put(R.id.tvArticle3Title, 17);
        sViewsWithIds.put(R.id.tvArticle3Desc, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewHealthyKnowledgeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewHealthyKnowledgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not in field order: for example, R.id.tvHeaderTitle maps to 1,
        // so bindings[1] becomes the tvHeaderTitle argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[14]
            );
        // Slot 0 holds the root LinearLayout; its tag is cleared, and setRootTag then records this
        // binding on root so a later bind on that view can find it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks bindings as pending and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId without keeping the value, since the binding has no
     * variable to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flag under the same lock used by invalidateAll and hasPendingBindings; no
     * view property is set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
