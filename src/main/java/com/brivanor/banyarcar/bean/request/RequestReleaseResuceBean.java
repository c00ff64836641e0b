/*
 * Serializable holder for a rescue request: location, contact, vehicle, fuel, coordinate type,
 * wait time and an insurance id. toString prints the fields in declaration order.
 */
package com.brivanor.banyarcar.bean.request;

import java.io.Serializable;

public class RequestReleaseResuceBean implements Serializable {

    public String province;
    public String city;
    public String county;
    public String poi_name;
    public String user_address;
    public String user_point;
    public String order_type;
    public String mobile;
    public String truck_model;
    public String user_truck_num;
    public String oil_type;
    public String oil_amount;
    /**
     * This field starts as an empty string rather than null. An unset coord_type therefore prints
     * as coord_type='', while other unset strings print as 'null'.
     */
    public String coord_type = "";
    /**
     * As a primitive, wait_time defaults to 0 when never set. toString leaves it out, so printed
     * output never shows it.
     */
    public int wait_time;
    public String insurance_uid;

    @Override
    public String toString() {
        return "RequestReleaseResuceBean{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", poi_name='" + poi_name + '\'' +
                ", user_address='" + user_address + '\'' +
                ", user_point='" + user_point + '\'' +
                ", order_type='" + order_type + '\'' +
                ", mobile='" + mobile + '\'' +
                ", truck_model='" + truck_model + '\'' +
                ", user_truck_num='" + user_truck_num + '\'' +
               ", oil_type='" + oil_type + '\'' +
                ", oil_amount='" + oil_amount + '\'' +
               ", coord_type='" + coord_type + '\'' +
                ", insurance_uid='" + insurance_uid + '\'' +
                '}';
    }
 }
