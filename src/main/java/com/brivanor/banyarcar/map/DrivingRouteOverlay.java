package com.brivanor.banyarcar.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.brivanor.banyarcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a drive route: one line through the points of its steps, with a marker at each end.
 */
public class DrivingRouteOverlay {
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean nodeIconVisible = true;
    private boolean colorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(start);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(end);
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(12).color(Color.rgb(47, 123, 224)));
        markers.add(aMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_recuseposi))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.mipmap.truck_run0000))));
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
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
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
