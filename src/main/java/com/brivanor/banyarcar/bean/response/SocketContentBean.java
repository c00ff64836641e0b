package com.brivanor.banyarcar.bean.response;

/**
 * Handshake reply from the socket; status here is a String, not an int.
 */
public class SocketContentBean {


    /**
     * status : 200
     * info : 连接成功
     * fd : 1
     * inname : login
     * ip : 192.168.1.224
     */

    public String status;
    public String info;
    public String fd;
    public String inname;
    public String ip;
}
