/*
 * Stand-in for AMap's SDK (com.amap.api.*: a map renderer, AMap's search and location services,
 * not served by any registry): the map view. Nothing is rendered: it shows a
 * plain day or night ground with the markers as dots around the camera centre.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.loaded();
                }
            });
        }
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean night = map.getMapType() == AMap.MAP_TYPE_NIGHT;
        canvas.drawColor(night ? Color.rgb(38, 44, 58) : Color.rgb(229, 227, 223));
        double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) / 360;
        paint.setColor(Color.rgb(229, 57, 53));
        for (Marker marker : map.getMarkers()) {
            float x = (float) (getWidth() / 2 + (marker.getPosition().longitude - map.getCameraPosition().target.longitude) * scale);
            float y = (float) (getHeight() / 2 - (marker.getPosition().latitude - map.getCameraPosition().target.latitude) * scale);
            canvas.drawCircle(x, y, 10, paint);
        }
    }
}
