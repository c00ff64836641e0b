/*
 * Common response fields shared by subclasses: a numeric status code and an info message.
 */
package com.brivanor.banyarcar.bean.response;

public class BaseBean {

    /**
     * status : 200
     * info : 发送成功
     */

    public int status;
    public String info;
}
