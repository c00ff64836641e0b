/*
 * Reads the whole response body into a string and lets Gson turn that JSON into an instance of the
 * class given at construction.
 */
package com.brivanor.banya.okhttp.callback;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class DefaultCallback<T> extends Callback<T>
{
    public Class<T> clz;
    public DefaultCallback(Class<T> clz){
        this.clz = clz;
    }
    @Override
    public T parseNetworkResponse(Response response) throws IOException
    {
        T t = new Gson().fromJson(response.body().string(),clz);

        return t;
    }
}
