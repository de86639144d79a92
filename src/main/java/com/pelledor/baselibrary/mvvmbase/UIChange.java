/*
 * Holds four SingleLiveEvent channels for UI actions: show dialog, dismiss dialog, toast and
 * message. Each factory creates its event on the first getter call, and later calls return that
 * same instance.
 */
package com.pelledor.baselibrary.mvvmbase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class UIChange {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls still create
     * one instance.
     */
    public final Lazy showDialog$delegate = LazyKt.lazy(ShowDialogEventFactory.INSTANCE);
    public final Lazy dismissDialog$delegate = LazyKt.lazy(DismissDialogEventFactory.INSTANCE);
    public final Lazy toastEvent$delegate = LazyKt.lazy(ToastEventFactory.INSTANCE);
    public final Lazy msgEvent$delegate = LazyKt.lazy(MsgEventFactory.INSTANCE);

    public UIChange() {
    }

    /**
     * The cast throws ClassCastException if the factory yields something other than a
     * SingleLiveEvent.
     */
    public final SingleLiveEvent<String> getShowDialog() {
        return (SingleLiveEvent<String>) this.showDialog$delegate.getValue();
    }

    public final SingleLiveEvent<Unit> getDismissDialog() {
        return (SingleLiveEvent<Unit>) this.dismissDialog$delegate.getValue();
    }

    public final SingleLiveEvent<String> getToastEvent() {
        return (SingleLiveEvent<String>) this.toastEvent$delegate.getValue();
    }

    public final SingleLiveEvent<String> getMsgEvent() {
        return (SingleLiveEvent<String>) this.msgEvent$delegate.getValue();
    }
}
