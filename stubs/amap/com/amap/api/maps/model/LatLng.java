/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): a point, latitude first.
 */
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
