/*
 * Forwards location service callbacks to an ErrorReporter. On connect it marks the reporter
 * initialized and then restarts its updates. Status changes record the adcode and the last update
 * time, and data reports are ignored.
 */
package com.amap.api.col.core;

import com.amap.location.sdk.api.IAutoNaviLocationStatusListener;

import org.json.JSONObject;

class LocationStatusListener implements IAutoNaviLocationStatusListener
{
    final ErrorReporter reporter;
    
    public LocationStatusListener(final ErrorReporter reporter) {
        this.reporter = reporter;
    }
    
    @Override
    public void onConnected() {
        ErrorReporter.setInitialized(this.reporter, true);
        ErrorReporter.restartUpdates(this.reporter);
    }
    
    @Override
    public void onStatusChanged(final String s, final long n, final long n2, final JSONObject jsonObject) {
        ErrorReporter.setAdcode(this.reporter, s);
        ErrorReporter.setLastUpdateTime(this.reporter, n);
    }
    
    @Override
    public void onDataReport(final String s, final long n, final long n2, final byte[] array) {
    }
}
