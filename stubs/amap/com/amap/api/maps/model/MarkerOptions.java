/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): what a new marker looks like.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;

public class MarkerOptions {
    LatLng position;
    ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    boolean draggable;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
        return this;
    }

    public MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        this.icons = icons;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
