// Stand-in for the push-aggregator SDK (com.stormor.push): listener for a tapped push message's id
// and name.
package com.stormor.push;

public interface OnReceiveMessageListener {
    void onReceiveMessage(String id, String name);
}
