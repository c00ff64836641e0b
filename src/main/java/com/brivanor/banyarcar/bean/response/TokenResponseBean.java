/*
 * Response whose data holds an access token and its expire_in value, both as strings.
 */
package com.brivanor.banyarcar.bean.response;

public class TokenResponseBean extends BaseBean {

    public Data data;


    public static class Data {

        public String access_token;
        public String expire_in;
    }
}
