/*
 * Plain holder of a mobile number and a code as strings.
 */
package com.brivanor.banyarcar.bean.request;

public class RequestCheckCodeBean {

    public String user_mobile;
    public String code;
}
