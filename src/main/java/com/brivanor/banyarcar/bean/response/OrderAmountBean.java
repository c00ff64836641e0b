/*
 * Response whose data holds one amount, order_amount_ic, as decimal text.
 */
package com.brivanor.banyarcar.bean.response;

public class OrderAmountBean extends BaseBean {

    /**
     * data : {"order_amount_ic":"123.00"}
     */

    public Data data;

    public static class Data {
        /**
         * order_amount_ic : 123.00
         */

        public String order_amount_ic;
    }
}
