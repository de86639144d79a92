/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. Each emitted value goes, by action
 * code, to a SplashActivity or WebViewModel static helper that receives both the function and the
 * value. Codes 0 and 1 reach splash handlers, 2 a web timer tick, and any other code a timer error
 * handler.
 */
package com.pelledor.smartbox.activity;

import com.pelledor.smartbox.vm.WebViewModel;

public final class CallbackConsumer implements io.reactivex.functions.Consumer<Object> {

    public final int action;

    public final kotlin.jvm.functions.Function1 callback;

    public CallbackConsumer(int i, kotlin.jvm.functions.Function1 actionCallback) {
        this.action = i;
        this.callback = actionCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                SplashActivity.acceptToActivityTick(this.callback, obj);
                break;
            case 1:
                SplashActivity.acceptHideLoadTick(this.callback, obj);
                break;
            case 2:
                WebViewModel.acceptTimerTick(this.callback, obj);
                break;
            default:
                WebViewModel.acceptTimerError(this.callback, obj);
                break;
        }
    }
}
