/*
 * Response with code, msg and a data object carrying only a name string; all three getters return
 * null when the fields are unset.
 */
package com.ixrivan.model;

public class SchoolConfigModel {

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

        private String name;

        public String getName() {
            return name;
        }
    }
}
