/*
 * Socket response whose data holds a single name string.
 */
package com.brivanor.banyarcar.bean.response;

public class ScanSuccessBean extends SocketBean {


    public Data data;

    public static class Data {
        /**
         * name : 张三
         */

        public String name;
    }
}
