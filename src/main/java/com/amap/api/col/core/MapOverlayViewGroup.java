/*
 * Hosts a map's optional web view and a single floating info window for the selected point
 * overlay. showInfoWindow only records the overlay and marks the view dirty. redrawInfoWindow then
 * asks the map projection for the overlay's screen position. The asynchronous screenCallback runs
 * updateInfoWindow, which builds or reuses the adapter's view, attaches it with anchor-based
 * layout params and lays it out. hideInfoWindow clears the overlay at once but removes the view
 * later, through a runnable posted to the map. The overlay field is the shared state every step
 * checks: once it is null, pending callbacks and hit tests do nothing.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.maps.AMapCallback;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.FPoint;

public class MapOverlayViewGroup extends ViewGroup implements DelegateCallback {
    /**
     * Child view currently attached as the info window; it is replaced when the adapter yields a
     * different instance and is nulled only by hideRunnable.
     */
    private View infoView;
    /**
     * Last view returned by the adapter, reused on every update until showInfoWindow sets
     * viewDirty again.
     */
    private View cachedInfoView;
    private BasePointOverlay overlay;
    private Context context;
    /**
     * Set by showInfoWindow so the next updateInfoWindow asks the adapter for a fresh view instead
     * of using cachedInfoView.
     */
    private boolean viewDirty;
    private OverlayManager projection;
    private IMapDelegate map;
    /**
     * Nine-patch loaded from assets on first use and applied to any info view that has no
     * background of its own.
     */
    private Drawable infoBackground = null;

    public MapOverlayViewGroup(Context context, IMapDelegate map, OverlayManager projection) {
        super(context);
        try {
            this.projection = projection;
            this.map = map;
            this.context = context;

            new ColorView(context);

            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            AMapDelegate amap = (AMapDelegate) map;
            // Index 0 keeps the web view first in drawing order, so info windows added later draw
            // above it; onLayout gives it its measured size at the top-left.
            if(amap.getWebView() != null) {
                addView(amap.getWebView(), 0, layoutParams);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ExceptionHandler.handle(e);
        }

    }

    private boolean redrawEnabled = true;

    /**
     * Does not draw directly: the projection converts the overlay's position and delivers the
     * screen point to screenCallback, which performs the layout. With no overlay it only hides a
     * visible info view and leaves it attached.
     */
    public void redrawInfoWindow() {
        try {
            if (overlay != null) {
                overlay.getId();
                if (!redrawEnabled) {
                    return;
                }
                if (((Marker)overlay).isViewMode()) {
                    map.getProjection().toScreenLocation(overlay.getPosition(), screenCallback);
                } else {
                    map.getProjection().toScreenLocation(overlay.getPosition(), screenCallback);
                }
            } else {
                if (infoView != null && infoView.getVisibility() == View.VISIBLE) {
                    infoView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            ErrorReporter2.report(e, "MapOverlayViewGroup", "redrawInfoWindow");
            e.printStackTrace();
        }

    }

    InfoWindowAdapter infoWindowAdapter;

    public boolean isInfoWindowShown() {
        return ((overlay != null) && overlay.isInfoWindowEnable());
    }


    /**
     * Returns early for a null overlay, for a default adapter with neither title nor snippet, or
     * when the overlay disables its info window. Switching to an overlay with a different id hides
     * the previous one first, while the same id keeps the current view. Nothing appears until
     * redrawInfoWindow runs, and without an adapter the overlay is not recorded.
     */
    public void showInfoWindow(BasePointOverlay overlay) {
        if (overlay == null) {
            return;
        }
        try {
            if (infoWindowAdapter != null && infoWindowAdapter.isDefaultInfoWindow() && overlay.getTitle() == null && overlay.getSnippet() == null) {
                return;
            }

            if (!overlay.isInfoWindowEnable()) {
                return;
            }
            if (this.overlay != null) {
                if (!this.overlay.getId().equals(overlay.getId())) { //显示的Marker不是同一个Marker，隐藏上一个Marker的infowindow
                    hideInfoWindow();
                    if (DebugConfig.enabled) {
                        Logger.log(111, new Object[]{getClass().getSimpleName(), "showInfoWindow show other marker's InfoWindow, hide the last one"});
                    }
                }
            }
            if (infoWindowAdapter != null) {
                this.overlay = overlay;
                viewDirty = true;
            }
        } catch (Throwable e) {
            // errors while showing the info window are ignored
        }
    }

    /**
     * Clears overlay immediately, so callbacks already requested return early and
     * isInfoWindowShown reports false; the view itself is removed later, when the map runs
     * hideRunnable.
     */
    public void hideInfoWindow() {
        map.post(hideRunnable);
        overlay = null;
    }

    private boolean autoShow = true;

    private AMapCallback<Point> screenCallback = new AMapCallback<Point>() {
        @Override
        public void onCallback(Point screen) {

            try {
                // The overlay may have been hidden between the projection request and this
                // callback.
                if (overlay == null) {
                    return;
                }
                updateInfoWindow(screen);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };


    private void updateInfoWindow(Point position) throws RemoteException {

        // The offset is read into a pooled FPoint, which is recycled once its values are truncated
        // to ints; 2 is added to the y offset.
        FPoint mapAnchor = FPoint.obtain();
        projection.getInfoWindowOffset(overlay.getId(), mapAnchor);
        int offsetX = (int) mapAnchor.x;
        int offsetY = (int) (mapAnchor.y + 2);
        mapAnchor.recycle();

        View defaultInfoView = null;
        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            try {
                if (infoBackground == null) {
                    infoBackground = AssetLoader.loadDrawable(context, "infowindow_bg.9.png");
                }
            } catch (Throwable t) {
                ErrorReporter2.report(t, "MapOverlayViewGroup", "showInfoWindow decodeDrawableFromAsset");
                t.printStackTrace();
            }
            try {
                // A fresh view is requested only when dirty: getInfoWindow first, then
                // getInfoContents as the fallback, and the result is cached even when it is null.
                if (viewDirty) {//优先获取用户自定义的view
                    defaultInfoView = infoWindowAdapter.getInfoWindow(marker);
                    if (defaultInfoView == null) {
                        defaultInfoView = infoWindowAdapter.getInfoContents(marker);
                    }
                    cachedInfoView = defaultInfoView;
                    viewDirty = false;
                } else {
                    defaultInfoView = cachedInfoView;
                }
                // A default adapter is asked once more for its window when neither source yielded
                // a view.
                if (defaultInfoView == null && infoWindowAdapter.isDefaultInfoWindow()) {//如果获取不到window
                    defaultInfoView = infoWindowAdapter.getInfoWindow(marker);
                }
                if (defaultInfoView != null && defaultInfoView.getBackground() == null) {
                    defaultInfoView.setBackground(infoBackground);
                }
            } catch (Throwable e) {
                ErrorReporter2.report(e, "MapOverlayViewGroup", "getInfoWindow or getInfoContents");
                e.printStackTrace();
            }
        }

        if (defaultInfoView == null) {
            if (DebugConfig.enabled) {
                Logger.log(111, new Object[]{"k2", "updateInfoWindow return when view is null!!"});
            }
            return;
        }
        int x = position.x;
        int y = position.y;

        // A new or different view replaces the attached one; the same instance keeps its params
        // and is only repositioned below.
        if (infoView == null || defaultInfoView != infoView) {
            if (infoView != null) {
                infoView.clearFocus();
                removeView(infoView);
            }
            infoView = defaultInfoView;
            LayoutParams lp = defaultInfoView.getLayoutParams();
            infoView.setDrawingCacheEnabled(true);
            infoView.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_AUTO);
            int width;
            int height;
            if (lp != null) {
                width = lp.width;
                height = lp.height;
            } else {
                width = LayoutParams.WRAP_CONTENT;
                height = LayoutParams.WRAP_CONTENT;
            }
            // Bottom and horizontal-centre gravity makes the view sit above its anchor point,
            // centred on it; see layoutView.
            InfoWindowLayoutParams layoutParams = new InfoWindowLayoutParams(
                    width,
                    height,
                    x, y,
                    offsetX,
                    offsetY,
                    Gravity.BOTTOM |
                            Gravity.CENTER_HORIZONTAL);

            addView(infoView, layoutParams);
            if (DebugConfig.enabled) {
                Logger.log(111, new Object[]{"k2", "redrawInfoWindow create defaultInfoView markerid:", overlay.getId(), "offsetX:", offsetX, "offsetY", offsetY, "infoView visible", infoView == null ? "null" : Integer.valueOf(infoView.getVisibility()), ""});
            }
        } else {
            if (DebugConfig.enabled) {
                Logger.log(111, new Object[]{"k2", "addInfoWindowView return when view do not changed. markerid:", overlay.getId(), "offsetX:", offsetX, "offsetY", offsetY, "infoView visible", infoView == null ? "null" : Integer.valueOf(infoView.getVisibility())});
            }
        }


        if (infoView != null) {

            InfoWindowLayoutParams layoutParams = ((InfoWindowLayoutParams) infoView
                    .getLayoutParams());
            if (layoutParams != null) {
                // Anchor and offsets are refreshed on every update, so a reused view follows the
                // overlay as its screen position changes.
                layoutParams.anchor = FPoint.obtain(position.x, position.y);
                layoutParams.offsetX = offsetX;
                layoutParams.offsetY = offsetY;
            }

            // Calls onLayout directly so the view is placed at the new anchor in this update;
            // onLayout ignores the bounds arguments.
            onLayout(false, 0, 0, 0, 0);
            //手动强行刷新
            if (infoWindowAdapter.isDefaultInfoWindow()) { //直接将值传给你的view
                infoWindowAdapter.setTitleAndSnippet(overlay.getTitle(), overlay.getSnippet());
            }

            if (infoView.getVisibility() == View.GONE) {
                infoView.setVisibility(View.VISIBLE);
            }
            if (DebugConfig.enabled) {
                Logger.log(111, new Object[]{"k2", "updateInfoWindow finish  infoView visible", infoView != null ? (infoView.getVisibility() + " parent " + infoView.getParent()) : "null"});
            }

        }
    }

    /**
     * Layout params for an info-window child: the screen anchor, an offset added to it, and a
     * gravity saying which edge of the view lands on that point.
     */
    public static class InfoWindowLayoutParams extends ViewGroup.LayoutParams {

        public FPoint anchor;
        public int offsetX;
        public int offsetY;
        public int gravity;

        public InfoWindowLayoutParams(int width, int height, float x, float y,
                                      int offsetX, int offsetY, int gravity) {
            super(width, height);
            anchor = new FPoint();
            anchor.x = x;
            anchor.y = y;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.gravity = gravity;
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int w, h;
        try {
            View v;
            int x, y;
            int childCount = this.getChildCount();

            for (int i = 0; i < childCount; i++) {
                v = getChildAt(i);

                if (v == null) {
                    continue;
                }
                if (v.getLayoutParams() instanceof InfoWindowLayoutParams) {
                    InfoWindowLayoutParams lp = (InfoWindowLayoutParams) v.getLayoutParams();
                    int[] bounds = new int[2];
                    measureView(v, lp.width, lp.height, bounds);
                    if (lp.anchor != null) {
                        x = (int) (lp.anchor.x + lp.offsetX);
                        y = (int) (lp.anchor.y + lp.offsetY);
                        w = bounds[0];
                        h = bounds[1];
                        layoutView(v, w, h, x, y, lp.gravity);
                    }
                } else {
                    LayoutParams lp = v.getLayoutParams();
                    int[] bounds = new int[2];
                    measureView(v, lp.width, lp.height, bounds);
                    x = 0;
                    y = 0;
                    w = bounds[0];
                    h = bounds[1];
                    layoutView(v, w, h, x, y, Gravity.LEFT | Gravity.TOP);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes width and height into bounds. Non-positive sizes (WRAP_CONTENT, MATCH_PARENT or 0)
     * trigger an unconstrained measure. WRAP_CONTENT then takes the measured size, MATCH_PARENT
     * takes this group's measured size, and any other value is used as given. Example: width 300
     * with a WRAP_CONTENT height measures the view and yields {300, measured height}.
     */
    private void measureView(View v, int layoutWidth, int layoutHeight, int[] bounds) {
        int width = layoutWidth;
        int height = layoutHeight;

        if (v instanceof ListView) {
            View parent = (View) v.getParent();
            if (parent != null) {
                bounds[0] = parent.getWidth();
                bounds[1] = parent.getHeight();
            }
        }

        if (width <= 0 || height <= 0) {
            int parentWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int parentheightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(parentWidthSpec, parentheightSpec);
        }
        if (width == LayoutParams.WRAP_CONTENT) {
            bounds[0] = v.getMeasuredWidth();
        } else if (width == LayoutParams.MATCH_PARENT) {
            bounds[0] = this.getMeasuredWidth();
        } else {
            bounds[0] = width;
        }

        if (height == LayoutParams.WRAP_CONTENT) {
            bounds[1] = v.getMeasuredHeight();
        } else if (height == LayoutParams.MATCH_PARENT) {
            bounds[1] = this.getMeasuredHeight();
        } else {
            bounds[1] = height;
        }
    }

    /**
     * Shifts the point so that the edge or centre named by the gravity lands on it. Example:
     * anchor (500, 800), offset (0, 10) and a size of 200 by 100 with BOTTOM|CENTER_HORIZONTAL
     * give x 500-100=400 and y 810-100=710. The call is then layout(400, 710, 600, 810), which
     * puts the bottom centre at (500, 810).
     */
    private void layoutView(View v, int width, int height, int x, int y, int gravity) {

        int ahor = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int aver = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        switch (ahor) {
            case Gravity.LEFT:
                break;
            case Gravity.RIGHT:
                x -= width;
                break;
            case Gravity.CENTER_HORIZONTAL:
                x -= width / 2;
                break;
            default:
                break;
        }

        switch (aver) {
            case Gravity.TOP:
                break;
            case Gravity.BOTTOM:
                y -= height;
                break;
            case Gravity.CENTER:
                y -= height / 2;
                break;
            case Gravity.CENTER_VERTICAL:
                y /= 2;
                y -= height / 2;
                break;
            default:
                break;
        }
        v.layout(x, y, x + width, y + height);
    }

    /**
     * True only while both a view and an overlay are set and the event's integer-truncated
     * coordinates fall inside the view's current left, top, right and bottom.
     */
    public boolean hitTestInfoWindow(MotionEvent event) {

        boolean clickMarker = false;
        if (infoView != null && overlay != null) {
            Rect bounds = new Rect(infoView.getLeft(), infoView.getTop(),
                    infoView.getRight(), infoView.getBottom());
            int handlerState = ExceptionHandler.state;
            clickMarker = bounds.contains((int) event.getX(), (int) event.getY());
        }

        return clickMarker;
    }


    /**
     * Removes the view after clearing its focus, then detaches the callbacks of its background and
     * of the shared asset drawable; nulling infoView makes the next update attach a fresh child.
     */
    private Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (infoView != null) {
                    infoView.clearFocus();
                    removeView(infoView);
                    Drawable bg = infoView.getBackground();
                    int handlerState = ExceptionHandler.state;
                    if (bg != null) {
                        bg.setCallback(null);
                    }
                    if (infoBackground != null) {
                        infoBackground.setCallback(null);
                    }
                    infoView = null;
                    if (DebugConfig.enabled) {
                        Logger.log(111, new Object[]{getClass().getSimpleName(), "hideInfoWindow finish  infoView visible", infoView == null ? "null" : Integer.valueOf(infoView.getVisibility())});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
