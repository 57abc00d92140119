// Stand-in for the AMap (Gaode) search SDK, whose service cannot be had here: searches through the platform's Geocoder.
// Places named like the keyword (in the city, when given) within the bound's square, one page of them, found off
// the main thread and handed to the listener on it: SUCCESS with the page, or a null result with
// SERVICE_UNAVAILABLE (no geocoder, or it failed). The category filter is not applied.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(() -> {
            PoiResult result = null;
            int code = GeocodeSearch.SERVICE_UNAVAILABLE;
            try {
                if (Geocoder.isPresent()) {
                    int size = Math.max(1, query.pageSize), page = Math.max(1, query.pageNum);
                    String name = TextUtils.isEmpty(query.city) ? query.keyword : query.keyword + ", " + query.city;
                    List<Address> found = find(new Geocoder(context), name, size * page);
                    ArrayList<PoiItem> items = new ArrayList<>();
                    for (int i = size * (page - 1); found != null && i < found.size(); i++) {
                        items.add(new PoiItem(String.valueOf(i + 1), found.get(i)));
                    }
                    result = new PoiResult(items);
                    // This stub reports success as 0, unlike the AMap search SDK, whose callbacks
                    // give 1000 on success.
                    code = GeocodeSearch.SUCCESS;
                }
            } catch (IOException | IllegalArgumentException e) {
                code = GeocodeSearch.SERVICE_UNAVAILABLE;
            }
            PoiResult answer = result;
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onPoiSearched(answer, rCode);
            });
        }, "PoiSearch").start();
    }

    private List<Address> find(Geocoder geocoder, String name, int max) throws IOException {
        if (bound == null) return geocoder.getFromLocationName(name, max);
        double dLat = bound.radiusInMeters / 111320d;
        double dLon = dLat / Math.max(0.01, Math.cos(Math.toRadians(bound.center.getLatitude())));
        return geocoder.getFromLocationName(name, max, bound.center.getLatitude() - dLat, bound.center.getLongitude() - dLon,
                bound.center.getLatitude() + dLat, bound.center.getLongitude() + dLon);
    }
}
