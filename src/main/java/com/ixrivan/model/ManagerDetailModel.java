/*
 * Response with code, msg and a data object holding one position string; the fields have no
 * setters and stay null until filled from outside.
 */
package com.ixrivan.model;

public class ManagerDetailModel {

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

        private String position;

        public String getPosition() {
            return position;
        }
    }
}
