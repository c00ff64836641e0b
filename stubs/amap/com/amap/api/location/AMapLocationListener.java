/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): receives location results.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
