/*
 * Stand-in for AMap's POI search (com.amap.api:search), which asks AMap's servers. It replaces
 * only PoiSearch (with its nested Query, SearchBound and OnPoiSearchListener); PoiItem, PoiResult,
 * LatLonPoint and the rest come from the served jar. Searches are answered from a small list of
 * places around the location stand-in's test point (Hangzhou): keyword, POI type, city limit,
 * search circle, distance order and paging are applied to that list, and results arrive on the
 * main thread with code 1000, as the real search reports them.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    public static final String ENGLISH = "en";
    public static final String CHINESE = "zh-CN";
    public static final String EXTENSIONS_ALL = "all";
    public static final String EXTENSIONS_BASE = "base";

    /** id, name, type code, type name, address, district, lat, lon */
    private static final String[][] PLACES = {
            {"B0STAND001", "西湖文化广场", "110000", "风景名胜;公园广场", "中山北路580号", "下城区", "30.277530", "120.163940"},
            {"B0STAND002", "浙江大学玉泉校区", "141201", "科教文化服务;学校;高等院校", "浙大路38号", "西湖区", "30.263620", "120.123280"},
            {"B0STAND003", "文三路社区卫生服务中心", "090200", "医疗保健服务;诊所", "文三路100号", "西湖区", "30.277100", "120.146900"},
            {"B0STAND004", "浙江省人民医院", "090101", "医疗保健服务;综合医院;三级甲等医院", "上塘路158号", "拱墅区", "30.289900", "120.164500"},
            {"B0STAND005", "浙江大学医学院附属第一医院", "090101", "医疗保健服务;综合医院;三级甲等医院", "庆春路79号", "上城区", "30.257600", "120.175200"},
            {"B0STAND006", "翠苑一区", "120302", "商务住宅;住宅区;住宅小区", "文二西路", "西湖区", "30.282300", "120.136900"},
            {"B0STAND007", "古荡新村", "120302", "商务住宅;住宅区;住宅小区", "文三路477号", "西湖区", "30.278200", "120.128600"},
            {"B0STAND008", "黄龙体育中心", "080100", "体育休闲服务;运动场馆", "黄龙路1号", "西湖区", "30.268000", "120.136000"},
            {"B0STAND009", "文三路物美超市", "060400", "购物服务;超级市场", "文三路259号", "西湖区", "30.276400", "120.140300"},
            {"B0STAND010", "武林广场", "190400", "地名地址信息;交通地名", "武林广场", "拱墅区", "30.272200", "120.163600"},
            {"B0STAND011", "学院路颐养中心", "070000", "生活服务;养老服务", "学院路50号", "西湖区", "30.271900", "120.134600"},
            {"B0STAND012", "杭州东站", "150200", "交通设施服务;火车站", "天城路1号", "上城区", "30.290800", "120.212800"},
            {"B0STAND013", "西溪印象城", "060100", "购物服务;商场", "五常大道1号", "余杭区", "30.272100", "120.031300"},
            {"B0STAND014", "城西银泰", "060100", "购物服务;商场", "丰潭路380号", "拱墅区", "30.289300", "120.117800"},
            {"B0STAND015", "外婆家(湖滨店)", "050100", "餐饮服务;中餐厅", "湖滨路3号", "上城区", "30.258800", "120.164000"},
            {"B0STAND016", "昆明市第一人民医院", "090101", "医疗保健服务;综合医院", "巡津街504号", "官渡区", "25.027800", "102.716100"},
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Query query;
    private SearchBound bound;
    private String language = CHINESE;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    /**
     * Unlike AMap's searchPOIAsyn, which does its network request on a worker thread, this stub
     * runs the whole searchPOI filter pass on the calling thread and only posts the callback to
     * the main looper. A thrown AMapException reaches the listener as a null result with that
     * exception's error code.
     */
    public void searchPOIAsyn() {
        PoiResult found;
        int code;
        try {
            found = searchPOI();
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            found = null;
            code = e.getErrorCode();
        }
        final PoiResult result = found;
        final int rCode = code;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, rCode);
                }
            }
        });
    }

    public PoiResult searchPOI() throws AMapException {
        Query q = query != null ? query : new Query("", "");
        String keyword = q.getQueryString() == null ? "" : q.getQueryString().trim();
        String city = q.getCity() == null ? "" : q.getCity().trim();
        LatLonPoint center = bound != null ? bound.getCenter() : q.getLocation();
        List<PoiItem> matched = new ArrayList<>();
        for (String[] p : PLACES) {
            PoiItem item = toItem(p);
            if (!keyword.isEmpty() && !matchesKeyword(p, keyword)) {
                continue;
            }
            if (keyword.isEmpty() && !matchesCategory(p[2], p[3], q.getCategory())) {
                continue;
            }
            if (!city.isEmpty() && q.getCityLimit() && !sameCity(item.getCityName(), city)) {
                continue;
            }
            if (center != null) {
                item.setDistance((int) distance(center, item.getLatLonPoint()));
            }
            if (bound != null && bound.getCenter() != null && item.getDistance() > bound.getRange()) {
                continue;
            }
            matched.add(item);
        }
        if (center != null && (q.isDistanceSort() || bound != null)) {
            Collections.sort(matched, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        }
        int pageSize = Math.max(1, q.getPageSize());
        int from = Math.min(matched.size(), Math.max(0, q.getPageNum()) * pageSize);
        int to = Math.min(matched.size(), from + pageSize);
        ArrayList<PoiItem> page = new ArrayList<>(matched.subList(from, to));
        int pageCount = (matched.size() + pageSize - 1) / pageSize;
        // The two empty lists fill PoiResult's suggestion keywords and suggestion cities, so this
        // stub always returns them empty, even when nothing matches. AMap's server can fill them
        // with alternative keywords or cities.
        return PoiResult.createPagedResult(q, bound, new ArrayList<>(), new ArrayList<>(), pageSize, pageCount, page);
    }

    private static PoiItem toItem(String[] p) {
        LatLonPoint point = new LatLonPoint(Double.parseDouble(p[6]), Double.parseDouble(p[7]));
        // Province and city are fixed in code rather than returned by a server. Only B0STAND016
        // gets 云南省/昆明市 and every other place gets 浙江省/杭州市, so a city-limited search for 杭州 can
        // keep at most fifteen of the sixteen places.
        boolean kunming = p[0].equals("B0STAND016");
        PoiItem item = new PoiItem(p[0], point, p[1], p[4]);
        item.setTypeCode(p[2]);
        item.setTypeDes(p[3]);
        item.setProvinceName(kunming ? "云南省" : "浙江省");
        item.setCityName(kunming ? "昆明市" : "杭州市");
        item.setAdName(p[5]);
        item.setBusinessArea(p[5]);
        return item;
    }

    /**
     * A place matches when its name, type or address contains the keyword, or when the keyword
     * shares three or more characters in a row with its name, address or district (so a full
     * address such as "杭州市西湖区文三路90号" finds the places on 文三路).
     */
    private static boolean matchesKeyword(String[] p, String keyword) {
        if (p[1].contains(keyword) || p[3].contains(keyword) || p[4].contains(keyword)) {
            return true;
        }
        for (String field : new String[]{p[1], p[4], p[5]}) {
            for (int i = 0; i + 3 <= field.length(); i++) {
                if (keyword.contains(field.substring(i, i + 3))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * "190000|120000" matches a type code whose first two digits are 19 or 12, a name such as
     * "餐饮服务" matches by type name; an empty category matches all.
     */
    private static boolean matchesCategory(String typeCode, String typeName, String category) {
        if (category == null || category.trim().isEmpty()) {
            return true;
        }
        for (String c : category.split("\\|")) {
            String code = c.trim();
            if (code.isEmpty()) {
                continue;
            }
            if (Character.isDigit(code.charAt(0))) {
                if (code.length() >= 2 && typeCode.startsWith(code.substring(0, 2))) {
                    return true;
                }
            } else if (typeName.contains(code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameCity(String itemCity, String city) {
        String a = itemCity.replace("市", "");
        String b = city.replace("市", "");
        return a.equals(b);
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000.0;
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query implements Cloneable {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 0;
        private int pageSize = 20;
        private boolean cityLimit;
        private boolean requireSubPois;
        private boolean distanceSort = true;
        private LatLonPoint location;
        private String extensions = EXTENSIONS_BASE;
        private String building;
        private String queryLanguage = CHINESE;
        private boolean special;

        public Query(String query, String ctgr) {
            this(query, ctgr, null);
        }

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() { return queryString; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public boolean getCityLimit() { return cityLimit; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        public void requireSubPois(boolean requireSubPois) { this.requireSubPois = requireSubPois; }
        public boolean isRequireSubPois() { return requireSubPois; }
        public boolean isDistanceSort() { return distanceSort; }
        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public LatLonPoint getLocation() { return location; }
        public void setLocation(LatLonPoint location) { this.location = location; }
        public String getExtensions() { return extensions; }
        public void setExtensions(String extensions) { this.extensions = extensions; }
        public String getBuilding() { return building; }
        public void setBuilding(String building) { this.building = building; }
        public void setQueryLanguage(String language) { this.queryLanguage = language; }
        protected String getQueryLanguage() { return queryLanguage; }
        public boolean isSpecial() { return special; }
        public void setSpecial(boolean special) { this.special = special; }

        public boolean queryEquals(Query other) {
            return other != null && String.valueOf(queryString).equals(String.valueOf(other.queryString))
                    && String.valueOf(category).equals(String.valueOf(other.category))
                    && String.valueOf(city).equals(String.valueOf(other.city))
                    && pageSize == other.pageSize && cityLimit == other.cityLimit;
        }

        @Override
        public Query clone() {
            Query q = new Query(queryString, category, city);
            q.pageNum = pageNum;
            q.pageSize = pageSize;
            q.cityLimit = cityLimit;
            q.requireSubPois = requireSubPois;
            q.distanceSort = distanceSort;
            q.location = location;
            q.extensions = extensions;
            q.building = building;
            q.queryLanguage = queryLanguage;
            q.special = special;
            return q;
        }
    }

    public static class SearchBound implements Cloneable {
        public static final String BOUND_SHAPE = "Bound";
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this(center, radiusInMeters, true);
        }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return range; }
        public String getShape() { return BOUND_SHAPE; }
        public boolean isDistanceSort() { return distanceSort; }

        @Override
        public SearchBound clone() {
            return new SearchBound(center, range, distanceSort);
        }
    }
}
