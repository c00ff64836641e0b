/*
 * Compound view with two image buttons that step the zoom of an AMap camera by one level per tap.
 * The map is supplied later through setMap, and until then taps do nothing. The button backgrounds
 * follow the stored theme at construction, and setDayTheme or setNightTheme can switch them
 * afterwards.
 */
package com.brivanor.banyarcar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.brivanor.banyarcar.R;
import com.brivanor.banyarcar.util.NightModeSharedPre;

public class MapZoom extends RelativeLayout implements View.OnClickListener {
    private ImageView ivAdd;
    private ImageView ivReduce;
    private AMap aMap;
    private NightModeSharedPre nightModeSharedPre;


    public MapZoom(Context context) {
        this(context, null);
    }

    public MapZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.layout_map_zoom, null);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        ivReduce = (ImageView) view.findViewById(R.id.iv_reduce);
        nightModeSharedPre = new NightModeSharedPre(context);

        // When the stored theme value is false the night selectors are applied; otherwise the
        // backgrounds from the layout stay.
        boolean night = nightModeSharedPre.getTheme();
        if (!night) {
            ivAdd.setBackgroundResource(R.drawable.home_zoom_add_night_selector);
            ivReduce.setBackgroundResource(R.drawable.home_zoom_reduce_night_selector);
        }

        ivAdd.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        // The inflated layout becomes this view's only child.
        addView(view);
    }

    @Override
    public void onClick(View v) {
        float zoom;
        switch (v.getId()) {
            case R.id.iv_reduce:
                if (aMap != null) {
                    // Reads the current zoom on every tap, so the step is relative, e.g. zoom 15
                    // becomes 14; moveCamera applies it without animation.
                    zoom = aMap.getCameraPosition().zoom;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom - 1));
                }
                break;
            case R.id.iv_add:
                if (aMap != null) {
                    zoom = aMap.getCameraPosition().zoom;
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1));
                }
                break;
        }
    }

    /**
     * Must be called before the buttons have any effect; passing null turns them back into no-ops.
     */
    public void setMap(AMap map) {
        this.aMap = map;
    }

    public void setDayTheme() {
        ivAdd.setBackgroundResource(R.drawable.home_zoom_add_selector);
        ivReduce.setBackgroundResource(R.drawable.home_zoom_reduce_selector);
    }

    public void setNightTheme() {
        ivAdd.setBackgroundResource(R.drawable.home_zoom_add_night_selector);
        ivReduce.setBackgroundResource(R.drawable.home_zoom_reduce_night_selector);
    }
}
