/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): geocoding against the gazetteer. A point is
 * answered with its nearest place, with its road and POI only within the query's radius; an address with the places whose district, road or POI it
 * names, the most named first. Answers come on the main looper with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Gazetteer;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final int SUCCESS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Gazetteer.Place place = Gazetteer.nearest(query.point.getLatitude(), query.point.getLongitude());
        final boolean near = Gazetteer.distance(query.point.getLatitude(), query.point.getLongitude(),
                place.point.getLatitude(), place.point.getLongitude()) <= query.radius;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(place, near)), SUCCESS);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> found = new ArrayList<>();
        int best = 0;
        for (Gazetteer.Place place : Gazetteer.places()) {
            int score = 0;
            for (String part : new String[]{place.district, place.road, place.poi}) {
                if (query.locationName.contains(part)) {
                    score++;
                }
            }
            if (score > best) {
                best = score;
                found.clear();
            }
            if (score == best && score > 0) {
                found.add(new GeocodeAddress(place));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGeocodeSearched(new GeocodeResult(found), SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
