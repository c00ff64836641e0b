/*
 * Plain holder of a single uid string.
 */
package com.brivanor.banyarcar.bean.request;

public class RequestScanBean {
    public String uid;
}
