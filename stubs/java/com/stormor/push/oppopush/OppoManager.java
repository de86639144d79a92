// Stand-in for the push-aggregator SDK's Oppo channel (com.stormor.push.oppopush): pausePush marks
// the channel paused.
package com.stormor.push.oppopush;

public class OppoManager {
    private static final OppoManager INSTANCE = new OppoManager();
    private boolean paused;

    public static OppoManager getIntance() {
        return INSTANCE;
    }

    public void pausePush() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
