/*
 * Socket response whose data carries an order id and a free-text cancel reason, both strings.
 */
package com.brivanor.banyarcar.bean.response;

public class DriverCancelBean extends SocketBean {
    public Data data;


    public static class Data {
        /**
         * oid : 1510127363173_1511141455661
         * cancel_reason : 停车费太贵
         */

        public String oid;
        public String cancel_reason;
    }
}
