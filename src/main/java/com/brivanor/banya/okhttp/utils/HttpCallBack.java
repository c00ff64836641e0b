/*
 * Receives a request's reply or failure, with the caller-chosen type code echoed back.
 */
package com.brivanor.banya.okhttp.utils;

public interface HttpCallBack {
	void onSuccess(String response, int type);
	void onError(Exception e, int type);

}
