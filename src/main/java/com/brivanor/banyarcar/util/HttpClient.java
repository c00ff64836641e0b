/*
 * Wraps OkHttpUtils to send POST requests and reports each result to one HttpCallBack, tagged with
 * the int type the caller passed so that one callback can tell requests apart. The constructor
 * gathers the platform user agent and device details once and packs them into the JSON string in
 * model. post() sends that string as the common form field. postStringParams and
 * postStringParamsNoDialog send a raw string body instead, and only postStringParams shows the
 * loading dialog until a callback runs. Failures also show a toast when the device reports no
 * connection.
 */
package com.brivanor.banyarcar.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivanor.banya.okhttp.OkHttpUtils;
import com.brivanor.banya.okhttp.callback.StringCallback;
import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banya.util.NetWorkInfoUtil;
import com.brivanor.banya.util.ToastTip;
import com.brivanor.banya.view.LoadingDialog;
import com.brivanor.banyarcar.bean.request.TokenRequestBean;
import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONStringer;

import static android.content.ContentValues.TAG;

/**
 * Http Client
 */
public class HttpClient {
    /**
     * Receives every result; post and postStringParamsNoDialog call it without a null check, so it
     * must be set before they are used.
     */
    public HttpCallBack httpCallBack;

    public void setHttpCallBack(HttpCallBack httpCallBack) {
        this.httpCallBack = httpCallBack;
    }

    /**
     * Connect timeout passed to every request built here.
     */
    private int timeOut = 3000;
    private String user_agent;
    private WebView webview;
    private Context context;
    private LoadingDialog dialog;
    private TelephonyManager telephonyMgr;
    private String deviceId;
    private String sysver;
    private String modle;
    private String ver;
    private String model;

    public HttpClient(Context context) {
        dialog = new LoadingDialog(context);
        this.context = context;
        // The WebView is created only to read the default user agent string and is destroyed
        // straight after.
        webview = new WebView(context);
        webview.layout(0, 0, 0, 0);
        WebSettings settings = webview.getSettings();
        user_agent = settings.getUserAgentString();
        webview.stopLoading();
        webview.removeAllViews();
        webview.destroy();
        webview = null;
        telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and may return null; recent platforms refuse
        // it to ordinary apps, and then devid is sent as null.
        try {
            deviceId = telephonyMgr.getDeviceId(); //获取设备ID
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        sysver = Build.VERSION.RELEASE + "";//获取系统版本
        ver = com.brivanor.banya.util.SystemUtil.getVersionName(context);
        modle = Build.BRAND + Build.MODEL;//手机型号
        JSONStringer jsonStringer = new JSONStringer();
        try {
            // The object is opened here but never closed with endObject; the brace appended to
            // toString below completes the JSON text.
            jsonStringer.object().key("sys").value("Android") //android
                    .key("sysver").value(sysver)//系统版本
                    .key("ver").value(ver)//软件版本
                    .key("devid").value(deviceId)//设备ID
                    .key("platform").value(modle);//手机型号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        model = jsonStringer.toString() + "}";
        Log.e(TAG, "post: " + model);
    }

    /**
     * //异步post 没dialog
     */
    public void post(String url, final int type) {
        Map<String, String> params = new TreeMap<String, String>();
        // The TreeMap keeps keys sorted; common is its only entry.
        params.put("common", model);//sys,sysver,ver,devid,platform(model)
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("HTTP_USER_AGENT", user_agent)
                .params(params)
                .build()
                .connTimeOut(timeOut)
                .execute(new StringCallback() {

                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        // The toast comes in addition to the callback, which runs on every error.
                        if (!NetWorkInfoUtil.isContent(context)) {
                            ToastTip.show(context, "当前网络不可用");
                        }
                        httpCallBack.onError(e, type);
                    }

                    @Override
                    public void onResponse(String response) {
                        httpCallBack.onSuccess(response, type);
                    }
                });

    }

    /**
     * //异步post string 有dialog
     */
    public void postStringParams(final int type, String url, String params) {
        // Shown before the request and dismissed in both callbacks, so each call pairs one show
        // with one dismiss.
        dialog.show();
        OkHttpUtils
                .postString()
                .url(url)
                .content(params)
                .build()
                .connTimeOut(timeOut)
                .execute(new StringCallback() {

                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        dialog.dismiss();
                        if (httpCallBack != null) {
                            httpCallBack.onError(e, type);
                        }
                        if (!NetWorkInfoUtil.isContent(context)) {
                            ToastTip.show(context, "当前网络不可用");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        if (httpCallBack != null) {
                            httpCallBack.onSuccess(response, type);
                        }
                    }
                });

    }

    /**
     * //异步post string 没图dialog
     */
    public void postStringParamsNoDialog(final int type, String url, String params) {
        OkHttpUtils
                .postString()
                .url(url)
                .content(params)
                .build()
                .connTimeOut(timeOut)
                .execute(new StringCallback() {

                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        httpCallBack.onError(e, type);
                        if (!NetWorkInfoUtil.isContent(context)) {
                            ToastTip.show(context, "当前网络不可用");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        httpCallBack.onSuccess(response, type);
                    }
                });

    }

    public String getTokenParams() {
        // Puts the appkey and secret into a TokenRequestBean and serializes it to JSON with Gson.
        TokenRequestBean tokenRequestBean = new TokenRequestBean();
        TokenRequestBean.Param param = new TokenRequestBean.Param();
        param.appkey = "YOUR_APP_KEY";
        param.secret = "YOUR_APP_SECRET";
        tokenRequestBean.param = param;
        // 不在日志中输出密钥
        Log.e(TAG, "getTokenParams");
        return new Gson().toJson(tokenRequestBean);
    }

    /**
     * Cancels the requests in flight for the url, which is their tag; their callbacks do not run.
     */
    public void cancel(String url) {
        OkHttpUtils.post().url(url).build().cancel();
    }
}
