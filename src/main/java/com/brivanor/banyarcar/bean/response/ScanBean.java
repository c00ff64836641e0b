/*
 * Response whose data holds a single QR code URL string.
 */
package com.brivanor.banyarcar.bean.response;

public class ScanBean extends BaseBean {

    public Data data;
    public static class Data {
        public String qrcode_url;
    }

}
