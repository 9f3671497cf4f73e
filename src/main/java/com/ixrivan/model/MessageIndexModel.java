package com.ixrivan.model;

import java.util.List;

public class MessageIndexModel {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String module;
        private String name;
        private int num;
        private String title;
        private String gmt_create;

        public String getModule() {
            return module;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getGmt_create() {
            return gmt_create;
        }
    }
}
