/*
 * Same reply and failure hooks as HttpCallBack, plus progress reports, each tagged with a type
 * code.
 */
package com.brivanor.banya.okhttp.utils;

public interface HttpCallBackForUpload {
	void onSuccess(String response, int type);
	void onError(Exception e, int type);
	void inProgress(float progress,int type);

}
