/*
 * Response whose data returns a user token, an order id and a uid as strings.
 */
package com.brivanor.banyarcar.bean.response;

public class PublishSuccessBean extends BaseBean {

    /**
     * data : {"user_token":"asdasdas","oid":"123456","uid":"1234451345"}
     */

    public Data data;

    public static class Data {
        /**
         * user_token : asdasdas
         * oid : 123456
         * uid : 1234451345
         */

        public String user_token;
        public String oid;
        public String uid;

        /**
         * Prints all three fields in declaration order; a null field prints as null.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "user_token='" + user_token + '\'' +
                    ", oid='" + oid + '\'' +
                    ", uid='" + uid + '\'' +
                    '}';
        }
    }
}
