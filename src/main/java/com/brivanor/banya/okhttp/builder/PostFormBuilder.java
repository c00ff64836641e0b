/*
 * Collects url, tag, params and headers in fields inherited from OkHttpRequestBuilder, then build
 * turns them into a form-encoded POST wrapped in a RequestCall. request is shared with
 * PostStringBuilder, which swaps only the body.
 */
package com.brivanor.banya.okhttp.builder;

import com.brivanor.banya.okhttp.request.RequestCall;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form POST; the tag defaults to the url, so a request can be cancelled by its url.
 */
public class PostFormBuilder extends OkHttpRequestBuilder {
    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        // The given map is kept as is, not copied, so a later addParams writes into the caller's
        // map and a later params call drops earlier entries.
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (params == null) {
            // A LinkedHashMap keeps insertion order, so fields go into the body in the order they
            // were added.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public PostFormBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field: {a=1, b=null} encodes as a=1&b=.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return new RequestCall(request().post(form.build()).build());
    }

    Request.Builder request() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag == null ? url : tag);
        if (headers != null) {
            Headers.Builder headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with a null value are skipped rather than sent.
                if (entry.getValue() != null) {
                    headerBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            builder.headers(headerBuilder.build());
        }
        return builder;
    }
}
