package com.pelledor.baselibrary.mvvmbase;

import checks.ArgumentChecks;
import lazy.LazyValue;

public final class UIChange {
    /**
     * Each event is reached only through its delegate's getValue(); the getters cast the result to
     * SingleLiveEvent.
     */
    public final LazyValue showDialog$delegate = ArgumentChecks.lazyFrom(BaseViewModel$UIChange$showDialog$2.INSTANCE);
    public final LazyValue dismissDialog$delegate = ArgumentChecks.lazyFrom(BaseViewModel$UIChange$dismissDialog$2.INSTANCE);
    public final LazyValue toastEvent$delegate = ArgumentChecks.lazyFrom(BaseViewModel$UIChange$toastEvent$2.INSTANCE);
    public final LazyValue msgEvent$delegate = ArgumentChecks.lazyFrom(BaseViewModel$UIChange$msgEvent$2.INSTANCE);

    public UIChange() {
    }

    public final SingleLiveEvent getShowDialog() {
        return (SingleLiveEvent) this.showDialog$delegate.getValue();
    }

    public final SingleLiveEvent getDismissDialog() {
        return (SingleLiveEvent) this.dismissDialog$delegate.getValue();
    }

    public final SingleLiveEvent getToastEvent() {
        return (SingleLiveEvent) this.toastEvent$delegate.getValue();
    }
}
