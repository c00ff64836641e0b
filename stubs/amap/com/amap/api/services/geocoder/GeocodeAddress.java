/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): a place found for an address.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final Gazetteer.Place place;

    GeocodeAddress(Gazetteer.Place place) {
        this.place = place;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getFormatAddress() {
        return place.address();
    }

    public LatLonPoint getLatLonPoint() {
        return place.point;
    }
}
