/*
 * Receives POI keyword search results for AddressSelectActivity and turns them into the nearby
 * address list. Each instance carries the sequence number its search started with, and results are
 * dropped unless that number still equals the activity's current sequence, so only the latest
 * search updates the screen. If no usable address is found and the fallback is allowed, the same
 * keyword, city and sequence are passed to an input tips search instead of showing an empty list.
 */
package com.pelledor.smartbox.activity;

import android.util.Log;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import collections.CollectionDefaults;
import runtime.ArgumentChecks;

import java.util.ArrayList;
import java.util.List;

public final class PoiSearchCallback implements PoiSearch.OnPoiSearchListener {
    public final int searchId;
    public final AddressSelectActivity activity;
    public final String keyword;
    public final String city;
    public final boolean useInputTipsFallback;

    public PoiSearchCallback(int searchId, AddressSelectActivity activity, String keyword, String city, boolean useInputTipsFallback) {
        this.searchId = searchId;
        this.activity = activity;
        this.keyword = keyword;
        this.city = city;
        this.useInputTipsFallback = useInputTipsFallback;
    }

    /**
     * Single-item lookups are ignored by this listener.
     */
    @Override
    public final void onPoiItemSearched(PoiItem item, int resultCode) {
    }

    @Override
    public final void onPoiSearched(PoiResult result, int resultCode) {
        AddressSelectActivity activity = this.activity;
        int currentSequence = activity.searchSequence;
        int searchId = this.searchId;
        // Results of an outdated search are ignored
        if (searchId != currentSequence) {
            return;
        }
        List<PoiItem> list = result != null ? result.getPois() : null;
        // This empty list serves as the substitute for a null result and as the address list
        // whenever the code is not 1000, so a failed search ends with no addresses.
        List addressList = CollectionDefaults.EMPTY_LIST;
        if (list == null) {
            list = addressList;
        }
        List<PoiItem> poiList = list;
        Log.d(activity.tag, "poi resultCode=" + resultCode + " poiSize=" + poiList.size() + " keyword=" + keyword + " city=" + city);
        activity.handleSearchErrorCode(resultCode);
        // For code 1000, any item whose conversion returns null is skipped; for example, three
        // POIs with one that cannot be converted yield two addresses.
        if (resultCode == 1000) {
            Iterable it = (Iterable) poiList;
            addressList = new ArrayList();
            for (Object element : it) {
                PoiItem poiItem = (PoiItem) element;
                ArgumentChecks.checkNotNull(poiItem);
                NearbyAddress address = AddressSelectActivity.access$toNearbyAddress(activity, poiItem);
                if (address != null) {
                    addressList.add(address);
                }
            }
        }
        // Nothing found by POI search: fall back to the input tips search
        if (addressList.isEmpty() && useInputTipsFallback && (resultCode == 1000 || resultCode == 1800)) {
            // Only codes 1000 and 1800 can trigger the fallback. Any other code, or a disabled
            // fallback, submits the list and shows the empty label when the list has no items.
            activity.searchAddressByInputTips(keyword, city, searchId);
        } else {
            activity.nearbyAdapter.submit(addressList);
            View emptyView = AddressSelectActivity.access$getMBinding(activity).tvEmpty;
            ArgumentChecks.checkNotNullExpressionValue(emptyView, "tvEmpty");
            emptyView.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
