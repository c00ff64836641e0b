/*
 * Socket response type whose nested Data shape holds an order status and an order id, both as
 * strings.
 */
package com.brivanor.banyarcar.bean.response;

public class ArriveRescuesceneBean extends SocketBean {

    public static class Data {
        /**
         * order_status : 7
         * oid : LGSXAC2017111416370064
         */

        public String order_status;
        public String oid;
    }
}
