/*
 * Runs every built request through one shared OkHttpClient. RequestCall hands its Call here,
 * execute enqueues it, and each outcome reaches the Callback through a Handler on the main looper.
 * parseNetworkResponse runs on OkHttp's thread before the post, so only the parsed value crosses
 * threads. cancelTag reaches the same client, which is why the builders' tags matter.
 */
package com.brivanor.banya.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.brivanor.banya.okhttp.builder.PostFormBuilder;
import com.brivanor.banya.okhttp.builder.PostStringBuilder;
import com.brivanor.banya.okhttp.callback.Callback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * One OkHttpClient for the app. Requests run on OkHttp's threads and their outcome is handed to
 * the callback on the main thread; a reply that is not 2xx counts as an error, and a cancelled
 * call's failure is not handed on.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Built on the main looper rather than the calling thread's, so getInstance can first be
     * called from any thread and delivery still lands on the main thread.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Call call, final Request request, final Callback callback) {
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                // The outer call is checked, so a call cancelled through cancel or cancelTag
                // reaches neither onError nor onResponse with its failure.
                if (!call.isCanceled()) {
                    sendError(request, e, callback);
                }
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    // isSuccessful covers codes 200 to 299; a 404 reply reaches onError as an
                    // IOException with the message HTTP 404, and its body is never parsed.
                    sendError(request, new IOException("HTTP " + response.code()), callback);
                    return;
                }
                try {
                    // Any exception from parsing, such as bad JSON, is turned into onError;
                    // onResponse is posted only with a value that parsed.
                    final Object result = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    private void sendError(final Request request, final Exception e, final Callback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    public void cancelTag(Object tag) {
        okHttpClient.cancel(tag);
    }
}
