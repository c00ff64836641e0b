package com.brivanor.banya.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * The app's version name, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the point lies in China's bounding box.
     */
    public static boolean isGpsInChina(double lat, double lng) {
        return lat >= 3.86 && lat <= 53.55 && lng >= 73.66 && lng <= 135.05;
    }
}
