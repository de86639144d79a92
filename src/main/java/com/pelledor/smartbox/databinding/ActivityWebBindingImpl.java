/*
 * Concrete binding for the web screen that also owns a nested header binding and keeps it in step
 * with itself. The public constructor maps the tree into a 7-slot array: slot 0 is the root
 * ConstraintLayout, slot 1 is the header binding built from the included layout, and slots 2 to 6
 * are the ids in sViewsWithIds. Invalidation, pending checks, the lifecycle owner and rebinding
 * are each forwarded to webHeader. A header change reported with field id 0 sets bit 0x1 in
 * mDirtyFlags.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.pelledor.smartbox.R;

@SuppressWarnings("unchecked")
public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 7 slots. Entry 0 says the root view holds one include,
        // layout_web_header, whose binding fills slot 1.
        sIncludes = new IncludedLayouts(7);
        sIncludes.layouts[0] = new String[] {"layout_web_header"};
        sIncludes.indexes[0] = new int[] {1};
        sIncludes.layoutIds[0] = new int[] {R.layout.layout_web_header};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.ivBackFloating, 3);
        sViewsWithIds.put(R.id.ll_load_faild, 4);
        sViewsWithIds.put(R.id.mb_error, 5);
        sViewsWithIds.put(R.id.mb_config, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for webHeader, which is the case
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.pelledor.smartbox.databinding.LayoutWebHeaderBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the header's container, so rebinds the header requests are routed
        // through this binding.
        setContainedBinding(webHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the bit left unnamed in the flag mapping. Any non-zero value makes
                // hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too; otherwise it could keep stale values when this binding
        // rebinds.
        webHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work counts as well, so a still-dirty header keeps this binding
        // pending even after its own flags are cleared.
        if (webHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header, so it follows the same lifecycle as this binding.
        webHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebHeader((com.pelledor.smartbox.databinding.LayoutWebHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the header bit and returns true; any other id leaves the flags
     * unchanged and returns false.
     */
    private boolean onChangeWebHeader(LayoutWebHeaderBinding WebHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's own flags have been cleared.
        executeBindingsOn(webHeader);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
