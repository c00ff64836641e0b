/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): a change of camera, worked out from the current one.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
