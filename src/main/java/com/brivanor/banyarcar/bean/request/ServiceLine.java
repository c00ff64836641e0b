/*
 * Plain holder of a user token and an order id as strings.
 */
package com.brivanor.banyarcar.bean.request;

public class ServiceLine {

    public String user_token;
    public String oid;
}
