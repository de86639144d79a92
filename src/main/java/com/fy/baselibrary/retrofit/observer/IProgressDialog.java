package com.fy.baselibrary.retrofit.observer;

import androidx.fragment.app.FragmentActivity;

import com.fy.baselibrary.base.dialog.CommonDialog;

/**
 * The loading dialog a request shows while it runs: init(owner) with the activity that shows it,
 * setDialogMsg(string id) builds the dialog; show() and close() (or dismiss()) around the request.
 */
public abstract class IProgressDialog {
    protected Object obj;
    protected CommonDialog dialog;

    public abstract IProgressDialog init(Object obj);

    public abstract IProgressDialog setDialogMsg(int msg);

    public void show() {
        if (dialog != null && obj instanceof FragmentActivity && !dialog.isAdded()) {
            FragmentActivity activity = (FragmentActivity) obj;
            if (!activity.isFinishing()) dialog.show(activity.getSupportFragmentManager());
        }
    }

    public void close() {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void dismiss() {
        close();
    }
}
