/*
 * Wraps an observer for SingleLiveEvent and forwards a change only when it can atomically clear
 * the event's pending flag.
 */
package com.pelledor.baselibrary.mvvmbase;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEventObserver<T> implements Observer<T> {
    public final SingleLiveEvent<T> event;
    public final Observer<? super T> observer;

    public SingleLiveEventObserver(SingleLiveEvent<T> event, Observer<? super T> observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public final void onChanged(T value) {
        SingleLiveEvent<T> liveEvent = this.event;
        Intrinsics.checkNotNullParameter(liveEvent, "this$0");
        Observer<? super T> target = this.observer;
        Intrinsics.checkNotNullParameter(target, "$observer");

        // compareAndSet lets one wrapper win per setValue. When an observer becomes active, it
        // gets the already-consumed value replayed, and this check drops it.
        if (liveEvent.pending.compareAndSet(true, false)) {
            target.onChanged(value);
        }

    }
}
