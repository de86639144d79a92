package com.pelledor.baselibrary.mvvmbase;

import androidx.lifecycle.Observer;

import checks.ArgumentChecks;

public final class SingleLiveEventObserver implements Observer {
    public final SingleLiveEvent event;
    public final Observer observer;

    public SingleLiveEventObserver(SingleLiveEvent event, Observer observer) {
        this.event = event;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        SingleLiveEvent liveEvent = this.event;
        // Both null checks run before delivery, so a null field throws rather than skipping.
        ArgumentChecks.checkParameterNotNull(liveEvent, "this$0");
        Observer target = this.observer;
        ArgumentChecks.checkParameterNotNull(target, "$observer");

        // The flag is cleared atomically, so one wrapped observer receives each value and the rest
        // skip it.
        if (liveEvent.pending.compareAndSet(true, false)) {
            target.onChanged(value);
        }

    }
}
