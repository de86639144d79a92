package com.brirolor.blelib.listener;

/** Answers of the watch to a bind or unbind. */
public interface OnBindDeviceListener {
    void onBind(boolean success);

    void onRefuse();

    void onUnbindSuccess();
}
