/*
 * Answers from the active network: with no default network getActiveNetworkInfo returns null and
 * the result is false.
 */
package com.brivanor.banya.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkInfoUtil {
    /**
     * Whether a network is connected.
     */
    public static boolean isContent(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
