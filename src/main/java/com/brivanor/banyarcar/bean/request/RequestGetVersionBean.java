/*
 * Plain holder of a user token and a version type as strings.
 */
package com.brivanor.banyarcar.bean.request;

public class RequestGetVersionBean {

    public String user_token;
    public String version_type;
}
