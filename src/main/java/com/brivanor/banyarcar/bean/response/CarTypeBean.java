/*
 * Response whose data is a list of vehicle makes. Each entry has an image URL, a name, a first
 * letter and an integer HOT value.
 */
package com.brivanor.banyarcar.bean.response;

import java.util.List;

public class CarTypeBean extends BaseBean {


    /**
     * MAKE_NAME : 雷诺
     * FIRST_LETTER : L
     * HOT : 0
     */

    public List<CarType> data;


    public static class CarType {
        public String img_url;
        public String MAKE_NAME;
        public String FIRST_LETTER;
        public int HOT;
    }
}
