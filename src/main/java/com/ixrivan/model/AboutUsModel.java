/*
 * Gson target for a response holding code, msg and a data object with one tel field; keys missing
 * from the JSON leave these fields null.
 */
package com.ixrivan.model;

public class AboutUsModel {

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

        private String tel;

        public String getTel() {
            return tel;
        }
    }
}
