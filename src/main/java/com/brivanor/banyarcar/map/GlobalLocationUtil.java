/*
 * Keeps one AMap location client running that reports a position every 20 seconds, converts each
 * successful fix with CoodinateCovertor.gaodeToBaidu and stores the converted latitude, longitude
 * and city in LocationSharedPreferences. Callers obtain the shared instance with getLocationUtil,
 * call startLocation, and call stopLocation once fixes are no longer needed. Between those calls
 * the listener overwrites the stored location on every accepted fix. Fixes rejected by
 * SystemUtil.isGpsInChina, failed fixes and null results are only logged and leave the stored
 * values unchanged.
 */
package com.brivanor.banyarcar.map;

import android.content.Context;

import cn.telviza.nativelogger.NLogger;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.brivanor.banya.util.SystemUtil;

/**
* 这个工具类主要是进行反复定位用的,获取到的经纬度是高德的经纬度(将他转为百度适用),
 这个工具类会持续的进行定位,时间间隔是20秒定位一次,
 转化后的经纬度和城市会写入LocationSharedPreferences
* */

public class GlobalLocationUtil {

    /**
     * Process-wide instance; the Context from the first call is kept, and Context arguments on
     * later calls are ignored.
     */
    private static GlobalLocationUtil locationUtil;
    public AMapLocationClient mLocationClient = null;//定位发起端
    public AMapLocationClientOption mLocationOption = null;//定位参数
    private  Context context;
    private  String TAG = getClass().getSimpleName();
    private LatLng currentLatLng;
    /**
     * Raw latitude and longitude of the latest successful fix before conversion; currentLatLng
     * holds the converted pair.
     */
    private double lat,lng;

    /**
     * The listener field has an initializer, and instance initializers run before this constructor
     * body, so the listener is already non-null when setLocationListener registers it below.
     */
    private GlobalLocationUtil(Context context) {
        this.context = context;
        mLocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(20000);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);

    }

    public static GlobalLocationUtil getLocationUtil(Context context) {
        if (locationUtil == null) {
            locationUtil = new GlobalLocationUtil(context);
        }
        return locationUtil;
    }

    public GlobalLocationUtil startLocation() {
        //启动定位
        mLocationClient.startLocation();
        return this;
    }

    /*注意不需要的时候停止定位*/
    public void stopLocation() {
        // 停止定位
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        locationUtil = null;
    }

    /*声明定位回调监听器*/
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Runs for every periodic result; only error code 0 counts as a fix.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                    // Only positions that pass this check are converted and saved; all others are
                    // logged with their raw coordinates.
                    if (SystemUtil.isGpsInChina(lat,lng)) {
                        currentLatLng = CoodinateCovertor.gaodeToBaidu(new LatLng(lat, lng));
                        NLogger.e(TAG, "定位成功:" + String.valueOf(currentLatLng.latitude) + "  " + String.valueOf(currentLatLng.longitude) + "  " + amapLocation.getCity());
                        // Values are stored as strings, so readers get the six-decimal converted
                        // values together with the city that AMap reported for this fix.
                        LocationSharedPreferences.getInstance(context).save(String.valueOf(currentLatLng.latitude),String.valueOf(currentLatLng.longitude),amapLocation.getCity());
                    } else {
                        NLogger.e(TAG,"坐标不再中国,lat:" + amapLocation.getLatitude() + "  lng:" + amapLocation.getLongitude());
                    }
                } else {
                    //定位失败
                    NLogger.e(TAG, "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } else {
                NLogger.e(TAG,"amapLocation  == null");
            }

        }
    };
}
