// Stand-in for the ring SDK's JieLi watch manager (YC BLE SDK, renamed): the program only releases it.
package com.lanrovio.ycbtsdk.jl;

public class WatchManager {
    private static final WatchManager INSTANCE = new WatchManager();
    private boolean released;

    public static WatchManager getInstance() { return INSTANCE; }

    public void release() { released = true; }

    public boolean isReleased() { return released; }
}
