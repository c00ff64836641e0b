/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): how the own-position dot is drawn.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    private BitmapDescriptor icon;
    private int type;
    private int strokeColor;
    private int fillColor;
    private float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
