/*
 * Holds a map mode starting at 1 and reports each real change to the MapWebBridge via
 * onModeChanged with a null second argument; setting the current mode again does nothing.
 * isSupported always returns false.
 */
package com.amap.api.col.core;

import android.content.Context;

public class ModeController {
    private MapWebBridge callback;
    private int mode;
    private IMapDelegate map;

    public ModeController(IMapDelegate iMapDelegate, Context context, MapWebBridge mapWebBridge) {
        this.mode = 1;
        this.map = iMapDelegate;
        this.callback = mapWebBridge;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean isSupported() {
        return false;
    }

    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        this.callback.onModeChanged(mode, null);
    }
}
