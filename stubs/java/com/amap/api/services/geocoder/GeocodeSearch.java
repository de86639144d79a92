/*
 * Stand-in for AMap's geocoder (com.amap.api:search), which asks AMap's servers. It replaces only
 * GeocodeSearch (with its nested OnGeocodeSearchListener); the query, result and address classes
 * come from the served jar. A reverse geocode names the nearest place of the POI search
 * stand-in's list within the query radius (or the nearest one at all) and answers on the main
 * thread with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {
    public static final String GPS = "gps";
    public static final String AMAP = "autonavi";
    public static final String EXTENSIONS_ALL = "all";
    public static final String EXTENSIONS_BASE = "base";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.context = context;
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        PoiSearch.Query poiQuery = new PoiSearch.Query("", "");
        poiQuery.setLocation(query.getPoint());
        poiQuery.setDistanceSort(true);
        PoiSearch search = new PoiSearch(context, poiQuery);
        PoiResult result = search.searchPOI();
        List<PoiItem> pois = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            // The radius is widened to at least 1000 m here, so a smaller query radius does not
            // narrow the list as it does with AMap's geocoder.
            if (item.getDistance() <= Math.max(query.getRadius(), 1000f) || pois.isEmpty()) {
                pois.add(item);
            }
        }
        RegeocodeAddress address = new RegeocodeAddress();
        if (!pois.isEmpty()) {
            PoiItem nearest = pois.get(0);
            address.setProvince(nearest.getProvinceName());
            address.setCity(nearest.getCityName());
            address.setDistrict(nearest.getAdName());
            address.setFormatAddress(nearest.getProvinceName() + nearest.getCityName() + nearest.getAdName()
                    + nearest.getSnippet() + nearest.getTitle());
            address.setPois(pois);
        }
        return address;
    }

    public final void getFromLocationAsyn(final RegeocodeQuery query) {
        RegeocodeAddress found;
        int code;
        try {
            found = getFromLocation(query);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            found = null;
            code = e.getErrorCode();
        }
        final RegeocodeResult result = new RegeocodeResult(query, found);
        final int rCode = code;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, rCode);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
