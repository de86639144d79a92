/*
 * Feeds a map view's touch events into an Android GestureDetector and passes single-finger long
 * presses and confirmed single taps to the listener, which is cast to MapGestureHandler.
 * onTouchEvent records the highest pointer count seen, and the callbacks check it; only
 * resetPointerCount lowers it again. The outer handler and the inner listener share the scrolling
 * flag and the detector's long-press switch. A one-finger drag during a double tap sets scrolling,
 * and onDoubleTapEvent consumes those events. onDoubleTap turns long press off, and it is turned
 * back on later.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MapGestureHandler2 {
    /**
     * Highest pointer count seen. It only rises here and drops only in resetPointerCount, so a
     * past two-finger gesture keeps the long-press and tap forwarding off until a reset.
     */
    private int pointerCount = 0;
    private boolean scrolling = false;
    /**
     * Built on the main looper and handed to the detector, so the detector's delayed long-press
     * and tap messages are delivered on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MapTag listener;
    Context context;
    IMapDelegate mapView;
    GestureDetector detector;
    public MapGestureHandler2(IMapDelegate mapView, Context context) {
        this.context = context;
        this.mapView = mapView;
        GestureListener gestureListener = new GestureListener();
        this.detector = new GestureDetector(this.context, gestureListener, handler);
        // The same listener instance receives both the plain gesture and the double-tap callbacks.
        this.detector.setOnDoubleTapListener(gestureListener);
    }
    public void resetPointerCount() {
        this.pointerCount = 0;
    }

    public void setListener(MapTag mapTag) {
        listener = mapTag;
    }

    public boolean onTouchEvent(MotionEvent event){
        // Example: events with 1, then 2, then 1 pointers leave the count at 2.
        if (pointerCount < event.getPointerCount()) {
            pointerCount = event.getPointerCount();
        }
        int mAction = event
                .getAction();

        mAction = event.getAction();
        if ((mAction == MotionEvent.ACTION_POINTER_UP && event
                .getPointerCount() == 2)) {

        }
        // Once a second finger has been seen, any double-tap drag in progress is dropped.
        if (scrolling && pointerCount >= 2) {
            scrolling = false;
        }
        // The raw action is compared here; ACTION_UP and ACTION_CANCEL carry no pointer index
        // bits.
        if (mAction == MotionEvent.ACTION_UP || mAction == MotionEvent.ACTION_CANCEL) {
            detector.setIsLongpressEnabled(true);
        }
        // Any Throwable from the detector is printed, and the event is then reported as not
        // consumed.
        try {
            int[] location = new int[]{0, 0};
            if (mapView != null) {
                if (mapView.getView() != null)
                    mapView.getView().getLocationOnScreen(location);
            }
            return detector.onTouchEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        /**
         * Kept separately from the outer count: it is set from the event in onDoubleTap and only
         * raised in onDoubleTapEvent.
         */
        private int pointerCount = 0;
        /**
         * lastY is the y of the last accepted drag point. lastTime is taken at the second down.
         */
        float lastY = 0.0F;
        long lastTime = 0L;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Every new down clears any drag flag left over from an earlier gesture.
            MapGestureHandler2.this.scrolling = false;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (MapGestureHandler2.this.pointerCount == 1) {
                if (MapGestureHandler2.this.listener != null) {
                    ((MapGestureHandler) MapGestureHandler2.this.listener)
                            .handleLongPress(e);
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Long press stays off while the second tap is held. It is turned back on by the first
            // event in onDoubleTapEvent that is neither a down nor a move, or at the latest when
            // the gesture ends in onTouchEvent.
            MapGestureHandler2.this.detector
                    .setIsLongpressEnabled(false);
            this.pointerCount = e.getPointerCount();
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (this.pointerCount < e.getPointerCount()) {
                this.pointerCount = e.getPointerCount();
            }
            int action = e.getAction() & MotionEvent.ACTION_MASK;
            if (this.pointerCount == 1) {
                if (action == MotionEvent.ACTION_DOWN) {
                    this.lastY = e.getY();
                    this.lastTime = SystemClock.uptimeMillis();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    MapGestureHandler2.this.scrolling = true;
                    // Moves of less than 20 px from lastY are consumed without updating lastY.
                    // With lastY 100, a move to 115 keeps 100, and a later move to 125 stores 125.
                    if (Math.abs(this.lastY - e.getY()) < 20) {
                        return true;
                    }
                    this.lastY = e.getY();
                } else {
                    MapGestureHandler2.this.detector.setIsLongpressEnabled(true);
                    if (action == MotionEvent.ACTION_UP) {
                        // the up event is consumed only after a drag lasting at least 200 ms
                        long upCur = SystemClock.uptimeMillis();
                        // Example: a second down at 1000 ms and an up at 1150 ms give 150, so the
                        // up is not consumed. A tap without any move fails the scrolling check the
                        // same way.
                        long cha = upCur - this.lastTime;
                        if (MapGestureHandler2.this.scrolling && cha >= 200L) {
                            MapGestureHandler2.this.scrolling = false;
                        } else {
                            return false;
                        }
                    } else {
                        // Cancels and other actions end the drag and are consumed.
                        MapGestureHandler2.this.scrolling = false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The listener's result becomes the detector's result for the tap.
            if (MapGestureHandler2.this.pointerCount == 1) {
                return (((MapGestureHandler) MapGestureHandler2.this.listener)
                        .handleInfoWindowClick(e));
            } else {
                return false;
            }
        }

    }

}
