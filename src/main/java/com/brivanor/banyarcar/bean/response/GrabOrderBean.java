/*
 * Socket response describing a grabbed order, with user, truck, driver, location, amount, fuel and
 * route fields. Both the bean and its Data are Serializable.
 */
package com.brivanor.banyarcar.bean.response;

import java.io.Serializable;

/**
 * SocketBean and BaseBean are not Serializable, so Java serialization skips status, info and
 * inname. After deserialization those fields hold 0 or null, and only the fields declared here
 * survive.
 */
public class GrabOrderBean extends SocketBean implements Serializable {


    public Data data;

    public static class Data implements Serializable {

        public String id;
        public String user_id;
        public String user_mobile;
        public String truck_id;
        public String truck_license_plate;
        public String truck_models;
        public String truck_tonnage;
        public String user_address;
        public String user_point;
        public String driver_id;
        public String order_status;
        public String order_amount;
        public String head_pic;
        public String true_name;
        public String mobile;
        public String mobile_num;
        public String insurance_id;
        public String order_type;
        public String city;
        public String city_id;
        public String county;
        public String distance;
        public String duration;
        public String province;
        public String oil_type;
        public String oil_amount;
        public String grab_point;
        public String point_str;
        public int wait_time;
        public String poi_name;
    }
}
