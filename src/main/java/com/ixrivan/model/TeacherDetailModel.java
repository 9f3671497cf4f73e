/*
 * Response with code, msg and a data object whose only value is class_name; the fields have no
 * setters and stay null until filled from outside.
 */
package com.ixrivan.model;

public class TeacherDetailModel {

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

        private String class_name;

        public String getClass_name() {
            return class_name;
        }
    }
}
