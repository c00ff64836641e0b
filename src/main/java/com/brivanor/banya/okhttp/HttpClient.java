/*
 * Posts HTTP requests through OkHttpUtils and hands each reply or failure to one shared
 * HttpCallBack, tagged with the caller's type code. The constructor gathers device details once
 * (user agent, OS release, app version, device id, brand and model) into a JSON string that post
 * sends as the common form field. The string-body variants send raw content instead, and one of
 * them shows a loading dialog while its request is in flight. When a request fails and the network
 * check reports no connection, a toast warns the user.
 */
package com.brivanor.banya.okhttp;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivanor.banya.okhttp.callback.StringCallback;
import com.brivanor.banya.okhttp.utils.HttpCallBack;
import com.brivanor.banya.util.NetWorkInfoUtil;
import com.brivanor.banya.util.SystemUtil;
import com.brivanor.banya.util.ToastTip;
import com.brivanor.banya.view.LoadingDialog;
import com.squareup.okhttp.Request;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONStringer;

public class HttpClient
{


	private String user_agent;
	private String sysver;
	private String ver;
	private String deviceId;
	/**
	 * Brand and model joined with no separator, sent under the platform key.
	 */
	private String modle;
	private WebView webview;
	public HttpCallBack httpCallBack;
	private LoadingDialog dialog;
	private Context context;
	private String model;
	private TelephonyManager telephonyMgr;




	/**
	 * Must be called before any reply arrives, because every callback below calls httpCallBack
	 * without a null check.
	 */
	public void setHttpCallBack(HttpCallBack callBack){
		this.httpCallBack = callBack;
	}

	public HttpClient(Context context){
		dialog = new LoadingDialog(context);
		this.context=context;
		// A throwaway WebView is built only to read the default user agent string, then destroyed
		// at once.
		webview = new WebView(context);
		webview.layout(0, 0, 0, 0);
		WebSettings settings = webview.getSettings();
		user_agent = settings.getUserAgentString();
		webview.stopLoading();
		webview.removeAllViews();
		webview.destroy();
		webview = null;
		telephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs the phone-state permission and can return null, which goes into "devid"; where the
		// platform refuses it, devid is null too.
		try {
			deviceId  = telephonyMgr.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		sysver = "" + Build.VERSION.RELEASE;
		ver = SystemUtil.getVersionName(context);
		modle = android.os.Build.BRAND + android.os.Build.MODEL;
		JSONStringer jsonStringer = new JSONStringer();
		try {
			jsonStringer.object()
					.key("sys").value("Android")
					.key("sysver").value(sysver)
					.key("ver").value(ver)
					.key("devid").value(deviceId)
					.key("platform").value(modle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The stringer's object is never closed, so the closing brace is appended here to finish
		// the JSON text.
		model = jsonStringer.toString() + "}";

		Log.e("ContentValues", "post: "+model );
	}

	/**
	 * Sends model as the common form field plus the user-agent header; type is passed back
	 * untouched so one callback can tell replies apart.
	 */
	public void post(final String url, final int type){
		final Map<String, String> params = new TreeMap<String, String>();
		params.put("common",model);
		OkHttpUtils
				.post()
				.url(url)
				.addHeader("HTTP_USER_AGENT", user_agent)
				.params(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(com.squareup.okhttp.Request request, Exception e) {


						if (!NetWorkInfoUtil.isContent(context))
						{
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

	public void postStringParams(final int type,final String url, String params){
		// The dialog is dismissed in both outcomes, before the callback runs.
		dialog.show();
		OkHttpUtils
				.postString()
				.url(url)
				.content(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(com.squareup.okhttp.Request request, Exception e) {
						dialog.dismiss();
						httpCallBack.onError(e, type);
						// Here the callback runs before the offline toast, the reverse of the
						// order in post.
						if (!NetWorkInfoUtil.isContent(context))
						{
							ToastTip.show(context, "当前网络不可用");
						}
					}

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						httpCallBack.onSuccess(response, type);
					}
				});
	}

	public void postStringParamsNoDialog(final int type,final String url, String params){
		OkHttpUtils
				.postString()
				.url(url)
				.content(params)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(com.squareup.okhttp.Request request, Exception e) {
						httpCallBack.onError(e, type);
						if (!NetWorkInfoUtil.isContent(context))
						{
							ToastTip.show(context, "当前网络不可用");
						}
					}

					@Override
					public void onResponse(String response) {
						httpCallBack.onSuccess(response, type);
					}
				});
	}
	public void cancel(String url){
		OkHttpUtils.post().url(url).build().cancel();
	}
}
