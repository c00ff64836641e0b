package com.brivanor.banyarcar.util;

import android.content.Context;

import com.brivanor.banyarcar.base.MainApplication;

/**
 * Reads the order id and user token that publishing saves in "user", and the access token in
 * "token"; each is "" when absent.
 */
public class TokenUtil {
    public static String getOid(Context context) {
        return SharedPreferencesUtil.getInstance(context, "user").get("oid");
    }

    public static String getUserToken(Context context) {
        return SharedPreferencesUtil.getInstance(context, "user").get("user_token");
    }

    public static String getToken() {
        return SharedPreferencesUtil.getInstance(MainApplication.getInstance(), "token").get("access_token");
    }
}
