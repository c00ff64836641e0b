/*
 * Plain holder of a user token, an order id and a star value, all strings.
 */
package com.brivanor.banyarcar.bean.request;

public class ReviewRequestBean {

    public String user_token;
    public String oid;
    public String star;
}
