/*
 * Fills in the abstract medical-health binding by mapping each view id to a slot, reading the
 * views from those slots into the superclass fields, and tracking one dirty flag for the rebind
 * cycle. Nothing is bound to data, so invalidateAll only sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.pelledor.smartbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ViewMedicalHealthBindingImpl extends ViewMedicalHealthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow layout id order rather than field order: ivConsultIcon is slot 2 but ivQAIcon
     * is slot 3, so the constructor reads bindings[2], [5], [4], [3] for the consult, knowledge,
     * lecture and QA icons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSectionTitle, 1);
        sViewsWithIds.put(R.id.ivConsultIcon, 2);
        sViewsWithIds.put(R.id.ivQAIcon, 3);
        sViewsWithIds.put(R.id.ivLectureIcon, 4);
        sViewsWithIds.put(R.id.ivKnowledgeIcon, 5);
        sViewsWithIds.put(R.id.tvConsult, 6);
        sViewsWithIds.put(R.id.tvQA, 7);
        sViewsWithIds.put(R.id.tvLecture, 8);
        sViewsWithIds.put(R.id.tvKnowledge, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewMedicalHealthBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewMedicalHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout; its tag is cleared and this binding is stored on
        // root before the first rebind is requested.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings clears the flag, and is read under the
     * same lock that writes it.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable field is registered, since the super call passed 0 local fields, so a change
     * is never reported.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
