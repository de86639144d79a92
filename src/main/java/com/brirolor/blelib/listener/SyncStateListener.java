package com.brirolor.blelib.listener;

/** Start and end of the watch history sync. */
public interface SyncStateListener {
    void onSyncStart();

    void onSyncEnd();
}
