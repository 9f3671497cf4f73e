/*
 * Response with code, msg and a data object holding one file_url string for the uploaded file;
 * each value reads null when unset.
 */
package com.ixrivan.model;

public class UploadImgModel {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }
}
