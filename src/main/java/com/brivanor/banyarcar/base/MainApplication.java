package com.brivanor.banyarcar.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.telviza.nativelogger.NLogger;

import com.brivanor.banyarcar.map.GlobalLocationUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts what the screens rely on: the logger with crash capture, the image loader, the
 * background location that fills LocationSharedPreferences, and the network receiver. Holds the
 * one socket and the list of order screens that a cancel or a finished rescue closes.
 */
public class MainApplication extends Application {
    public static SocketClient socket;
    public static volatile boolean isConnect;
    public static volatile boolean isConnecting;
    public static List<Activity> activities = new ArrayList<>();
    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NLogger.init(new File(getFilesDir(), "log"));
        initImageLoader(this);
        GlobalLocationUtil.getLocationUtil(this).startLocation();
        registerReceiver(new NetWorkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }
}
