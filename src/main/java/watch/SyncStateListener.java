package watch;

import android.util.Log;

/** Logs the start and end of the watch's history sync (registered in WatchBleManager.initSdk). */
public final class SyncStateListener implements com.brirolor.blelib.listener.SyncStateListener {
    @Override
    public void onSyncStart() {
        Log.d("LhzlWatchTest", "watch history sync start");
    }

    @Override
    public void onSyncEnd() {
        Log.d("LhzlWatchTest", "watch history sync end");
    }
}
