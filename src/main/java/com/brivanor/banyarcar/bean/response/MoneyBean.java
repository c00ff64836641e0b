/*
 * Response whose data block holds pricing figures and a rule text, all as strings.
 */
package com.brivanor.banyarcar.bean.response;

public class MoneyBean extends BaseBean {

    /**
     * data : {"is_support_send_oil":"1","empty_driving_amount":"1","service_amount_rule":"金额 = 基础服务费×（ 基础车况费 + 里程费 ）","basement_trailer":"10","service_amount_rate":"2.00","other_amount":"120.00","deputy_wheel":"10","initiate_km":"50","other_initiate_rate":"8.00","truck_amount":"120.00","most_deputy_wheel":"2","service_amount":"80.00","truck_initiate_rate":"50.00"}
     */

    public Data data;

    /**
     * Every field is text. Amounts and rates arrive as decimals such as 2.00 or 120.00, and flags
     * as 1, so callers must parse them before doing arithmetic or comparing.
     */
    public static class Data {
        /**
         * is_support_send_oil : 1
         * empty_driving_amount : 1
         * service_amount_rule : 金额 = 基础服务费×（ 基础车况费 + 里程费 ）
         * basement_trailer : 10
         * service_amount_rate : 2.00
         * other_amount : 120.00
         * deputy_wheel : 10
         * initiate_km : 50
         * other_initiate_rate : 8.00
         * truck_amount : 120.00
         * most_deputy_wheel : 2
         * service_amount : 80.00
         * truck_initiate_rate : 50.00
         */

        public String is_support_send_oil;
        public String empty_driving_amount;
        public String service_amount_rule;
        public String basement_trailer;
        public String service_amount_rate;
        public String other_amount;
        public String deputy_wheel;
        public String initiate_km;
        public String other_initiate_rate;
        public String truck_amount;
        /**
         * Compare this value only after parsing it as a number. As strings, 10 sorts before 2.
         */
        public String most_deputy_wheel;
        public String service_amount;
        public String truck_initiate_rate;
    }
}
