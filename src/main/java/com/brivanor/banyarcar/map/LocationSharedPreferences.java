/*
 * Persists the latest converted location as lat, lng and city in a private "location" preferences
 * file and reads it back, and also reads a home location kept in a separate "home_location" store.
 * GlobalLocationUtil writes through save; readers get empty strings until the first save.
 */
package com.brivanor.banyarcar.map;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivanor.banyarcar.util.SharedPreferencesUtil;

/**
 * 定位结果写入到shared
 */

public class LocationSharedPreferences {
    /**
     * Single instance that holds one Editor, created once in the constructor and reused by every
     * save.
     */
    private static LocationSharedPreferences locationSharedPreferences;
    private Context context;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    private LocationSharedPreferences(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static LocationSharedPreferences getInstance(Context context) {
        if (locationSharedPreferences == null) {
            locationSharedPreferences = new LocationSharedPreferences(context);
        }
        return locationSharedPreferences;
    }

    public void save(String lat, String lng, String city) {
        editor.putString("lat", lat);
        editor.putString("lng", lng);
        editor.putString("city", city);
        // commit writes synchronously, so all three keys are persisted before save returns.
        editor.commit();
    }

    public String getCity() {
        return sharedPreferences.getString("city", "");
    }

    public String getLanLng() {
        // Longitude comes first, matching the "lng,lat" format used by CoodinateCovertor's string
        // methods; with nothing saved this returns just ",".
        return sharedPreferences.getString("lng", "") + "," + sharedPreferences.getString("lat", "");
    }

    public String getLat() {
        return sharedPreferences.getString("lat", "");
    }

    public String getLng() {
        return sharedPreferences.getString("lng", "");
    }

    /*家里的城市*/
    public String getCityHome() {
        return SharedPreferencesUtil.getInstance(context, "home_location").get("city");
    }
    /**
     * Also longitude first, read from the "home_location" store.
     */
    public String getLanLngHome() {
        return SharedPreferencesUtil.getInstance(context, "home_location").get("lng") + "," + SharedPreferencesUtil.getInstance(context, "home_location").get("lat");
    }

}
