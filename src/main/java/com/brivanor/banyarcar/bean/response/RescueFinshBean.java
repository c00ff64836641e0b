/*
 * Socket response sent when a rescue ends. It carries distances, fuel and rate figures and the
 * final amounts, all as strings.
 */
package com.brivanor.banyarcar.bean.response;

import java.io.Serializable;

public class RescueFinshBean extends SocketBean {
    public Data data;


    /**
     * Only Data is Serializable, so it can go into an Intent or Bundle by itself. The sample shows
     * mileage_rate can be null, so check it before parsing.
     */
    public static class Data implements Serializable {
        /**
         * oid : LGSXAC2017111416370064
         * order_status : 8
         * driving_km : 147
         * all_driving_km : 658
         * oil_amount : 20
         * mileage_rate : null
         * deputy_wheel_rate : 10
         * basement_trailer_rate : 10
         * initiate_rate : 80
         * user_service_amount : 220
         * order_amount : 320
         */

        public String oid;
        public String order_status;
        public String driving_km;
        public String all_driving_km;
        public String oil_amount;
        public String mileage_rate;
        public String deputy_wheel_rate;
        public String basement_trailer_rate;
        public String initiate_rate;
        public String user_service_amount;
        public String order_amount;
    }
}
