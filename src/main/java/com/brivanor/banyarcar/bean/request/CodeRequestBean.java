/*
 * Plain holder of one user mobile number as a public string.
 */
package com.brivanor.banyarcar.bean.request;

public class CodeRequestBean {

    public String user_mobile;
}
