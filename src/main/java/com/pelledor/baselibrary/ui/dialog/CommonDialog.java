/*
 * A DialogFragment whose content comes from the subclass. onCreateView inflates getLayoutId() and
 * passes a ViewHolder over the root to convertView. onStart then styles the window from the public
 * fields, which are read only there. Set them before the dialog starts.
 */
package com.pelledor.baselibrary.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import dialogview.ViewHolder;

/**
 * Base of NiceDialog: a DialogFragment that inflates getLayoutId() and hands its views to
 * convertView. layoutId, showOnTouchOutside, showAnimType (a Gravity value), isDim and gravity are
 * set by the caller before show().
 */
public abstract class CommonDialog extends DialogFragment {
    public int layoutId;
    public boolean showOnTouchOutside = true;
    public int showAnimType;
    public boolean isDim = true;
    public int gravity;

    public abstract int getLayoutId();

    public abstract void convertView(ViewHolder holder, CommonDialog dialog);

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container but not attached, leaving attachment to the
        // fragment machinery.
        View view = inflater.inflate(getLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(showOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the inflated layout's own shape and corners
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Dimming is either half strength or none.
            params.dimAmount = isDim ? 0.5f : 0f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // gravity wins when it is non-zero; otherwise showAnimType is used as the gravity.
            // When both are 0, the window keeps its default. Example: gravity 0 and showAnimType
            // Gravity.BOTTOM (80) place the dialog at the bottom.
            int g = gravity != 0 ? gravity : showAnimType;
            if (g != 0) {
                params.gravity = g;
            }
            window.setAttributes(params);
        }
    }

    public CommonDialog show(FragmentManager manager) {
        // The current time in milliseconds becomes the fragment tag, so separate shows get
        // different tags.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public void dismissDialog() {
        // Allowing state loss lets this run after the host has saved its state, where a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }
}
