/*
 * Concrete binding for activity_monitor_operation: it pulls twenty-three id'd views and the root
 * LinearLayout out of the inflated tree and passes them to ActivityMonitorOperationBinding. The
 * layout has no variables or observed fields, so the rebind cycle is just a dirty flag.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. All flag access is synchronized on this, so a rebind request from
 * another thread and the clear in executeBindings do not interleave on the field.
 */
package com.pelledor.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelledor.smartbox.R;

public class ActivityMonitorOperationBindingImpl extends ActivityMonitorOperationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id a slot in the bindings array, running from viewStuff at 1 to
        // btn_move_right_portrait at 23; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewStuff, 1);
        sViewsWithIds.put(R.id.layout_top_bar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.btn_settings, 5);
        sViewsWithIds.put(R.id.fl_montior_content, 6);
        sViewsWithIds.put(R.id.sv_emcall, 7);
        sViewsWithIds.put(R.id.tv_open_tip, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.layout_action, 10);
        sViewsWithIds.put(R.id.btn_audio, 11);
        sViewsWithIds.put(R.id.btn_capture, 12);
        sViewsWithIds.put(R.id.btn_toggle_screen, 13);
        sViewsWithIds.put(R.id.horizontal_layout, 14);
        sViewsWithIds.put(R.id.btn_move_left_landscape, 15);
        sViewsWithIds.put(R.id.btn_move_right_landscape, 16);
        sViewsWithIds.put(R.id.tv_close_horizontal, 17);
        sViewsWithIds.put(R.id.monitor_switch_container, 18);
        sViewsWithIds.put(R.id.switch_monitor, 19);
        sViewsWithIds.put(R.id.tv_switch_label, 20);
        sViewsWithIds.put(R.id.portrait_layout, 21);
        sViewsWithIds.put(R.id.btn_move_left_portrait, 22);
        sViewsWithIds.put(R.id.btn_move_right_portrait, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMonitorOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 is the root plus twenty-three mapped views, enough for the highest slot, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMonitorOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the superclass parameters, not by slot. btnAudio takes
        // bindings[11], btnBack takes bindings[3], and viewStuff comes last with bindings[1]. The
        // CustomButton slots 15, 22, 16 and 23 are interleaved, so editing one index without the
        // table above would swap same-typed buttons with no error.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.pelledor.smartbox.montior.CustomButton) bindings[15]
            , (com.pelledor.smartbox.montior.CustomButton) bindings[22]
            , (com.pelledor.smartbox.montior.CustomButton) bindings[16]
            , (com.pelledor.smartbox.montior.CustomButton) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (com.hyphenate.media.EMCallSurfaceView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so the
        // binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks bindings as pending; a single bit suffices because nothing
            // finer is tracked.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, matching the zero local field count given to the
        // superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
