/*
 * Declares the fluent steps every request builder offers: url, tag, headers and params, each
 * returning the builder. build then turns the collected protected fields into a RequestCall.
 */
package com.brivanor.banya.okhttp.builder;

import com.brivanor.banya.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder
{
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();


}
