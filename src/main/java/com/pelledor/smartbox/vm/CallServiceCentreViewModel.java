/*
 * Holds a service name and a status text as LiveData strings, both starting empty. initialize
 * posts the name with a fixed calling status, setConnected swaps in a second fixed text, and
 * updateStatus posts any text. Every write goes through postValue, so callers may be on any
 * thread. If several posts are made before the main thread runs, observers see only the last
 * value.
 */
package com.pelledor.smartbox.vm;

import androidx.lifecycle.MutableLiveData;

import com.pelledor.baselibrary.mvvmbase.BaseLoadingViewModel;

public final class CallServiceCentreViewModel extends BaseLoadingViewModel {

    private final MutableLiveData<String> serviceName = new MutableLiveData<>("");
    private final MutableLiveData<String> statusText = new MutableLiveData<>("");

    public final void initialize(String serviceName) {
        this.serviceName.postValue(serviceName);
        statusText.postValue("\u6b63\u5728\u547c\u53eb\u670d\u52a1\u4e2d\u5fc3...");
    }

    public final void setConnected() {
        statusText.postValue("\u901a\u8bdd\u4e2d");
    }

    public final void updateStatus(String text) {
        statusText.postValue(text);
    }

    public final MutableLiveData<String> getServiceName() {
        return serviceName;
    }

    public final MutableLiveData<String> getStatusText() {
        return statusText;
    }
}
