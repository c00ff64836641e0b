/*
 * Generic request envelope. param carries the payload of type T for each call. common is filled
 * when the envelope is built, with the token, OS name and release, app version, device id, brand
 * plus model, and a fixed terminal label.
 */
package com.brivanor.banyarcar.bean.request;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.brivanor.banyarcar.base.MainApplication;
import com.brivanor.banyarcar.util.SystemUtil;
import com.brivanor.banyarcar.util.TokenUtil;

import java.io.Serializable;

public class RequestBean<T> implements Serializable {

    /**
     * A new Common is built for each RequestBean, so it holds the token TokenUtil returns at that
     * moment; a bean kept and sent again later still carries that earlier value.
     */
    public Common common = new Common();

    public T param;

    public static class Common implements Serializable {
        public String secret ;
        public String sys ;
        public String sysver;
        public String ver ;
        public String devid;
        public String platform;
        public String terminal;
        public Common() {
            secret=TokenUtil.getToken();
            sys="Android";
            sysver= Build.VERSION.RELEASE;
            ver= SystemUtil.getVersionName(MainApplication.getInstance());
            // Needs the phone-state permission for getDeviceId; where the platform refuses it,
            // devid stays null.
            TelephonyManager tm = (TelephonyManager)MainApplication.getInstance().getSystemService(
                    Context.TELEPHONY_SERVICE);
            try {
                devid=tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // Brand and model are joined with no separator; for example, brand abc and model X1
            // give abcX1.
            platform= Build.BRAND+Build.MODEL ;

            terminal="Cheji";
        }
    }

}
