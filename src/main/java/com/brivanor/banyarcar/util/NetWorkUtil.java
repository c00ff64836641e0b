/*
 * Reports whether the device has an active network that is available.
 */
package com.brivanor.banyarcar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测网络连接状态 活动状态
 */
public class NetWorkUtil {

    public static boolean isNetConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        NetworkInfo netInfo = cm .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // When there is no active network, info is null and the result is false.
        return !(info == null || !info.isAvailable());
    }
}
