/*
 * Holds one Request; execute picks a client, makes a Call from it and passes both to OkHttpUtils,
 * and cancel stops that Call and every other call under its tag.
 */
package com.brivanor.banya.okhttp.request;

import com.brivanor.banya.okhttp.OkHttpUtils;
import com.brivanor.banya.okhttp.callback.Callback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.concurrent.TimeUnit;

/**
 * One built request: send it with execute, or cancel it and every other request under its tag.
 */
public class RequestCall {
    private final Request request;
    private long connTimeOut;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public void execute(Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Zero, the default, keeps the shared client; a positive value in milliseconds is set on a
        // clone, so other requests keep their timeout.
        if (connTimeOut > 0) {
            client = client.clone();
            client.setConnectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        call = client.newCall(request);
        OkHttpUtils.getInstance().execute(call, request, callback);
    }

    public void cancel() {
        // Before execute there is no Call, so only the tag is cancelled.
        if (call != null) {
            call.cancel();
        }
        OkHttpUtils.getInstance().cancelTag(request.tag());
    }
}
