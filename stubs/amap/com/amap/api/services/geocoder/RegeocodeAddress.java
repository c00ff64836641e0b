/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): the address found for a point.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress extends GeocodeAddress {
    private final Gazetteer.Place place;

    RegeocodeAddress(Gazetteer.Place place) {
        super(place);
        this.place = place;
    }

    public List<PoiItem> getPois() {
        return Collections.singletonList(new PoiItem(place.poi, place.point));
    }

    public List<RegeocodeRoad> getRoads() {
        return Collections.singletonList(new RegeocodeRoad(place.road));
    }
}
