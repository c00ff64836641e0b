/*
 * Response carrying update details. has_update is an int but force_update is a string, so the two
 * flags must be read and compared differently.
 */
package com.brivanor.banyarcar.bean.response;

import java.io.Serializable;

public class VersionBean extends BaseBean {


    public GetVersions data;
    public static class GetVersions implements Serializable{

        public int has_update;
        public String version_subject;
        public String version_content;
        public String version_file_apk;  //下载地址
        public String file_size;  //文件大小
        public String force_update;
    }
}
