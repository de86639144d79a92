/*
 * Stand-in for AMap's input tips (com.amap.api:search), which asks AMap's servers. It replaces
 * only Inputtips (with its nested InputtipsListener); InputtipsQuery and Tip come from the served
 * jar. Tips are taken from the POI search stand-in's list of places (PoiSearch.searchPOI with the
 * query's keyword, city and city limit), near the query's location first, and arrive on the main
 * thread with code 1000.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public final InputtipsQuery getQuery() {
        return query;
    }

    public final void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public final void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public final void requestInputtipsAsyn() {
        List<Tip> found;
        int code;
        try {
            found = requestInputtips();
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            found = new ArrayList<>();
            code = e.getErrorCode();
        }
        final List<Tip> tips = found;
        final int rCode = code;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, rCode);
            }
        });
    }

    public final List<Tip> requestInputtips() throws AMapException {
        if (query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty()) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        PoiSearch.Query poiQuery = new PoiSearch.Query(query.getKeyword(), "", query.getCity());
        poiQuery.setCityLimit(query.getCityLimit());
        poiQuery.setLocation(query.getLocation());
        poiQuery.setPageSize(10);
        PoiResult result = new PoiSearch(context, poiQuery).searchPOI();
        List<Tip> tips = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            Tip tip = new Tip();
            tip.setID(item.getPoiId());
            tip.setName(item.getTitle());
            tip.setDistrict(item.getProvinceName() + item.getCityName() + item.getAdName());
            tip.setAddress(item.getSnippet());
            tip.setPostion(item.getLatLonPoint());
            tip.setTypeCode(item.getTypeCode());
            tips.add(tip);
        }
        return tips;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
