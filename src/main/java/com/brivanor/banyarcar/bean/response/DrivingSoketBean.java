/*
 * Socket response with running trip figures and a point list. Distance, duration, speed, amount
 * and kilometres are all kept as strings for the caller to parse.
 */
package com.brivanor.banyarcar.bean.response;

public class DrivingSoketBean extends SocketBean {
    public Data data;


    public static class Data {
        /**
         * distance : 147219
         * duration : 10
         * speed : 36.0
         * order_amount : 55.22
         * driving_km : 660
         * point_str : 114.317636,38.068467,114.489512,38.028324,114.438393,38.014420,114.5,38,114.489512,38.028324,,114.317636,38.068467,114.489512,38.028324,114.438393,38.014420,114.5,38
         */

        public String distance;
        public String duration;
        public String speed;
        public String order_amount;
        public String driving_km;
        /**
         * Comma-separated numbers. The sample has an empty entry between two commas, so splitting
         * on commas yields an empty piece that Double.parseDouble rejects.
         */
        public String point_str;
    }
}
