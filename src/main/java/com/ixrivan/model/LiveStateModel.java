package com.ixrivan.model;

public class LiveStateModel {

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

        private String isPay;
        private String end_time;

        public String getIsPay() {
            return isPay;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
