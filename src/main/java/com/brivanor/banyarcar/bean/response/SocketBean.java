/*
 * Adds inname, the socket message name, to the status and info pair.
 */
package com.brivanor.banyarcar.bean.response;

public class SocketBean extends BaseBean {


    /**
     * inname : driverGrabOrder
     */

    public String inname;
}
