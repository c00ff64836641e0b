/*
 * Wraps one AMap location client set up for a single high-accuracy fix with address lookup, and
 * hands each raw result to one registered OnLocationCallback without converting or storing it.
 * Callers get the shared instance, register a callback with setLocationCallBack, then call
 * startLocation. stopLocation both stops and destroys the client, and the next getLocationUtil
 * builds a new one.
 */
package com.brivanor.banyarcar.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位的工具类设计成单例,让整个项目都用到同一个定位的
 * 这个工具类只做单次定位,拿当前位置,不保存他拿到的位置信息
 * 他的回调也是只做定位所得的结果的回调,并没有做经纬度的转化
 * 定位的获取的结果是高德的坐标系,如何处理全凭调用方
 */

public class LocationUtil {

    private static LocationUtil locationUtil;
    public AMapLocationClient mLocationClient = null;//定位发起端
    public AMapLocationClientOption mLocationOption = null;//定位参数
    private OnLocationCallback locationCallback;
    private Context context;

    private LocationUtil(Context context) {
        this.context = context;
        // The client is built on the application Context, while the context field keeps the
        // Context first passed in.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否单次定位 true
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);

    }

    public static LocationUtil getLocationUtil(Context context) {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }

    public LocationUtil startLocation() {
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

    /**
     * Every non-null result is forwarded, failed ones included, so the callback must check
     * getErrorCode itself; a null result is dropped without a log.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // When no callback is registered the result is lost apart from the error log, so
                // the callback has to be set before startLocation.
                if (locationCallback != null) {
                    locationCallback.success(amapLocation);
                }
                if (amapLocation.getErrorCode() != 0) {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Only one slot exists: a new callback replaces the previous one for every user of the shared
     * instance.
     */
    public void setLocationCallBack(OnLocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public interface OnLocationCallback {
        void success(AMapLocation amapLocation);
    }
}
