/*
 * Plain holder of a user token and an order id as public strings.
 */
package com.brivanor.banyarcar.bean.request;

public class CancelRescue {
    public String user_token;
    public String oid;
}
