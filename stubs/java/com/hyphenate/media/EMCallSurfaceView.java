/*
 * Stand-in for the chat SDK's call video view (com.hyphenate.media.EMCallSurfaceView, not
 * served): a plain surface view. Only the members the program calls.
 */
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;

import com.superrtc.sdk.VideoView;

public class EMCallSurfaceView extends VideoView {
    public EMCallSurfaceView(Context context) {
        super(context);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMCallSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void surfaceCreated(android.view.SurfaceHolder holder) {
    }

    public void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(android.view.SurfaceHolder holder) {
    }
}
