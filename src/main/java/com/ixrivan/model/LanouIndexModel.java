package com.ixrivan.model;

import java.util.List;

public class LanouIndexModel {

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
        private String icon;
        private String app_h5_url;

        public String getModule() {
            return module;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getApp_h5_url() {
            return app_h5_url;
        }
    }
}
