/*
 * Configurable DialogFragment. Chained setters store the layout, converter, size, gravity, dim and
 * outside-touch settings; onCreateView inflates the layout and hands it to the converter; onStart
 * applies the window settings. Every setting is written to the saved state and read back in
 * onCreate, so a dialog the system recreates keeps them. Setters must run before show, because the
 * view and window read the fields only when the dialog is created and started.
 */
package com.fy.baselibrary.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fy.baselibrary.base.ViewHolder;

/**
 * Base of NiceDialog: a DialogFragment that inflates layoutId and hands its views to the
 * DialogConvertListener. Width is a percent of the screen or pixels, gravity, dim amount and
 * whether a touch outside closes it (setHide) are set by the caller before show().
 */
public abstract class CommonDialog extends DialogFragment {
    /**
     * The layout resource inflated in onCreateView. It must be set before show, since the default
     * 0 is not a valid layout.
     */
    protected int layoutId;
    protected DialogConvertListener convertListener;
    /**
     * widthPercent is a percentage of the screen width and wins over widthPixels. As with
     * widthPixels and heightPixels, zero or less means the value is not used.
     */
    protected int widthPercent;
    protected int widthPixels;
    protected int heightPixels;
    protected int gravity = Gravity.CENTER;
    protected float dimAmount = 0.5f;
    protected boolean hide = true;

    public CommonDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setDialogConvertListener(DialogConvertListener listener) {
        this.convertListener = listener;
        return this;
    }

    public CommonDialog setWidthPercent(int widthPercent) {
        this.widthPercent = widthPercent;
        return this;
    }

    public CommonDialog setWidthPixels(int widthPixels) {
        this.widthPixels = widthPixels;
        return this;
    }

    public CommonDialog setHeightPixels(int heightPixels) {
        this.heightPixels = heightPixels;
        return this;
    }

    public CommonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public CommonDialog setHide(boolean hide) {
        this.hide = hide;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment comes from the no-argument constructor with default fields, so each
        // setting is read back from the bundle. gravity, dimAmount and hide fall back to their
        // field defaults when a key is absent.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
            convertListener = savedInstanceState.getParcelable("listener");
            widthPercent = savedInstanceState.getInt("widthPercent");
            widthPixels = savedInstanceState.getInt("widthPixels");
            heightPixels = savedInstanceState.getInt("heightPixels");
            gravity = savedInstanceState.getInt("gravity", gravity);
            dimAmount = savedInstanceState.getFloat("dimAmount", dimAmount);
            hide = savedInstanceState.getBoolean("hide", hide);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutId", layoutId);
        outState.putParcelable("listener", convertListener);
        outState.putInt("widthPercent", widthPercent);
        outState.putInt("widthPixels", widthPixels);
        outState.putInt("heightPixels", heightPixels);
        outState.putInt("gravity", gravity);
        outState.putFloat("dimAmount", dimAmount);
        outState.putBoolean("hide", hide);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The converter runs on every onCreateView, so the views are filled again whenever the
        // view is recreated.
        View view = inflater.inflate(layoutId, container, false);
        if (convertListener != null) {
            convertListener.convert(ViewHolder.create(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // When hide is true, a touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(hide);
        Window window = dialog.getWindow();
        if (window == null) return;
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.gravity = gravity;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide with widthPercent 80 gives 1080 * 80 / 100 = 864
        // pixels. Multiplying before dividing keeps integer division from rounding the percent to
        // 0.
        if (widthPercent > 0) {
            params.width = metrics.widthPixels * widthPercent / 100;
        } else if (widthPixels > 0) {
            params.width = widthPixels;
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.height = heightPixels > 0 ? heightPixels : WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes take effect on the window only once they are written back here.
        window.setAttributes(params);
    }

    public CommonDialog show(FragmentManager manager) {
        // The current time in milliseconds becomes the fragment tag, so each show gets its own tag
        // unless two shows fall in the same millisecond.
        show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public void dismiss(boolean isAnim) {
        dismissAllowingStateLoss();
    }
}
