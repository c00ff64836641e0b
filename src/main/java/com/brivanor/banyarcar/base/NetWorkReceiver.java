/*
 * Receives connectivity broadcasts and turns each one into a "network_available" or
 * "network_unavailable" EventEntity on the default EventBus. It also drives the shared
 * MainApplication.socket, but only when TokenUtil.getOid returns a non-empty value. When the
 * network returns, the client is created, or is given the new context and made to send a
 * heartbeat. When the network is lost, the socket is closed and its pending retries and heartbeats
 * are cancelled.
 */
package com.brivanor.banyarcar.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.brivanor.banyarcar.bean.EventEntity;
import com.brivanor.banyarcar.util.TokenUtil;

import de.greenrobot.event.EventBus;

public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //获取当前网络信息
        NetworkInfo mobNetInfo = connectivityManager.getActiveNetworkInfo();
        //获取移动网络信息（结果未使用）
        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null active network and a network that is not available both count as offline.
        if (mobNetInfo != null && mobNetInfo.isAvailable()) {
            EventBus.getDefault().post(new EventEntity("network_available"));
            Log.e("tag", "newwork again  connect");
            if (!TextUtils.isEmpty(TokenUtil.getOid(context))) {
                if (MainApplication.socket == null) {
                    // The SocketClient constructor connects at once, so no heartbeat is sent here;
                    // sendHeart on an existing client starts a reconnect instead if its socket is
                    // closed.
                    MainApplication.socket = new SocketClient(context);
                } else {
                    MainApplication.socket.setContext(context);
                    MainApplication.socket.sendHeart();
                }
            }
        } else {
            Log.e("tag", "no newwork");
            EventBus.getDefault().post(new EventEntity("network_unavailable"));
            if (!TextUtils.isEmpty(TokenUtil.getOid(context))) {
                if (MainApplication.socket != null) {
                    MainApplication.socket.socketClose();
                    MainApplication.socket.remove();
                }
            }

        }
    }

}
