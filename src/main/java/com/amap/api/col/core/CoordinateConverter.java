/*
 * Applies computed offsets to latitude/longitude points. encryptLatLng scales a point to integer
 * units of 1e-5 degree, subtracts a two-pass estimate of the offset given by
 * latitudeOffset/longitudeOffset, then hands the result to correctOffset, which may replace it
 * with OffsetCalculator's output. gcjEncrypt inverts a forward shift by fixed-point iteration in
 * iterativeOffset and, for points inside TAIWAN_POLYGON, also removes the shift from transformGcj.
 * Points are held in pooled DPoint objects taken with obtain and given back with recycle once
 * their values are copied into a LatLng. If either public entry point throws, it returns the input
 * point unchanged.
 */
package com.amap.api.col.core;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoordinateConverter {
    /**
     * Length in metres that transformGcj uses to turn its metre shifts into degrees; it is public
     * and non-final, so reassigning it changes every later conversion.
     */
    public static double EARTH_RADIUS = 6378245.0d;
    /**
     * Used with EARTH_RADIUS in transformGcj to build the latitude-dependent radii of curvature.
     */
    public static double ECCENTRICITY_SQ = 0.00669342162296594323d;
    /**
     * Eight-vertex ring (latitudes 21.58 to 25.52, longitudes 119.76 to 122.44) that gcjEncrypt
     * tests a point against to choose its second branch.
     */
    private static final List<LatLng> TAIWAN_POLYGON = new ArrayList(Arrays.asList(new LatLng[]{new LatLng(23.379947d, 119.757001d), new LatLng(24.983296d, 120.474496d), new LatLng(25.518722d, 121.359866d), new LatLng(25.41329d, 122.443582d), new LatLng(24.862708d, 122.288354d), new LatLng(24.461292d, 122.188319d), new LatLng(21.584761d, 120.968923d), new LatLng(21.830837d, 120.654445d)}));

    /**
     * Returns the input unchanged unless GeoBounds.isOutOfChina is true for it; returns null if
     * correctOffset does, which happens when context is null.
     */
    public static LatLng encryptLatLng(Context context, LatLng latLng) {
        try {
            if (!GeoBounds.isOutOfChina(latLng.latitude, latLng.longitude)) {
                return latLng;
            }
            double d = latLng.longitude;
            double d2 = latLng.latitude;
            // Truncates to whole 1e-5 degree units, e.g. longitude 116.397 becomes 11639700; %
            // 36000000 wraps at 360 degrees and keeps the sign of the input.
            double d3 = (double) (((long) (100000.0d * d)) % 36000000);
            double d4 = (double) (((long) (100000.0d * d2)) % 36000000);
            // First pass: evaluates the offset at the original point and subtracts it, giving the
            // estimate (i, d5).
            int i = (int) (d3 + (-longitudeOffset(d3, d4)));
            double d5 = (double) ((int) (d4 + (-latitudeOffset(d3, d4))));
            // Second pass: evaluates the offset at the estimate, subtracts it from the original,
            // and adds 1 away from zero before the int cast truncates.
            d = (double) ((int) (d3 + (-longitudeOffset(i, d5)) + (d3 > 0.0d ? 1.0d : -1.0d)));
            DPoint obtain = DPoint.obtain(d / 100000.0d, ((double) ((int) (d4 + (-latitudeOffset(i, d5)) + (d4 > 0.0d ? 1.0d : -1.0d)))) / 100000.0d);
            LatLng correctOffset = correctOffset(context, new LatLng(obtain.y, obtain.x, false));
            obtain.recycle();
            return correctOffset;
        } catch (Throwable th) {
            th.printStackTrace();
            return latLng;
        }
    }

    /**
     * Returns null for a null context and the input point when isOutOfChina is false; otherwise it
     * returns the coordinates from OffsetCalculator.calculateOffset.
     */
    public static LatLng correctOffset(Context context, LatLng latLng) {
        if (context == null) {
            return null;
        }
        if (!GeoBounds.isOutOfChina(latLng.latitude, latLng.longitude)) {
            return latLng;
        }
        DPoint obtain = DPoint.obtain(latLng.longitude, latLng.latitude);
        // Any Throwable below is swallowed without logging, and the point as it stands is
        // returned.
        try {
            if (GeoBounds.isOutOfChina(obtain.y, obtain.x)) {
                if (DebugConfig.DEBUG) {
                    Logger.log("OffsetUtil", "use default offset", 111);
                }
                // Index 0 of the result is read as longitude (x) and index 1 as latitude (y).
                double[] calculateOffset = OffsetCalculator.calculateOffset(obtain.x, obtain.y);
                obtain.recycle();
                obtain = DPoint.obtain(calculateOffset[0], calculateOffset[1]);
            }
        } catch (Throwable th) {
        }
        LatLng latLng2 = new LatLng(obtain.y, obtain.x, false);
        obtain.recycle();
        return latLng2;
    }

    /**
     * Inputs are 1e-5 degree units, and the trig arguments are those units divided back to degrees
     * but fed to sin and cos as radians. Since sin and cos are at most 1, the point (11639700,
     * 3990000) gives a result no larger than 646.65 + 443.33, about 0.011 degree.
     */
    public static double latitudeOffset(double d, double d2) {
        return ((d / 18000.0d) * Math.sin(d2 / 100000.0d)) + ((d2 / 9000.0d) * Math.cos(d / 100000.0d));
    }

    /**
     * Same form as latitudeOffset with sin and cos swapped.
     */
    public static double longitudeOffset(double d, double d2) {
        return ((d / 18000.0d) * Math.cos(d2 / 100000.0d)) + ((d2 / 9000.0d) * Math.sin(d / 100000.0d));
    }

    /**
     * A null input returns null. Points where isOutOfChina is true are pulled back through two
     * rounds of iterativeOffset. Points inside TAIWAN_POLYGON are also shifted by transformGcj.
     * Every other point, and any point whose conversion throws, is returned unchanged.
     */
    public static LatLng gcjEncrypt(LatLng latLng) {
        if (latLng == null) {
            return latLng;
        }
        try {
            if (GeoBounds.isOutOfChina(latLng.latitude, latLng.longitude)) {
                DPoint iterativeOffset = iterativeOffset(latLng.longitude, latLng.latitude, 2);
                LatLng latLng2 = new LatLng(iterativeOffset.y, iterativeOffset.x, false);
                iterativeOffset.recycle();
                return latLng2;
            }
            if (ExceptionHandler.isPointInPolygon(new LatLng(latLng.latitude, latLng.longitude), TAIWAN_POLYGON)) {
                DPoint iterativeOffset2 = iterativeOffset(latLng.longitude, latLng.latitude, 2);
                return transformGcj(iterativeOffset2.y, iterativeOffset2.x);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return latLng;
    }

    /**
     * Rounding mode 4 is BigDecimal's half-up mode; new BigDecimal(d) uses the exact binary value
     * of d, so roundTo(1.234567891, 8) gives 1.23456789.
     */
    private static double roundTo(double d, int i) {
        return new BigDecimal(d).setScale(i, 4).doubleValue();
    }

    /**
     * Finds the point whose forward transform (the obtain2 lines) lands on (d, d2). It starts from
     * a fixed guess for the offset and, on each round, corrects the estimate by how far the
     * forward image missed. With i at 0 or less the loop never runs and null is returned.
     */
    private static DPoint iterativeOffset(double d, double d2, int i) {
        DPoint obtain = null;
        // Initial guess for the longitude (d3) and latitude (d4) offset between the input and its
        // preimage.
        double d3 = 0.006401062d;
        double d4 = 0.0060424805d;
        for (int i2 = 0; i2 < i; i2++) {
            obtain = DPoint.obtain();
            double d5 = d - d3;
            double d6 = d2 - d4;
            DPoint obtain2 = DPoint.obtain();
            double sqrt = Math.sqrt((d6 * d6) + (d5 * d5));
            // Forward transform of the current estimate (d5, d6): the distance from the origin and
            // the angle are each perturbed by small sine and cosine terms of the coordinates in
            // degrees times 3000, then converted back to x and y and shifted by 0.0065 and 0.006.
            obtain2.x = roundTo(((sqrt + (Math.sin((3000.0d * d6) * 0.017453292519943295d) * 2.0E-5d)) * Math.cos(Math.atan2(d6, d5) + (Math.cos((d5 * 3000.0d) * 0.017453292519943295d) * 3.0E-6d))) + 0.0065d, 8);
            obtain2.y = roundTo(((sqrt + (Math.sin((3000.0d * d6) * 0.017453292519943295d) * 2.0E-5d)) * Math.sin(Math.atan2(d6, d5) + (Math.cos((d5 * 3000.0d) * 0.017453292519943295d) * 3.0E-6d))) + 0.006d, 8);
            // Newton-style update: estimate plus (target minus forward image), rounded to 8
            // decimals.
            obtain.x = roundTo((d + d5) - obtain2.x, 8);
            obtain.y = roundTo((d2 + d6) - obtain2.y, 8);
            // The next round subtracts the offset implied by the improved estimate.
            d3 = d - obtain.x;
            d4 = d2 - obtain.y;
        }
        return obtain;
    }

    /**
     * d is latitude and d2 is longitude, as gcjEncrypt passes them; the polynomials are evaluated
     * relative to longitude 105 and latitude 35.
     */
    private static LatLng transformGcj(double d, double d2) {
        double x = d2 - 105.0d;
        double y = d - 35.0d;
        double doubleX = x * 2.0d;
        double tenthX = x * 0.1d;
        double tenthXY = tenthX * y;
        double sixXPi = 6.0d * x * 3.141592653589793d;
        double twoXPi = doubleX * 3.141592653589793d;
        double yPi = y * 3.141592653589793d;
        // latitude shift in metres
        double latBase = Math.sqrt(Math.abs(x)) * 0.2d + (y * 0.2d * y + (y * 3.0d + (-100.0d + doubleX)) + tenthXY);
        double latWithX = (Math.sin(twoXPi) * 20.0d + Math.sin(sixXPi) * 20.0d) * 2.0d / 3.0d + latBase;
        double latWithY = (Math.sin(y / 3.0d * 3.141592653589793d) * 40.0d + Math.sin(yPi) * 20.0d) * 2.0d / 3.0d + latWithX;
        double dLat = (Math.sin(yPi / 30.0d) * 320.0d + Math.sin(y / 12.0d * 3.141592653589793d) * 160.0d) * 2.0d / 3.0d + latWithY;
        // longitude shift in metres
        double lonBase = Math.sqrt(Math.abs(x)) * 0.1d + (tenthX * x + (y * 2.0d + (x + 300.0d)) + tenthXY);
        double lonWithX = (Math.sin(twoXPi) * 20.0d + Math.sin(sixXPi) * 20.0d) * 2.0d / 3.0d + lonBase;
        double lonWithPi = (Math.sin(x / 3.0d * 3.141592653589793d) * 40.0d + Math.sin(x * 3.141592653589793d) * 20.0d) * 2.0d / 3.0d + lonWithX;
        double dLon = (Math.sin(x / 30.0d * 3.141592653589793d) * 300.0d + Math.sin(x / 12.0d * 3.141592653589793d) * 150.0d) * 2.0d / 3.0d + lonWithPi;
        // Latitude in radians for the curvature terms.
        double d5 = d / 180.0d * 3.141592653589793d;
        double sin = Math.sin(d5);
        double magic = 1.0d - ECCENTRICITY_SQ * sin * sin;
        double sqrtMagic = Math.sqrt(magic);
        // Turns metres into degrees: dLat uses the meridian radius a(1-e²)/(1-e²sin²φ)^1.5, and
        // dLon uses the prime-vertical radius a/sqrt(1-e²sin²φ) scaled by cos φ.
        double dLatDeg = dLat * 180.0d / ((1.0d - ECCENTRICITY_SQ) * EARTH_RADIUS / (magic * sqrtMagic) * 3.141592653589793d);
        double dLonDeg = dLon * 180.0d / (Math.cos(d5) * (EARTH_RADIUS / sqrtMagic) * 3.141592653589793d);
        LatLng latLng = new LatLng(d + dLatDeg, d2 + dLonDeg);
        // Reflects the shifted point through the input, so the result is the input minus the shift
        // rather than plus it.
        return new LatLng(d * 2.0d - latLng.latitude, d2 * 2.0d - latLng.longitude);
    }
}
