/*
 * Stand-in for the chat SDK's media view (com.superrtc.sdk.VideoView, native, not served): a plain
 * SurfaceView that keeps its scale mode. Only the members the program calls.
 */
package com.superrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    public enum EMCallViewScaleMode { EMCallViewScaleModeAspectFit, EMCallViewScaleModeAspectFill }

    private EMCallViewScaleMode scaleMode = EMCallViewScaleMode.EMCallViewScaleModeAspectFit;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleMode(EMCallViewScaleMode mode) {
        this.scaleMode = mode;
    }

    public EMCallViewScaleMode getScaleMode() {
        return scaleMode;
    }
}
