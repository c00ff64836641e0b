/*
 * Response whose data gives a service contact's picture, sex, name, line and exclusivity flag, all
 * as strings.
 */
package com.brivanor.banyarcar.bean.response;

public class ServiceLineBean extends BaseBean {

    public Data data;

    public static class Data {
        public String service_head_pic;
        public String service_sex;
        public String service_name;
        public String service_line;
        public String is_exclusive;
    }
}
