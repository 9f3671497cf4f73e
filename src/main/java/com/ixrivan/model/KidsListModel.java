package com.ixrivan.model;

import java.util.List;

public class KidsListModel {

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

        private String id;
        private String name;
        private String head_pic;
        private String birthday;
        private String class_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
