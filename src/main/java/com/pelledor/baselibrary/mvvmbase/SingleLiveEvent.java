package com.pelledor.baselibrary.mvvmbase;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.e0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import checks.ArgumentChecks;

/**
 * 保证只触发一次onChanged
 */
public final class SingleLiveEvent extends e0_2 {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        ArgumentChecks.checkParameterNotNull(owner, "owner");
        ArgumentChecks.checkParameterNotNull(observer, "observer");
        final int count = c;
        // Only a warning; registration still goes ahead.
        if (count > 0) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // Wrapping routes delivery through the pending flag.
        final SingleLiveEventObserver o = new SingleLiveEventObserver(this, observer);  //嵌套一下
        super.observe(owner, o);
    }

    @Override
    public final void g(Object value) {
        // Set before super.g, so the wrapper reached from it finds the flag raised.
        pending.set(true);
        super.g(value);
    }

    public final void call() {
        // Observers receive an empty string as the value.
        g("");
    }
}
