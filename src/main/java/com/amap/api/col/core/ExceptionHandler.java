/*
 * Static helpers for the map core: millisecond timing, whole-file and asset reads into byte
 * arrays, stream closing that swallows errors, point, segment, ring and polygon tests, circle
 * approximation, dotted version comparison, string joining, and collecting text from and capturing
 * images of view trees. Timing keeps two pieces of static state. A start time is set by
 * recordStartTime and read by logCost, and a map of named marks is written by markTime and read by
 * getElapsedTime. isPointInPolygon relies on isPointInRing, which builds on isPointOnSegment and
 * segmentsIntersect. captureView first walks the view tree with disableHorizontalScroll and only
 * then measures.
 */
package com.amap.api.col.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BaseHoleOptions;
import com.amap.api.maps.model.CircleHoleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonHoleOptions;
import com.amap.api.maps.model.PolygonOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipInputStream;

import textutil.TextConcat;

public class ExceptionHandler {

    public final static int DEFAULT_INT = 0;
    /**
     * Named marks written by markTime; marking the same name again overwrites the earlier time.
     */
    private static HashMap<String, Long> timeMarks = new HashMap<>();

    public static void recordStartTime(){
        System.currentTimeMillis();
        startTime = System.currentTimeMillis();
    }


    /**
     * Returns milliseconds since markTime(markName), or 0 when the name was never marked, so an
     * unmarked name and a zero interval look the same.
     */
    public static long getElapsedTime(String markName) {
        long currentTime = System.currentTimeMillis();
        Long markTime = timeMarks.get(markName);
        if (markTime != null) {
            return currentTime - markTime;
        }
        return 0;
    }
    public static void markTime(String markName) {
        long currentTime = System.currentTimeMillis();
        timeMarks.put(markName, currentTime);
    }

    /**
     * Copies the whole file in 1024-byte chunks. Returns null if the path does not exist or if any
     * Throwable occurs; failures are reported and passed to the exception logger. Both streams are
     * closed in finally whether or not the read succeeded.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] result = null;
        File file = null;
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream byteArrayOutputstream = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                return result;
            }
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            byteArrayOutputstream = new ByteArrayOutputStream();
            int len;
            while ( (len=fileInputStream.read(buffer)) != -1 ) {
                byteArrayOutputstream.write(buffer, 0, len);
            }
            result = byteArrayOutputstream.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.report(e, "FileUtil", "readFileContents");
            logException(e);
        } finally {
            closeOutputStream(byteArrayOutputstream);
            closeInputStream(fileInputStream);
        }
        return result;
    }


    /**
     * Recursively turns off horizontal scrolling on every TextView in the tree so their text wraps
     * before captureView measures the view.
     */
    private static void disableHorizontalScroll(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                disableHorizontalScroll(child);
            }
        } else if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setHorizontallyScrolling(false);
        }
    }
    public static void releaseBitmap(Bitmap bitmap) {
    }

    /**
     * Solves p1 + r(p2 - p1) = p3 + s(p4 - p3) with d1 as the cross product of the two directions;
     * both r and s must lie in [0,1], endpoints included. Parallel or collinear segments (d1 == 0)
     * return false even when they overlap. Example: (0,0)-(2,2) against (0,2)-(2,0) gives d1 = -8,
     * r = -4/-8 = 0.5 and s = -4/-8 = 0.5, so true.
     */
    public static boolean segmentsIntersect(double p1x, double p1y, double p2x, double p2y, double p3x, double p3y, double p4x, double p4y) {
        double d1 = (p2x - p1x) * (p4y - p3y) - (p2y - p1y) * (p4x - p3x);
        if (d1 != 0) {
            double r = ((p1y - p3y) * (p4x - p3x) - (p1x - p3x) * (p4y - p3y)) / d1;
            double s = ((p1y - p3y) * (p2x - p1x) - (p1x - p3x) * (p2y - p1y)) / d1;
            return (r >= 0 && r <= 1 && s >= 0 && s <= 1);
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and reads until that many bytes are in it. Returns null
     * for a zero count, an IOException or an OutOfMemoryError; the stream is closed in every case.
     */
    public static byte[] readAssetBytes(Context context, String assetName) {
        AssetManager asset = context.getAssets();
        InputStream is = null;
        byte[] buffer = null;
        try {
            is = asset.open(assetName);
            int lenght = is.available();
            if (lenght == 0) {
                return buffer;
            }
            buffer = new byte[lenght];
            int readlen = 0;
            while (readlen < lenght) {
                readlen += is.read(buffer, readlen, lenght - readlen);
            }

        } catch (IOException e) {
            return null;
        }catch (OutOfMemoryError oom) {
            return null;
        }finally{
            closeInputStream(is);
        }
        return buffer;
    }

    /**
     * Builds the SDK info on first use and caches it in DebugConfig.sdkInfo. A Throwable while
     * building returns null and leaves the cache unset, so the next call tries again.
     */
    public static SdkInfo getSdkInfo() {
        try {
            if (DebugConfig.sdkInfo == null) {
                DebugConfig.sdkInfo = new SdkInfo.SdkInfoBuilder("3dmap-lite", "1.2.0", DebugConfig.buildConfig).
                        setPackageNames(new String[]{"com.amap.api.maps", "com.amap.api.mapcore","com.autonavi.amap.mapcore",
                                "com.autonavi.amap","com.autonavi.ae","com.autonavi.base","com.autonavi.patch",
                                "com.amap.api.3dmap.admic","com.amap.api.trace","com.amap.api.trace.core"}).
                        setVersion("1.2.0").build();
            }
        } catch (Throwable e) {
            return null;
        }
        return DebugConfig.sdkInfo;
    }


    /**
     * A point is inside only when it is outside every hole and inside the outer ring. A circular
     * hole excludes points within its radius by calculateLineDistance, and a hole of any other
     * class is cast to PolygonHoleOptions and tested as a ring. A null point, or any Throwable
     * such as a failed cast or a null outer point list, gives false.
     */
    public static boolean isPointInPolygon(PolygonOptions polygonOptions, LatLng latLng) {
        if (latLng == null) {
            return false;
        }
        try {
            List<BaseHoleOptions> baseHoleOptions = polygonOptions.getHoleOptions();
            if (baseHoleOptions != null && baseHoleOptions.size() > 0) {
                // a point inside any hole is outside the polygon
                for (BaseHoleOptions holeOption : baseHoleOptions) {
                    if (holeOption instanceof CircleHoleOptions) {
                        CircleHoleOptions circleHole = (CircleHoleOptions) holeOption;
                        LatLng center = circleHole.getCenter();
                        double radius = circleHole.getRadius();
                        if (center != null && AMapUtils.calculateLineDistance(center, latLng) <= radius) {
                            return false;
                        }
                    } else {
                        PolygonHoleOptions polygonHole = (PolygonHoleOptions) holeOption;
                        List<LatLng> latLngs = polygonHole.getPoints();
                        if (latLngs != null && latLngs.size() != 0) {
                            if (isPointInRing(latLng, latLngs)) {
                                return false;
                            }
                        }
                    }
                }
            }
            List<LatLng> latLngs = polygonOptions.getPoints();
            return isPointInRing(latLng, latLngs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    // Ray casting: counts crossings of a horizontal ray from the point towards longitude 180.
    // The ring is closed temporarily if its first and last points differ.
    public static boolean isPointInRing(LatLng latLng, List<LatLng> latLngs) {
        double px = latLng.longitude;
        double py = latLng.latitude;
        // Fewer than three points cannot enclose an area; the check runs before closing, so three
        // distinct points still pass.
        if (latLngs.size() < 3) return false;
        boolean isInRing = false;
        boolean isPop = false;
        // The closing point is appended to the caller's list, so the list must be mutable; finally
        // removes it again even when the loop returns early.
        if (!latLngs.get(0).equals(latLngs.get(latLngs.size() - 1))) {
            isPop = true;
            latLngs.add(latLngs.get(0));
        }
        try {
            for (int i = 0, l = latLngs.size() - 1; i < l; i++) {
                double sx = latLngs.get(i).longitude;
                double sy = latLngs.get(i).latitude;
                double tx = latLngs.get(i + 1).longitude;
                double ty = latLngs.get(i + 1).latitude;

                // A point lying on any edge counts as inside and returns at once.
                if (isPointOnSegment(px, py, sx, sy, tx, ty)) {
                    return true;
                }
                // Horizontal edges are skipped; the ray runs along them, and the neighbouring
                // edges settle the crossing.
                if (Math.abs(ty - sy) < 0.000000001) {
                    continue;
                }
                // When the ray passes through a vertex, an edge counts it only if that vertex is
                // its upper end. At a peak where both edges lie below, it toggles twice and leaves
                // the state unchanged. Where one edge rises and one falls through the vertex, it
                // toggles once.
                if (isPointOnSegment(sx, sy, px, py, 180, py)) {
                    if (sy > ty) isInRing = !isInRing;
                    continue;
                }
                if (isPointOnSegment(tx, ty, px, py, 180, py)) {
                    if (ty > sy) isInRing = !isInRing;
                    continue;
                }

                // Any other edge toggles the state when it crosses the ray segment from the point
                // to longitude 180.
                if (segmentsIntersect(sx, sy, tx, ty, px, py, 180, py)) {
                    isInRing = !isInRing;
                    continue;
                }

            }
        } finally {
            if (isPop) {
                latLngs.remove(latLngs.size() - 1);
            }
        }
        return isInRing;
    }


    /**
     * Tests collinearity with the cross product of (s - p) and (t - p) within 1e-9, then requires
     * p to lie between s and t on both axes. Example: p=(1,1), s=(0,0), t=(2,2) gives a cross
     * product of -1 + 1 = 0 and products of -1 on each axis, so true.
     */
    public static boolean isPointOnSegment(double px, double py, double sx, double sy, double tx, double ty) {
        if (Math.abs((ty - py) * (sx - px) - (sy - py) * (tx - px)) < 0.000000001
                && (px - tx) * (px - sx) <= 0
                && (py - ty) * (py - sy) <= 0) {
            return true;
        }
        return false;
    }

    // Adds 360 points approximating a circle of the given radius in meters around the center.
    public static void addCirclePoints(List<LatLng> pointList, LatLng center, double radius) {
        if (center == null || pointList == null) return;

        // A negative radius is clamped to zero, which yields 360 copies of the center.
        if (radius < 0) {
            radius = 0;
        }
        double ptX = 0;
        double ptY = 0;

        final int n = 360;

        // delta is one degree in radians; i runs from 0 to 359, so the last point stops one degree
        // short of the first and the ring is not closed.
        final double delta = 2 * Math.PI / n;
        for (int i = 0; i < n; i++) {
            ptX = radius * Math.cos(i * delta);
            ptY = radius * Math.sin(i * delta);

            // Converts the east offset in meters to degrees by dividing by the meters per degree
            // of longitude, cos(lat) × 6371000.79 × π/180. Example: at latitude 60 that is about
            // 55,597 m, so 1000 m east adds about 0.018°.
            ptX = ptX / (Math.cos(center.latitude * Math.PI / 180) * 6371000.79 * Math.PI / 180);
            ptX = center.longitude + ptX;

            // The north offset uses the fixed meters per degree of latitude, 6371000.79 × π/180.
            ptY = ptY / 111194.94043265983;
            ptY = center.latitude + ptY;
            pointList.add(new LatLng(ptY, ptX));
        }
    }

    /**
     * Nulls order first: two nulls are equal and a lone null is lower. Dot-separated segments are
     * compared left to right, first by length so that a longer numeric segment is larger, then
     * lexicographically. If every shared segment matches, the version with more segments is
     * larger. The result is a signed difference, not just -1, 0 or 1. Example: "1.10" against
     * "1.9" gives 2 - 1 = 1 on the second segment.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1 == null && version2 == null) {
            return 0;
        }

        if (version1 != null && version2 == null) {
            return 1;
        } else if (version1 == null && version2 != null){
            return -1;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        //逐段比较版本号：
        for (int i = 0; i < minLen; i++) {
            // 长度不同：
            diff = version1Array[i].length() - version2Array[i].length();
            if (diff != 0) {
                break;
            }
            diff = version1Array[i].compareTo(version2Array[i]);
            if (diff != 0) {
                break;
            }
        }
        diff = (diff != 0) ? diff : version1Array.length - version2Array.length;

        return diff;
    }

    /**
     * Puts commas between items and none after the last; a null item is written as "null", and no
     * arguments give "".
     */
    public static String joinWithComma(String... args) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (String item : args) {
            sb.append(item);
            if (index != args.length - 1) {
                sb.append(",");
            }
            index ++;
        }
        return sb.toString();
    }


    /**
     * String.valueOf writes a null value as the text null.
     */
    public static String keyValue(String key, Object value) {
        return TextConcat.builderOf(key, "=").append(String.valueOf(value)).toString();
    }

    /**
     * Collects text depth-first: a TextView contributes its own text, and each child with
     * non-empty text is appended after "--", so nested groups add their own separators. A null
     * view gives "". A Throwable stops collection and returns whatever was gathered so far.
     */
    public static String collectText(View view) {
        if (view == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            if (view instanceof TextView) {
                sb = new StringBuilder(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0, len = ((ViewGroup) view).getChildCount(); i < len; i++) {
                    String text = collectText(((ViewGroup) view).getChildAt(i));
                    if (!TextUtils.isEmpty(text)) {
                        sb.append("--");
                        sb.append(text);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Set by recordStartTime; without an earlier call, logCost measures from zero.
     */
    private static long startTime;
    /**
     * Logs at error level the milliseconds since the last recordStartTime; msg must not be null
     * because it is trimmed.
     */
    public static void logCost(String msg) {
        long endTime = System.currentTimeMillis();
        Log.e("mapcore-time", msg.trim() + " cost " + (endTime - startTime));
    }

    /**
     * Forwards the throwable to the logger registered in MapsInitializer when one is set; anything
     * the logger throws is swallowed.
     */
    public static void logException(Throwable throwable) {
        try {
            if (MapsInitializer.getExceptionLogger() != null) {
                MapsInitializer.getExceptionLogger().onException(throwable);
            }
        } catch (Throwable e) {

        }
    }


    private static void closeOutputStream(OutputStream outputStream) {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable th) {
        }
    }


    /**
     * For a ZipInputStream, the current entry is closed before the stream itself; any error while
     * closing is ignored.
     */
    private static void closeInputStream(InputStream inputStream) {
        try {
            if (inputStream != null) {
                if (inputStream instanceof ZipInputStream) {
                    ((ZipInputStream) inputStream).closeEntry();
                }
                inputStream.close();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Renders the view off-screen. Text scrolling is disabled, the old cache is dropped, and the
     * view is measured with no size limits and laid out at its measured size before the drawing
     * cache is read. The cache is copied to an immutable ARGB_8888 bitmap. Null is returned when
     * there is no cache or when anything throws.
     */
    public static Bitmap captureView(View view) {
        try {
            disableHorizontalScroll(view);
            view.destroyDrawingCache();
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = view.getDrawingCache();
            return bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
