/*
 * Key names for SharedPreferences entries, kept in one place so that every reader and writer uses
 * the same strings.
 */
package com.brivanor.banyarcar.util;

/**
 * 存放SharedPreferences
 */
public class SharedPreferencesType {

    public static final String USER = "user";
    public static final String FD_KEY = "fd";//省份code
    /**
     * CITY and CITY_KEY hold the same string, so the city name and the city code share one stored
     * entry and overwrite each other.
     */
    public static final String CITY = "city";//城市名称
    public static final String LAT_KEY = "lat";//纬度
    public static final String LNG_KEY = "lng";//经度
    public static final String CITY_KEY = "city";//城市code
    public static final String UID_KEY = "uid";
    public static final String OID_KEY = "oid";//登录成功的OID
    /**
     * TOKEN_KEY and TOKEN are separate keys, user_token and token, so values written under one are
     * not seen under the other.
     */
    public static final String TOKEN_KEY = "user_token";//token
    public static final String TOKEN = "token";//token
    public static final String ACCESS_TOKEN_KEY = "access_token";//access_token
    public static final String EXPIRE_IN_KEY = "expire_in";//过期时间

    public static final String HOME_LOCATION = "home_location";//家的位置

    public static final String SOCKET = "socket";
    public static final String CAR_PLATE = "car_plate";//车牌号
    public static final String PHONE_NUMBER = "phone_number";//手机号
    public static final String CAR_TYPE = "car_type";//车型
    public static final String CAR_NUMBER = "car_number";//车号
    public static final String AMOUNT = "amount";
    public static final String ESTIMATED_AMOUNT = "estimated_amount";

}
