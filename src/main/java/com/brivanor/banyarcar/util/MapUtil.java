/*
 * Keeps one lazily created instance that adds a marker to an AMap at a position, using a drawable
 * resource decoded to a bitmap as its icon.
 */
package com.brivanor.banyarcar.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MapUtil {
    private MapUtil() {
    }

    private static MapUtil mapUtil;

    public static MapUtil getInstance() {
        if (mapUtil == null) {
            mapUtil = new MapUtil();
        }
        return mapUtil;
    }

    public void addMark(Context context, AMap aMap, LatLng latLng, int id) {
        MarkerOptions markOption = new MarkerOptions();
        markOption.position(latLng);
        // id is a drawable resource id, and the resource is decoded again on every call.
        markOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), id)));
        aMap.addMarker(markOption);
    }
}
