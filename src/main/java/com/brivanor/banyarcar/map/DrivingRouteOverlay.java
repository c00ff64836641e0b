/*
 * Turns one DrivePath into a single map polyline: the constructor fixes the path and end points,
 * addToMap draws start, every step's points in order and end, and removeFromMap takes the line off
 * again. zoomToSpan fits the camera to the same points whether or not the line is drawn.
 */
package com.brivanor.banyarcar.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive route: one line through the points of its steps. The screen draws its own markers.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    private Polyline polyline;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        // Start and end are converted once here, since both addToMap and zoomToSpan use them.
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    /**
     * The line is drawn in one colour and without node icons, as the caller asks.
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    public void setIsColorfulline(boolean colorful) {
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        // Steps are joined in path order; with two steps of 3 and 2 points the line has 7 points,
        // and with no steps it is a straight segment from start to end.
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(end);
        // Width 12 pixels and colour rgb(47, 123, 224); the Polyline is kept so removeFromMap can
        // find it.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.rgb(47, 123, 224)));
    }

    public void removeFromMap() {
        // Does nothing when no line is drawn, and clearing the field makes a second call do
        // nothing as well.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                bounds.include(toLatLng(point));
            }
        }
        // The 50 is padding in pixels around the bounds; moveCamera jumps to it without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
