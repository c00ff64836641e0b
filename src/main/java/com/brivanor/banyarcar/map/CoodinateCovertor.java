/*
 * Converts coordinates between two map frames in both directions (gaodeToBaidu and baiduToGaode),
 * either as LatLng objects or as "lng,lat" strings. Each conversion treats the point in polar
 * form, adds or removes small sine and cosine corrections scaled by x_pi, applies or removes fixed
 * offsets, and rounds both parts to six decimals through dataDigit. The string overloads read
 * longitude first and write longitude first, so the output of one can be passed to the opposite
 * overload.
 */
package com.brivanor.banyarcar.map;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.math.BigDecimal;

public class CoodinateCovertor {
    private static String TAG = CoodinateCovertor.class.getSimpleName();
    /**
     * Scale factor for the correction terms, computed as pi times 3000 divided by 180, shared by
     * all four conversions.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /*保留六位小数 */
    static double dataDigit(int digit, double in) {
        BigDecimal de = new BigDecimal(in);
        double out = de.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
        return out;
    }

    /**
     * 高德->bd
     *
     * @param latLng
     * @return
     */
    public static LatLng gaodeToBaidu(LatLng latLng) {
        double gg_lng = latLng.longitude;//从高德地图获取的经度
        double gg_lat = latLng.latitude;//从高德地图获取的纬度
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        LatLng desLatLng = new LatLng(dataDigit(6, bd_lat), dataDigit(6, bd_lng));
        return desLatLng;
    }

    public static String gaodeToBaidu(String point) {
        // Returns an empty string for null, empty or comma-free input; otherwise it expects
        // "lng,lat", e.g. "116.40,39.90" yields longitude 116.40 and latitude 39.90, and a part
        // that is not a number makes Double.parseDouble throw NumberFormatException.
        String desPoint = "";
        if (TextUtils.isEmpty(point)) {
            return desPoint;
        }
        if (!point.contains(",")) {
            return desPoint;
        }
        LatLng latLng = new LatLng(Double.parseDouble(point.split(",")[1]), Double.parseDouble(point.split(",")[0]));
        double gg_lng = latLng.longitude;//从高德地图获取的经度
        double gg_lat = latLng.latitude;//从高德地图获取的纬度
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        bd_lng = dataDigit(6, bd_lng);
        bd_lat = dataDigit(6, bd_lat);
        desPoint = bd_lng+","+bd_lat;
        return desPoint;
    }
    /**
     * bd->高德
     *
     * @param latLng
     * @return
     */
    public static LatLng baiduToGaode(LatLng latLng) {
        double bd_lon = latLng.longitude;
        double bd_lat = latLng.latitude;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lat = z * Math.sin(theta);
        double gg_lng = z * Math.cos(theta);
        LatLng desLatLng = new LatLng(dataDigit(6, gg_lat), dataDigit(6, gg_lng));
        return desLatLng;
    }
    /**
     * Same input rules as the string gaodeToBaidu, and the result also keeps longitude before
     * latitude.
     */
    public static String baiduToGaode(String point) {
        String desPoint = "";
        if (TextUtils.isEmpty(point)) {
            return desPoint;
        }
        if (!point.contains(",")) {
            return desPoint;
        }
        LatLng latLng = new LatLng(Double.parseDouble(point.split(",")[1]), Double.parseDouble(point.split(",")[0]));
        double bd_lon = latLng.longitude;
        double bd_lat = latLng.latitude;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        gg_lng = dataDigit(6, gg_lng);
        gg_lat = dataDigit(6, gg_lat);
        desPoint = gg_lng+","+gg_lat;
        return desPoint;
    }
}
