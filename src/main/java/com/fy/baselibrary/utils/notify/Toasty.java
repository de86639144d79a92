/*
 * Posts banner messages to ErrorTips on the main thread. Messages with bgStyle false are hidden
 * after 3000 ms by an RxJava timer, and messages with bgStyle true stay until something dismisses
 * them.
 */
package com.fy.baselibrary.utils.notify;

import com.fy.baselibrary.base.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class Toasty {

    /**
     * The pending auto-dismiss timer. It is disposed before each new message, so an older timer
     * cannot hide a newer banner early.
     */
    private static Disposable mDisposable;

    public static void toastMsg(CharSequence s, boolean bgStyle) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (bgStyle) {
            // No timer is started here, so this banner stays up until
            // ErrorTips.INSTANCE.dismissToast is called.
            AndroidSchedulers.mainThread().createWorker().schedule(() -> ErrorTips.INSTANCE.initToast(BaseApplication.getAppContext(), s, bgStyle));
        } else {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> ErrorTips.INSTANCE.initToast(BaseApplication.getAppContext(), s, bgStyle));
            // The timer runs on the io scheduler, and the dismissal is then observed on the main
            // thread, where the view was also added.
            mDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(conut -> ErrorTips.INSTANCE.dismissToast());
        }
    }

    /**
     * Cancels only the pending timer, so a banner already on screen stays visible.
     */
    public static void disMiss() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
