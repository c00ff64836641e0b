/*
 * Plain holder of a user token and an id as strings.
 */
package com.brivanor.banyarcar.bean.request;

public class RequestOrderBean {

    public String user_token;
    public String id;
}
