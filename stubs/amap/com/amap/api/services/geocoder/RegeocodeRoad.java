/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): a road near a point.
 */
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;

    RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
