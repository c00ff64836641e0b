/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): the address found for a point; with no POI or road when the
 * place is not near it.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.PoiItem;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress extends GeocodeAddress {
    private final Gazetteer.Place place;
    private final boolean near;

    RegeocodeAddress(Gazetteer.Place place, boolean near) {
        super(place);
        this.place = place;
        this.near = near;
    }

    public List<PoiItem> getPois() {
        return near ? Collections.singletonList(new PoiItem(place.poi, place.point)) : Collections.<PoiItem>emptyList();
    }

    public List<RegeocodeRoad> getRoads() {
        return near ? Collections.singletonList(new RegeocodeRoad(place.road)) : Collections.<RegeocodeRoad>emptyList();
    }
}
