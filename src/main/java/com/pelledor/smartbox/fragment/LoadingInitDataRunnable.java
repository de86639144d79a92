/*
 * Runs one of two version-check toasts on a loading fragment, chosen by an index fixed at
 * construction.
 */
package com.pelledor.smartbox.fragment;

import com.pelledor.baselibrary.mvvmbase.BaseLoadingFragment;

public final class LoadingInitDataRunnable implements Runnable {
    public final int index;
    public final BaseLoadingFragment target;

    public LoadingInitDataRunnable(BaseLoadingFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        // Index 0 expects an AccompanyFragment and any other index expects a UserFragment; the
        // cast throws ClassCastException if the target does not match.
        if (index != 0) {
            UserFragment$initData$4$1$1.showLatestVersionToast((UserFragment) target);
        } else {
            AccompanyFragment$initData$1$1$1.showUpToDateToast((AccompanyFragment) target);
        }
    }
}
