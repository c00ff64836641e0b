/*
 * Socket response carrying an expected order amount, which the sample shows may be empty, and an
 * order type.
 */
package com.brivanor.banyarcar.bean.response;

public class GetExpectedSocketBean extends SocketBean {
    public Data data;


    public static class Data {
        /**
         * expected_order_amount :
         * order_type : 1
         */

        public String expected_order_amount;
        public String order_type;
    }
}
