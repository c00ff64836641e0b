/*
 * Wraps an appkey and secret pair in a nested Param object under param.
 */
package com.brivanor.banyarcar.bean.request;

public class TokenRequestBean  {

    public Param param;

    public static class Param {

        public String appkey;
        public String secret;

    }
}
