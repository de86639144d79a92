/*
 * Concrete binding for activity_full_process_diagnosis. Its constructor walks the inflated
 * hierarchy once, collects the root and 24 tagged views into an array, and hands them to the
 * abstract parent in a fixed order. The static sViewsWithIds table decides which array slot each
 * view id lands in, and the constructor's casts read those same slots, so the table and the casts
 * must change together. executeBindings writes to no view, so the rebind cycle only moves a dirty
 * flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityFullProcessDiagnosisBindingImpl extends ActivityFullProcessDiagnosisBinding {

    /**
     * Null, so mapBindings is given no included layouts to build nested bindings for.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1, and the highest slot, 24, is why mapBindings asks for an array of
        // 25.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTopBar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.layoutHeader, 3);
        sViewsWithIds.put(R.id.layoutSearch, 4);
        sViewsWithIds.put(R.id.etSearchService, 5);
        sViewsWithIds.put(R.id.btnSearch, 6);
        sViewsWithIds.put(R.id.layoutAddress, 7);
        sViewsWithIds.put(R.id.tvAddressLabel, 8);
        sViewsWithIds.put(R.id.tvLocationIcon, 9);
        sViewsWithIds.put(R.id.tvAddress, 10);
        sViewsWithIds.put(R.id.btnChangeAddress, 11);
        sViewsWithIds.put(R.id.layoutFirstCategory, 12);
        sViewsWithIds.put(R.id.rvFirstCategory, 13);
        sViewsWithIds.put(R.id.tvToggleAll, 14);
        sViewsWithIds.put(R.id.viewDivider, 15);
        sViewsWithIds.put(R.id.layoutContent, 16);
        sViewsWithIds.put(R.id.layoutListContent, 17);
        sViewsWithIds.put(R.id.rvSecondCategory, 18);
        sViewsWithIds.put(R.id.rvServices, 19);
        sViewsWithIds.put(R.id.layoutEmpty, 20);
        sViewsWithIds.put(R.id.tvEmptyChangeAddress, 21);
        sViewsWithIds.put(R.id.layoutCategoryOverlay, 22);
        sViewsWithIds.put(R.id.rvAllCategory, 23);
        sViewsWithIds.put(R.id.viewOverlayDim, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFullProcessDiagnosisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to this(...), because Java requires that call to come
        // first. Its array of 25 is ready before the private constructor starts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityFullProcessDiagnosisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. Each argument is a cast of one
        // array slot that matches the table: for example, slot 11 becomes btnChangeAddress and
        // slot 6 becomes btnSearch.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[24]
            );
        // Slot 0 is the root ConstraintLayout, which mapBindings fills even though it has no entry
        // in the table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root now that the views are mapped. setRootTag then stores
        // this binding on the root, so later lookups of the view's binding return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and queues the first rebind, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling never holds this binding's monitor.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
