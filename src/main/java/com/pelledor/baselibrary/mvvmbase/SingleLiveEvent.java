/*
 * LiveData variant where each set value reaches at most one wrapped observer. setValue raises the
 * shared pending flag, and observe wraps each observer so that the first wrapper to run clears the
 * flag and forwards the value.
 */
package com.pelledor.baselibrary.mvvmbase;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * 保证只触发一次onChanged
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Example: setValue("a") sets the flag to true; the first wrapper clears it and forwards "a",
     * and a second wrapper then skips.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        final int count = hasActiveObservers() ? 1 : 0;
        if (count > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        final SingleLiveEventObserver<T> o = new SingleLiveEventObserver<T>(this, observer);  //嵌套一下
        super.observe(owner, o);
    }

    @Override
    public final void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    public final void call() {
        // Observers receive null as the value.
        setValue(null);
    }
}
