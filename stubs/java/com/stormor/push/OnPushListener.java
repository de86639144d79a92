// Stand-in for the push-aggregator SDK (com.stormor.push, a renamed vendor module that is not to be
// had): the listener MainActivity gives PushManager for the registration result.
package com.stormor.push;

public interface OnPushListener {
    void onInitStatus(boolean state, String registerId);
}
