/*
 * Pairs a POI query with its search bound in public fields that the constructor sets and callers
 * may reassign.
 */
package com.amap.api.col.core;

import com.amap.api.services.poisearch.PoiSearchV2;

public class PoiSearchParams {
    public PoiSearchV2.SearchBound params2;
    public PoiSearchV2.Query params1;
    public PoiSearchParams(PoiSearchV2.Query params1, PoiSearchV2.SearchBound params2){
        this.params1 = params1;
        this.params2 = params2;
    }
}
