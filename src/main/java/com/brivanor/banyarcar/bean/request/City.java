/*
 * Plain holder of a single city name as a public string.
 */
package com.brivanor.banyarcar.bean.request;

public class City {
    public String city;
}
