/*
 * Subclasses EMCallSurfaceView and passes each of the three standard View constructors through
 * unchanged, so the view can be built in code or inflated from layout XML.
 */
package com.pelledor.smartbox.montior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.hyphenate.media.EMCallSurfaceView;

public class MontiorSurfaceView extends EMCallSurfaceView implements SurfaceHolder.Callback {

    public MontiorSurfaceView(Context context) {
        super(context);
    }

    public MontiorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MontiorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
