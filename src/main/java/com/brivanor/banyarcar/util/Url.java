/*
 * Endpoint constants, each the base address joined to a path name. The base is read once when the
 * class initializes, so the banyar.api property must be set before any field here is first used.
 */
package com.brivanor.banyarcar.util;

/**
 * Every endpoint, built from one base address: the system property banyar.api, or the default.
 */
public class Url {
    /**
     * The base must end in a slash, since the paths are appended with no separator.
     */
    public static final String BASE = System.getProperty("banyar.api", "http://api-server.example/");
    public static final String update_version = BASE + "update_version";
    public static final String getOrderInfo = BASE + "getOrderInfo";
    public static final String getBillRule = BASE + "getBillRule";
    public static final String getCarType = BASE + "getCarType";
    public static final String getCode = BASE + "getCode";
    public static final String checkCode = BASE + "checkCode";
    public static final String publishRescue = BASE + "publishRescue";
    public static final String cancelRescue = BASE + "cancelRescue";
    public static final String reviews = BASE + "reviews";
    public static final String getServiceLine = BASE + "getServiceLine";
    public static final String getOrderListQrcode = BASE + "getOrderListQrcode";
    public static final String getAmountInfo = BASE + "getAmountInfo";
}
