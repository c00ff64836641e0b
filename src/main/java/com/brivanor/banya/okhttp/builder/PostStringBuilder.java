/*
 * Sends the JSON string as the whole body, with the url, tag and headers from request; params are
 * ignored because build is replaced.
 */
package com.brivanor.banya.okhttp.builder;

import com.brivanor.banya.okhttp.request.RequestCall;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

/**
 * A POST whose body is one JSON string.
 */
public class PostStringBuilder extends PostFormBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public PostStringBuilder url(String url) {
        super.url(url);
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(request().post(RequestBody.create(JSON, content == null ? "" : content)).build());
    }
}
