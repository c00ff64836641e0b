/*
 * Plain holder of a user token, a uid and an id as strings.
 */
package com.brivanor.banyarcar.bean.request;

public class RequestScanOrderBean {

    public String user_token;
    public String uid;
    public String id;
}
