// Stand-in for the AMap (Gaode) search SDK, whose service cannot be had here: searches through the platform's Geocoder.
// The address of a point, looked up off the main thread and handed to the listener on it: SUCCESS with the
// address, or a null result with NO_RESULT (nothing found) or SERVICE_UNAVAILABLE (no geocoder, or it failed).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "amap";
    public static final int SUCCESS = 0;
    public static final int NO_RESULT = 1;
    public static final int SERVICE_UNAVAILABLE = 2;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            int code = SERVICE_UNAVAILABLE;
            try {
                if (Geocoder.isPresent()) {
                    List<Address> found = new Geocoder(context).getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1);
                    code = found == null || found.isEmpty() ? NO_RESULT : SUCCESS;
                    if (code == SUCCESS) result = new RegeocodeResult(new RegeocodeAddress(found.get(0)));
                }
            } catch (IOException | IllegalArgumentException e) {
                code = SERVICE_UNAVAILABLE;
            }
            RegeocodeResult answer = result;
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onRegeocodeSearched(answer, rCode);
            });
        }, "GeocodeSearch").start();
    }
}
