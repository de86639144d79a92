/*
 * RecyclerView whose rows can be swiped left to reveal a row's second child. onInterceptTouchEvent
 * records the down point, finds the touched row and how far it may scroll, and takes over the
 * gesture once horizontal motion dominates. onTouchEvent then scrolls that row with the finger
 * and, on release, starts the Scroller toward fully open or fully closed, while computeScroll
 * applies each animation frame. At most one row stays open, because a down on another row snaps
 * the previous one shut and any gesture that does not slide closes the open row. The layout
 * manager must be a LinearLayoutManager, since positions are cast through it.
 */
package com.pelledor.smartbox.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    public final Scroller scroller;
    public float downY;
    public float downX;
    public float lastTouchX;
    public final int touchSlop;
    public boolean isSliding;
    /**
     * Row hit by the latest down; it stays set after release so a later touch can close it.
     */
    public ViewGroup openedView;
    /**
     * Adapter position of the row hit by the last down, or -1; onTouchEvent only slides while it
     * is not -1.
     */
    public int pressedPosition = -1;
    /**
     * Width of the row's second child, the farthest the row may scroll; -1 when the row does not
     * have exactly two children, which turns off sliding.
     */
    public int maxScrollX = -1;
    /**
     * Shared by both touch methods; each recycles it on up or cancel and lazily obtains a new one.
     */
    public VelocityTracker velocityTracker;

    /**
     * Reused for every hit test so a down event allocates no new Rect.
     */
    public Rect childHitRect;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * 重新计算滚动，通过{@link #scrollTo(int, int)}设置新位置
     */
    @Override
    public final void computeScroll() {
        // While the animation runs, each frame moves the opened row to the scroller's offset, and
        // invalidate schedules the next call.
        if (scroller.computeScrollOffset()) {
            if (openedView != null) {
                openedView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                invalidate();
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // A new touch stops any settle animation and leaves the row where it is.
                    scroller.abortAnimation();
                }
                downX = lastTouchX = x;
                downY = y;
                isSliding = false;

                int touchPosition = getTouchPathViewFlatPosition(x, y);
                pressedPosition = touchPosition;

                if (touchPosition != -1) {
                    final ViewGroup last = openedView;
                    int firstPos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    // getChildAt takes a child index, not an adapter position: with first visible
                    // 10 and touched position 12, child 2 is used.
                    openedView = (ViewGroup) getChildAt(touchPosition - firstPos); // 注意需要减去第一个可见item的下标

                    // Closing the previous row at once keeps at most one row open.
                    if (last != null && openedView != last && last.getScrollX() != 0) {
                        last.scrollTo(0, 0);
                    }
                    if (openedView != null && openedView.getChildCount() == 2) {
                        // Example: a row made of content plus a 180 px wide second child gives
                        // maxScrollX 180.
                        maxScrollX = openedView.getChildAt(1).getWidth();
                    } else {
                        maxScrollX = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    // Velocity in pixels per second; a horizontal speed above 600 that beats the
                    // vertical one claims the gesture even before the slop is crossed.
                    velocityTracker.computeCurrentVelocity(1000);
                    float xV = velocityTracker.getXVelocity();
                    float yV = velocityTracker.getYVelocity();

                    if (Math.abs(xV) > 600 && Math.abs(xV) > Math.abs(yV)) {
                        isSliding = true;
                        return true;
                    }
                    // Slower drags are claimed once horizontal distance reaches the touch slop and
                    // exceeds vertical distance.
                    if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                        isSliding = true;
                        return true;
                    }
                    return super.onInterceptTouchEvent(e);
                }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Sliding applies only to gestures claimed during interception that started on a row.
        if (isSliding && pressedPosition != -1) {
            float x = e.getX();

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);

            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (maxScrollX != -1 && openedView != null) {
                        // moveX is positive when the finger moves left, which opens the row. Steps
                        // that would leave 0 < scrollX <= maxScrollX are skipped, yet lastTouchX
                        // still advances: at scrollX 170 with max 180, a move of 15 is dropped.
                        float moveX = lastTouchX - x;
                        if (openedView.getScrollX() + moveX <= maxScrollX && openedView.getScrollX() + moveX > 0) {
                            openedView.scrollBy((int) moveX, 0);
                        }
                        lastTouchX = x;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (maxScrollX != -1 && openedView != null) {
                        int currentScrollX = openedView.getScrollX();
                        if (velocityTracker != null) {
                            velocityTracker.computeCurrentVelocity(1000);
                            // Negative velocity is a leftward fling and opens fully; a rightward
                            // speed of 600 or more closes. The duration in ms equals the distance,
                            // so 120 px takes 120 ms.
                            if (velocityTracker.getXVelocity() < -600) {
                                scroller.startScroll(currentScrollX, 0, maxScrollX - currentScrollX, 0, Math.abs(maxScrollX - currentScrollX));
                            } else if (velocityTracker.getXVelocity() >= 600) {
                                scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                            } else {
                                // A slow release snaps to the nearer end: with maxScrollX 180,
                                // scrollX 90 opens and 89 closes.
                                if (currentScrollX >= maxScrollX / 2) {
                                    scroller.startScroll(currentScrollX, 0, maxScrollX - currentScrollX, 0, Math.abs(maxScrollX - currentScrollX));
                                } else {
                                    scroller.startScroll(currentScrollX, 0, -currentScrollX, 0, Math.abs(currentScrollX));
                                }
                            }
                            invalidate();
                        }
                    }
                    // State is reset even when nothing scrolled, so the next gesture goes through
                    // interception again.
                    maxScrollX = -1;
                    isSliding = false;
                    pressedPosition = -1;
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    return true;
            }
            return true;
        } else {
            // Any touch that is not a slide, such as a tap elsewhere, closes the open row.
            if (openedView != null && openedView.getScrollX() != 0) {
                openedView.scrollTo(0, 0);
            }
            if (velocityTracker != null) {
                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        return super.onTouchEvent(e);
    }

    /**
     * Returns the adapter position of the last-indexed visible child whose hit rect holds the
     * point, or -1. Hit rects are in this view's coordinates, which match the event's x and y.
     */
    private int getTouchPathViewFlatPosition(int x, int y) {
        Rect childHitRect = this.childHitRect;
        if (childHitRect == null)
            childHitRect = this.childHitRect = new Rect();
        int firstPos = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.VISIBLE) continue;
            childAt.getHitRect(childHitRect);
            if (childHitRect.contains(x, y))
                return firstPos + i;
        }
        return -1;
    }
}
